// Stand-in for react-native-video's VideoEventEmitter (npm only, not on Maven): there is no
// JavaScript side here to receive the player's events, so they go nowhere. Only the members the
// app calls.
package com.brentvatne.exoplayer;

import com.facebook.react.bridge.WritableMap;

public class VideoEventEmitter {

	public void onEventFire(WritableMap event) {
	}
}

/*
 * The calls the native side makes into the JavaScript module: app lifecycle changes, deep links,
 * back presses, generic events, cast connection and player controls, and image picks.
 */
package com.daldatro.dovechannel;

import com.facebook.react.bridge.WritableMap;

/**
 * What the React Native module passes on to the JavaScript side: the app's lifecycle, deep links,
 * and the cast player's controls and events.
 */
public interface ReactModuleListener {

	void inAppDeepLinking(String path);

	void onAppBackground();

	void onAppForeground();

	void onBackPress(WritableMap writableMap);

	void onEventFire(WritableMap writableMap);

	void onCastConnect();

	void onCastFinish();

	/**
	 * The player control callbacks pass the player's current time as a string.
	 */
	void onCloseButtonPressed(String currentTime);

	void onPlayButtonPressed(String currentTime);

	void onPauseButtonPressed(String currentTime);

	void onBackword10SecPressed(String currentTime);

	void onForward10SecPressed(String currentTime);

	void onScrubberEndPressed(String currentTime);

	void onChromecastFIre(WritableMap writableMap);

	void onImageSelect(String imagePath);
}

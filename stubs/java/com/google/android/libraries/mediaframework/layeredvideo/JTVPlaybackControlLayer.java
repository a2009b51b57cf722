// Stand-in for Google's media framework (com.google.android.libraries.mediaframework, never
// published): the playback control layer's full-screen callback, which the player screen
// implements. Only the members the app calls.
package com.google.android.libraries.mediaframework.layeredvideo;

public class JTVPlaybackControlLayer {

	public interface FullscreenCallback {

		void onGoToFullscreen();

		void onReturnFromFullscreen();
	}
}

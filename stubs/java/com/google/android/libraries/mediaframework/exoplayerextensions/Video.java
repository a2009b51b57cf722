// Stand-in for Google's media framework (com.google.android.libraries.mediaframework, never
// published): the description of a video to play, of which the player reads the URL. Only the
// members the app calls.
package com.google.android.libraries.mediaframework.exoplayerextensions;

public class Video {

	public enum VideoType {
		HLS
	}

	private final String url;

	public Video(String url, VideoType videoType, String contentId, String color) {
		// Keeps only the URL; the other arguments are dropped.
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}

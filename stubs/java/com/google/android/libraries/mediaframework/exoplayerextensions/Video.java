// Stand-in for Google's media framework (com.google.android.libraries.mediaframework, never
// published): the description of a video to play, its URL, stream type, content id and the
// colour of its controls. Only the members the app calls.
package com.google.android.libraries.mediaframework.exoplayerextensions;

public class Video {

	public enum VideoType {
		DASH, SS, HLS, MP4, OTHER
	}

	private final String url;
	private final VideoType videoType;
	private final String contentId;
	private final String color;

	public Video(String url, VideoType videoType, String contentId, String color) {
		this.url = url;
		this.videoType = videoType;
		this.contentId = contentId;
		this.color = color;
	}

	public String getUrl() {
		return url;
	}
}

/*
 * Holds only the style's id, as the attribute gives it.
 */
package com.google.android.exoplayer2.subtitlesupport;

/**
 * The style a caption names (TTML's style attribute).
 */
public class Style {

	public final String id;

	public Style(String id) {
		this.id = id;
	}
}

/*
 * Holds one media content entry as plain strings (content URL, type, medium, expression, bitrate,
 * frame rate, duration) plus the id of the movie it belongs to. It stores values exactly as given,
 * with no parsing or checks, and is Serializable so a MediaItem holding a list of these can be
 * serialized too.
 */
package com.daldatro.works.abox.beans.mediarss;

import java.io.Serializable;

public class MediaContent implements Serializable {
	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable while the field layout
	 * stays compatible; changing it makes them fail to deserialize.
	 */
	private static final long serialVersionUID = 7467079317931466254L;

	/**
	 * The full constructor does not set this, so it stays null until setMovieId is called.
	 */
	private String movieId;
	private String contentUrl;
	private String type;
	private String medium;
	private String expression;
	private String bitrate;
	private String framerate;
	private String duration;

	public MediaContent() {
	}

	/**
	 * Fills every field except movieId; bitrate, framerate and duration stay strings, so callers
	 * must parse them themselves.
	 */
	public MediaContent(String contentUrl, String type, String medium,
			String expression, String bitrate, String framerate,
			String duration) {
		super();
		this.contentUrl = contentUrl;
		this.type = type;
		this.medium = medium;
		this.expression = expression;
		this.bitrate = bitrate;
		this.framerate = framerate;
		this.duration = duration;
	}

	public String getMovieId() {
		return movieId;
	}

	public void setMovieId(String movieId) {
		this.movieId = movieId;
	}

	public String getBitrate() {
		return bitrate;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public String getDuration() {
		return duration;
	}

	public String getExpression() {
		return expression;
	}

	public String getFramerate() {
		return framerate;
	}

	public String getMedium() {
		return medium;
	}

	public String getType() {
		return type;
	}

	public void setBitrate(String bitrate) {
		this.bitrate = bitrate;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public void setFramerate(String framerate) {
		this.framerate = framerate;
	}

	public void setMedium(String medium) {
		this.medium = medium;
	}

	public void setType(String type) {
		this.type = type;
	}
}

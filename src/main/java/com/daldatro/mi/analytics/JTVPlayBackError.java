/*
 * Playback failure kinds, each carrying a fixed label that differs from the constant's name and is
 * returned by getValue.
 */
package com.daldatro.mi.analytics;

public enum JTVPlayBackError {

	HTTP_ERROR("HTTPError"), TIME_OUT_ERROR("TimeOutError"), NETWORKERROR(
			"NetworkError"), NO_PLAYBLE_STREAM_ERROR("NoPlayableStramError"), INCOMPATABLE_FORMAT_ERROR(
			"IncompatibleFormatError"), OTHER_ERROR("OtherError");

	private String value;

	public String getValue() {
		return value;
	}

	JTVPlayBackError(String val) {
		this.value = val;

	}

}

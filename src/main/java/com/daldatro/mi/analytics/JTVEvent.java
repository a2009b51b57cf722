/*
 * Names every analytics event that can be reported: app lifecycle, account actions, playback, ads,
 * buffering, search and errors.
 */
package com.daldatro.mi.analytics;

/**
 * @see : enum for JTV Events
 * 
 */

public enum JTVEvent {
	INIT("INIT"), LAUNCH("LAUNCH"), PAGE_VISIT("PAGE_VISIT"), APP_HB("APP_HB"),

	EXIT("EXIT"), REGISTER("REGISTER"), LOGIN("LOGIN"), PURCHASE("PURCHASE"), ADD_FAVORITE(
			"ADD_FAVORITE"), REMOVE_FAVORITE("REMOVE_FAVORITE"), RATING(
			"RATING"), LOGOUT("LOGOUT"), PROFILE_UPDATE("PROFILE_UPDATE"), PLAY(
			"PLAY"), PAUSE("PAUSE"), RESUME("RESUME"), SEEK_START("SEEK_START"), SEEK_END(
			"SEEK_END"), PLAY_HB("PLAY_HB"), STOP("STOP"), AD_START("AD_START"), AD_FAIL(
			"AD_FAIL"), AD_LOADED("AD_LOADED"), AD_HB("AD_HB"), AD_END("AD_END"), LOADING(
			"LOADING"),

	BUFFERING_START("BUFFERING_START"), BUFFERING_END("BUFFERING_END"), STREAM_SWITCH(
			"STREAM_SWITCH"), CRASH("CRASH"), API_ERROR("API_ERROR"), PLAY_BACK_ERROR(
			"PLAY_BACK_ERROR"),FAILED_ERROR("FAILED_ERROR"), SEARCH("SEARCH");

	/**
	 * Each constant's value equals its own name, so getEvent returns the same text as name().
	 */
	String value;

	JTVEvent(String val) {
		this.value = val;
	}

	public String getEvent() {
		return this.value;
	}

}

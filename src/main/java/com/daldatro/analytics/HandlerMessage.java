/*
 * Holds the ids that callers' Handlers receive as Message.what, with a lookup from id back to
 * constant. Every id is distinct.
 */
package com.daldatro.analytics;

public enum HandlerMessage {

	/**
	 * Fallback returned by getMessage, and the value that DeviceLogIntraction resets its pending
	 * message to.
	 */
	UNKNOWN(-1),
	
	SERVICE_CONFGURATION_SUCCESS(100),
	
	APP_STYLE_XML_SUCCESS(110),

	NAVIGATION_JSON_SUCCESS(120),
	
	MEDIA_RSS_SUCCESS(130),
	
	SEARCH_MEDIA_RSS_SUCCESS(140),
	
	ISAUTH_CALL_SUCCESS(150),

	GETCODE_CALL_SUCCESS(160),
	
	ADD_REMOVE_FAV_SUCCESS(200),

	UPDATE_THE_APPLICATION(999),	
	
	PLAN_CALL_SUCCESS(1000),

	APP_CLOSE_SUCCESS(1001),
	
	APP_EXIT_SUCCESS(1002),

	APP_LOGOUT_SUCCESS(1003),
	
	EMAIL_DETAILS_SUCCESS(1004),
	
	MEDIA_DETAILS_SUCCESS(1005),

	GET_MEDIA_CONTENT_SUCCESS(1006),

	GET_EMAIL_VALIDATE(1007),

	USER_REGISTRATION_SUCCESS(1008),

	USER_INFO_SAVE_SUCCESS(1009),

	USER_PROFILE_SAVE_SUCCESS(1010),

	USER_PASSWORD_VERIFY_SUCCESS(1011),

	USER_SEVERITY_GET_SUCCESS(1012),

	USER_PROFILE_SEAL_GET_SUCCESS(1013),

	USER_SUBSCRIPTION_SUCCESS(1014),

	USER_SUBSCRIPTION_UNSUCCESS(1015),

	PASSWORD_SAVE_SUCCESS(1016),

	/** A user call the server refused; the message's object is the server's message. */
	UNSUCCESS(1017);	
		
	private int messageId;

	private HandlerMessage(int id) {
		this.messageId = id;
	}

	public int getMessageId() {
		return messageId;
	}


    /**
     * Scans values() in order. Because the ids are unique, the first match is the only match; an
     * id with no constant, such as 5, returns UNKNOWN.
     */
    public static HandlerMessage getMessage(int messageId) {
        HandlerMessage messageList[] = HandlerMessage.values();
        for (HandlerMessage message : messageList) {
            if (message.messageId == messageId) {
                return message;
            }
        }
        return HandlerMessage.UNKNOWN;
    }	

}

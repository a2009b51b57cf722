/*
 * Pairs named handler results with integer ids. getMessage turns an id back into its constant by
 * scanning every value in declaration order, and it falls back to UNKNOWN for any id that no
 * constant carries.
 */
package com.daldatro.mi.analytics;

/**
 * Analytics Handler Message listener
 *
 */
public enum HandlerMessage {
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
    MEDIA_DETAILS_SUCCESS(1005);

    private int messageId;

    /**
     * Linear search over all constants; an unmatched id such as 42 returns UNKNOWN, and so does
     * -1, because UNKNOWN itself carries that id.
     */
    public static HandlerMessage getMessage(int id) {
        for (HandlerMessage message : HandlerMessage.values()) {
            if (message.getMessageId() == id) {
                return message;
            }
        }

        return UNKNOWN;
    }

    private HandlerMessage(int id) {
        messageId = id;
    }

    public int getMessageId() {
        return messageId;
    }
}

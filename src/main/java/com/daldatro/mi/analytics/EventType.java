package com.daldatro.mi.analytics;

/**
 * Analytics Event type
 *
 */
public enum EventType {
    /**
     * Chooses which item block createJsonFormat builds: ad fields for AD, asset fields for MEDIA
     * and PAGE.
     */
    MEDIA, AD, PAGE
}

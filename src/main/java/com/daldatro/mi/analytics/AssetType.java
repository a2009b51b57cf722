/*
 * Stream kinds, each mapped to the lowercase string sent as an item's type field; ad items always
 * use "ad".
 */
package com.daldatro.mi.analytics;

/**
 * Analytics Asset Type
 *
 */
public enum AssetType {
    STREAM_TYPE_VOD("vod"),
    STREAM_TYPE_EPISODE("episode"),
    STREAM_TYPE_LIVE("live"),
    STREAM_TYPE_AD("ad");

    private String value;

    private AssetType(String val) {
        value = val;
    }

    public String getValue() {
        return value;
    }
}

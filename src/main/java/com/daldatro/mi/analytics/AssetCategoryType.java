/*
 * Analytics access categories, each mapped to the string that JTVAnalyticsJson sends as an item's
 * plan field.
 */
package com.daldatro.mi.analytics;

/**
 * Analytics Asset Category type
 *
 */
public enum AssetCategoryType {
    MEDIA_ASSET_PAID("PAID"),
    MEDIA_ASSET_REGISTER("REGISTER"),
    MEDIA_ASSET_FREE("FREE");

    private String value;

    private AssetCategoryType(String val) {
        value = val;
    }

    public String getValue() {
        return value;
    }
}

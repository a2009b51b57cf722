/*
 * Holds the details of one ad as a fluent builder. Start with build(), then chain setters, because
 * each setter returns the same instance. JTVAnalyticsJson reads the result through a media config
 * to fill an ad item. Fields left unset stay null, and the duration stays 0.
 */
package com.daldatro.mi.analytics;

/**
 * Analytics Advertisement Configurations
 *
 */
public class JTVAdConfig {

    private String adId;
    private String adName;
    private String adURL;
    private String adProvider;
    private long adDuration;

    /**
     * @return JTVAdConfig
     */
    public static JTVAdConfig build() {
        // Every call returns a new, empty instance; nothing is cached or shared between calls.
        return new JTVAdConfig();
    }

    /**
     * @return String
     */
    public String getAdId() {
        return adId;
    }

    /**
     * @param adId
     */
    public JTVAdConfig setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    /**
     * @return String
     */
    public String getAdName() {
        return adName;
    }

    /**
     * @param adName
     */
    public JTVAdConfig setAdName(String adName) {
        this.adName = adName;
        return this;
    }

    /**
     * @return String
     */
    public String getAdURL() {
        return adURL;
    }

    /**
     * @param adURL
     */
    public JTVAdConfig setAdURL(String adURL) {
        this.adURL = adURL;
        return this;
    }

    /**
     * @return String
     */
    public String getAdProvider() {
        return adProvider;
    }

    /**
     * @param adProvider
     */
    public JTVAdConfig setAdProvider(String adProvider) {
        this.adProvider = adProvider;
        return this;
    }

    /**
     * @return long
     */
    public long getAdDuration() {
        return this.adDuration;
    }

    /**
     * @param adDuration
     */
    public JTVAdConfig setAdDuration(long adDuration) {
        // There is no range check; the value is passed through as given and later written to the
        // ad item's run_time.
        this.adDuration = adDuration;
        return this;
    }
}

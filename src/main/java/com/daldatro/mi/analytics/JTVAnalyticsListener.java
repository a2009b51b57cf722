/*
 * JTVAnalyticsCall calls onSuccess with its status string after each post finishes.
 */
package com.daldatro.mi.analytics;

/**
 * Analytics Listener
 *
 */
public interface JTVAnalyticsListener {

    public void onError(String message);

    public void onSuccess(String message);

    public void onSetupError(String error);
}

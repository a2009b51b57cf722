package com.daldatro.dovechannel.Analytics.CineAnalytics

import com.google.gson.JsonArray

import callback.ResultCallback

class AnalyticsNetworkConnection {
    /**
     * Takes a batch of log entries as a JSON array; the callback is never invoked, so callers must
     * not wait on it.
     */
    fun JTVPostRequest(logData : JsonArray, myCallback : ResultCallback ) {
        // Sending logs is disabled; nothing is posted.
    }
}

/*
 * Lists the playback, ad and error events that JTVViewReportAnalytics.sendJTVViewEvent turns into
 * report event names.
 */
package com.daldatro.dovechannel.Analytics.JTVAnalytics

enum class JTVViewEvent {
    JTVStartVideo,
    JTVStopVideo,
    JTVPauseVideo,
    JTVResumeVideo,
    JTVHeartbeatVideo,
    JTVPlaybackError,
    JTVPauseCusterVideo,
    JTVResumeCusterVideo,
    JTVAdStartVideo,
    JTVAdSopVideo,
    JTVAdvertiseStart,
    JTVAdvertiseEnd,
    JTVNoAdvertise
}

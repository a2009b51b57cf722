/*
 * Player quality events; sendJTVQoeEvent maps each one to an event-type string.
 */
package com.daldatro.dovechannel.Analytics.JTVAnalytics

enum class JTVQOELogEvent {
    JTVLoadingDelay,
    JTVCurrentBandwidth,
    JTVStartBuffering,
    JTVStopBuffering,
    JTVErrorCode,
    JTVAdStartBuffering,
    JTVAdStopBuffering
}

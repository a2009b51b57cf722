/*
 * Declares the analytics callbacks a player reports to. They cover buffering, bandwidth changes,
 * start, stop, pause and resume, load completion, errors, heartbeats, ad breaks, single ads,
 * bumpers and the stream rate for each video URL. Most events carry an Int view time and a Long
 * position, and the interface holds no state.
 */
package com.daldatro.dovechannel.player.playerComponent

import org.json.JSONException

interface JtvAnalyticsInterface {
    fun onBufferingStart(streamRate: Long, buffering: Long, position: Long)

    fun onBufferingStop(
        streamRate: Long, bufferEndTime: Long, buffering: Long, position: Long
    )

    fun onBandWidthChange(position: Long, bandWidth: Long, streamRate: Long, playerPosition: Long)
    fun videoStart()
    fun videoStop()

    fun videoCusterPause()
    fun videoCusterResume()

    fun videoLoadComplete(streamRate: Long, loadingTime: Long, position: Long)
    fun videoPause(viewTime: Int, pauseTime: Long)
    fun videoResume()

    fun onPlaybackError()

    fun videoHeartBeat(viewTime: Int, position: Long)

    fun videoAdBreakStart(viewTime: Int, position: Long)
    fun videoAdBreakStop(viewTime: Int, position: Long)

    fun videoStartAd(viewTime: Int, position: Long)
    fun videoStopAd(viewTime: Int, position: Long)

    /**
     * An implementation may throw JSONException here, and the annotation makes Java callers handle
     * it.
     */
    @Throws(JSONException::class)
    fun bumperStart()
    fun bumperStop()

    fun getPlayerPositionAndViewTime(position: Long, viewTime: Int)

    fun videoNoAdReceived(viewTime: Int, position: Long)

    fun setVideoPauseTime(pauseTime: Long)

    fun getPlayerStreamRate(
        videoUrl: String,
        streamRate: Long,
    )
}

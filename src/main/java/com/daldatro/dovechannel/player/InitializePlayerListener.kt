/*
 * Connects ExoPlayer state changes to the hosting PlayerActivity, which owns the loader, progress
 * handler, thumbnail, cast setup and next-video logic. Only onPlayerStateChanged and the
 * three-argument onPositionDiscontinuity have bodies; every other callback does nothing. Buffering
 * and idle stop progress updates, ready restarts them and, when playback will proceed, hides the
 * thumbnail and sets up casting, and ending either plays the next video or closes the activity.
 */
package com.daldatro.dovechannel.player

import android.util.Log
import android.view.View

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.ui.PlayerView

class InitializePlayerListener(private val playerView: PlayerView?, private val activity: PlayerActivity) : Player.Listener {

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

    }

    override fun onTracksChanged(
        tracks: Tracks
    ) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    /**
     * IDLE and READY fall through to hideLoader at the end, while ENDED, BUFFERING and any other
     * state return early, so the loader stays up while buffering.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> {
                activity.clearProgressMessageHandler()
            }
            Player.STATE_ENDED -> {
                // playerView must be non-null by the time playback ends, or the non-null assertion
                // throws here.
                playerView!!.visibility = View.GONE
                // A true _isNextPlay hands control to the activity for the next video; false
                // closes the screen.
                if (activity._isNextPlay) activity.callNextPlayVideo()
                if (!activity._isNextPlay) activity.finish()
                return
            }
            Player.STATE_BUFFERING -> {
                activity.clearProgressMessageHandler()
                activity.showLoader()
                return
            }
            Player.STATE_READY -> {
                activity.startProgressHandler()
                activity.videoLoaded()

                Log.e("STATE_READY", "STATE_READY $playWhenReady")
                // When ready but paused (playWhenReady false), the loader is hidden and progress
                // runs, but the thumbnail stays visible and casting is not set up.
                if (playWhenReady) {
                    activity.thumbnail.visibility = View.GONE
                    if(activity.isRow8Item){
                        activity.getPlayVideoParser.startRow8Timer(activity.videoId, activity)
                    }
                    activity.chromecastUtils.setupCastListener()
                }
            }
            else -> return
        }
        activity.hideLoader()
    }

    override fun onPositionDiscontinuity(reason: Int) {

    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        // A processed seek is reported as a discontinuity with reason SEEK.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) Log.d("onSeekProcessed", "onSeekProcessed: ")
    }

    override fun onRepeatModeChanged(repeatMode: Int) {

    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

    }

    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

}

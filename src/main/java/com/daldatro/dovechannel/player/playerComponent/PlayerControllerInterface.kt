/*
 * Declares the callbacks a player controller receives. They cover user actions such as mute, back,
 * seek and brightness, audio and subtitle track lists and selections, a cast button click, ad
 * events, player states, position and duration updates, next-item and skip-button handling, bumper
 * status and app lifecycle changes. Each event arrives as a separate call, and the interface holds
 * no state.
 */
package com.daldatro.dovechannel.player.playerComponent

import androidx.media3.exoplayer.ExoPlayer
import androidx.mediarouter.app.MediaRouteButton

import com.daldatro.dovechannel.player.playerModel.AudioTrackModel
import com.daldatro.dovechannel.player.playerModel.CCTrackModel

import java.util.ArrayList

import org.json.JSONObject

interface PlayerControllerInterface {
    fun setPlayerMute()

    fun setPlayerUnmute()

    fun playerBackBtnClick()

    fun sendViewTime(viewTime: Int)

    fun showNextPlayItem()

    fun hideNextPlayItem()

    fun multipleAudioTrack(audioTrack: ArrayList<AudioTrackModel>)

    fun multipleSubTitleTrack(subTitleTrack: ArrayList<CCTrackModel>)

    fun selectAudioTrack(id: String?, label: String?, language: String?)

    fun selectSubTitleTrack(id: String?, label: String?, language: String?)

    fun chromeCastClick(mediaRouteButton: MediaRouteButton)

    //ad Event interface
    fun adEventLoaded()

    fun adEventStarted()

    fun adEventClicked()

    fun adEventCompleted()

    fun adEventContentPauseRequest()

    fun adEventContentResumeRequest()

    fun adEventAdProgress()

    fun adEventAllAdCompleted()

    fun adEventAdBuffering()

    fun adEventAdError()

    fun adEventAdBreakStart()

    fun adEventAdBreakEnd()

    fun adEventAdBreakReady()

    fun adEventAdBreakFetchError()

    //player state observer interface
    fun playerStateIdle()

    fun playerStateReady()

    fun playerStateBuffering()

    fun playerStateEnd()

    //player interface
    fun playerPlay()

    fun playerPause()

    fun skipVideo()

    fun playerForward()

    fun playerBackward()

    fun playerDuration(duration: Long)

    fun playerCurrentPosition(position: Long)

    fun playerSeekTo(position: Long)

    fun playerControllerHide()

    fun playerControllerShowHide()

    fun releasePlayer()

    /**
     * Passes three positions in one call: position, current position and buffered position.
     */
    fun updatePlayerPosition(position: Long, currentPosition: Long, bufferedPosition: Long)

    fun closeNextPlay()

    fun clickOnNextPlayItem()

    fun changeBrightness(brightness: Float)

    fun playerOnScrubStart()

    fun playerOnScrubStop()

    fun hideSubTitle()

    fun showSubTitle()

    fun skipBtnShowTime(skip_time: Long)

    fun isSkipBtnShow(status: Boolean)

    /**
     * The player may be passed as null.
     */
    fun getVideoInstance(player: ExoPlayer?)

    //application lifecycle
    fun applicationSendToBackground()

    fun applicationSendToForeground()

    fun isBumper(status: Boolean)

    fun bumperStart(status: Boolean)

    fun bumperEnd()

    fun playEpisodeItem(jsonObject: JSONObject)

    fun getViewTime(viewTime: Int)

    fun getPlayerPosition(position: Long)
}

/*
 * Builds a RelativeLayout overlay of live-TV controls: a live icon, a channel thumbnail loaded by
 * Glide, and a row of CC, play/pause, mute and maximize/minimize buttons. Each button passes its
 * click to a lambda set through the matching OnClick method, while the set Icon methods keep the
 * state flags and drawables in step. Visibility is driven by one Handler and one hide Runnable,
 * which both the 5-second and 10-second auto-hide paths share. Of the PlayerControllerInterface
 * callbacks it implements, only playerControllerShowHide acts, and it toggles the overlay.
 */
package com.daldatro.dovechannel.player.playerComponent

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.media3.exoplayer.ExoPlayer
import androidx.mediarouter.app.MediaRouteButton

import com.bumptech.glide.Glide
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.player.playerModel.AudioTrackModel
import com.daldatro.dovechannel.player.playerModel.CCTrackModel
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.relativeLayoutAlignParentBottom
import com.daldatro.dovechannel.utils.relativeLayoutParentRightAlign
import com.daldatro.dovechannel.utils.relativeLayoutRightOfAlignParentBottom

import java.util.ArrayList

import org.json.JSONObject

@SuppressLint("ViewConstructor")
class LiveTvPlayerControllerComponent @JvmOverloads constructor(
    context: Context,
    private val playerInterface: PlayerControllerInterface,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr), PlayerControllerInterface {

    //for player status
    var isPlaying: Boolean = true
    var isMinimize: Boolean = true
    var isMute: Boolean = false
    var isCCActive: Boolean = false

    /**
     * Starts true, so the showHideController call at the end of init takes its hide branch and
     * leaves the overlay GONE until the first toggle.
     */
    private var isControllerShowing = true
    /**
     * Bound to the Looper of the constructing thread. Every timer posts the same hideAction, so
     * removeCallbacks(hideAction) cancels a pending hide whether it was scheduled for 5 s or 10 s.
     */
    private val timeOutHandler = Handler()
    private val hideAction = Runnable { hide() }


    private val liveIcon = ImageView(context)
    private val playedChannelThumbnail = ImageView(context)
    private val playPauseView = RelativeLayout(context)
    private val maxMinimizeView = RelativeLayout(context)
    private val muteUnmuteView = RelativeLayout(context)
    private val ccActiveInactiveView = RelativeLayout(context)
    /**
     * Holds the button row, where each button is placed to the right of the previous one.
     */
    private val childRelativeLayout = RelativeLayout(context)

    //on click listener
    private var playPauseClickListener: (() -> Unit)? = null
    /**
     * Each listener stays null until its OnClick setter runs; a click before then does nothing
     * because of the safe-call invoke.
     */
    private var maxMinimizeClickListener: (() -> Unit)? = null
    private var muteUnmuteClickListener: (() -> Unit)? = null
    private var ccActiveInactiveClickListener: (() -> Unit)? = null

    init {

        // Fills the parent, with 10 dp margins on the left, right and bottom and none on top.
        val layoutParam: RelativeLayout.LayoutParams =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        layoutParam.setMargins(
            context.dpToPx(10),
            0,
            context.dpToPx(10),
            context.dpToPx(10)
        )
        this.layoutParams = layoutParam

        //live icon controller
        liveIcon.id = generateViewId()
        liveIcon.setImageResource(R.drawable.livetv)

        this.addView(
            relativeLayoutAlignParentBottom(context,liveIcon,25,25,0,0,0,0,15,15,0,30)
        )

        //live channel thumbnail
        playedChannelThumbnail.id = generateViewId()
        // The thumbnail is placed by the live icon's id, so liveIcon.id must be assigned before
        // this call.
        this.addView(
            relativeLayoutRightOfAlignParentBottom(context,liveIcon.id,playedChannelThumbnail,80,30,0,0,0,0,0,0,0,30)
        )

        this.addView(relativeLayoutParentRightAlign(context,childRelativeLayout,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,0,0,0,0,0,15,0,30))

        //cc on/off
        ccActiveInactiveView.id = generateViewId()
        // With isCCAvailable false, setCCIcon only records isCCActive and sets no drawable, so the
        // CC view has no background until setCCIcon is called with true.
        setCCIcon(false, isCCActive)
        ccActiveInactiveView.setOnClickListener {
            ccActiveInactiveClickListener?.invoke()
        }
        // The buttons form a chain (CC, play/pause, mute, maximize/minimize), each placed by the
        // previous view's id, so each id is generated before the next addView refers to it.
        childRelativeLayout.addView(relativeLayoutRightOfAlignParentBottom(context,playedChannelThumbnail.id,ccActiveInactiveView,30,30,0,0,0,0,15,0,0,0))

        //play/pause
        playPauseView.id = generateViewId()
        setPlayPauseIcon(isPlaying)
        playPauseView.setOnClickListener {
            playPauseClickListener?.invoke()
        }
        childRelativeLayout.addView(relativeLayoutRightOfAlignParentBottom(context, ccActiveInactiveView.id, playPauseView, 30, 30, 0, 0, 0, 0, 15, 0, 0, 0))

        //mute/unmute
        muteUnmuteView.id = generateViewId()
        setMuteUnmuteIcon(isMute)
        muteUnmuteView.setOnClickListener {
            muteUnmuteClickListener?.invoke()
        }
        childRelativeLayout.addView(relativeLayoutRightOfAlignParentBottom(context, playPauseView.id, muteUnmuteView, 25, 25, 0, 0, 0, 0, 15, 0, 0, 0))

        //maximize/minimize
        setMaxMinimizeIcon(isMinimize)
        maxMinimizeView.setOnClickListener {
            maxMinimizeClickListener?.invoke()
        }
        childRelativeLayout.addView(relativeLayoutRightOfAlignParentBottom(context, muteUnmuteView.id, maxMinimizeView, 25, 25, 0, 0, 0, 0, 15, 0, 0, 0))

        // isControllerShowing is still true here, so this first call hides the overlay.
        showHideController()
    }

    fun playPauseOnClick(listener: () -> Unit) {
        playPauseClickListener = listener
    }

    fun maxMinimizeOnClick(listener: () -> Unit) {
        maxMinimizeClickListener = listener
    }

    fun muteUnmuteOnClick(listener: () -> Unit) {
        muteUnmuteClickListener = listener
    }

    fun ccOnOffOnClick(listener: () -> Unit) {
        ccActiveInactiveClickListener = listener
    }

    /**
     * Runs when hideAction fires and sets the same state as forceHideController.
     */
    private fun hide() {
        this.visibility = GONE
        isControllerShowing = false
    }

    private fun hideController() {
        timeOutHandler.postDelayed(hideAction, 5000)
    }

    /**
     * Toggles the overlay after cancelling any pending hide. If the overlay is hidden, it becomes
     * VISIBLE and is hidden again after 5000 ms; if it is showing, it is hidden at once. Example:
     * hidden, call, now visible with a hide due in 5 s; call again within 5 s, the timer is
     * cancelled and the overlay hides now.
     */
    private fun showHideController() {
        timeOutHandler.removeCallbacks(hideAction)
        if (!isControllerShowing) {
            // If the flag is false while visibility is already VISIBLE, only the 5-second timer is
            // restarted and the flag stays false.
            if (this.visibility != VISIBLE) {
                this.visibility = VISIBLE
                isControllerShowing = true
            }
            hideController()
        }
        else {
            this.visibility = GONE
            isControllerShowing = false
        }

    }

    /**
     * Of these interface overrides, only playerControllerShowHide has a body; the others accept
     * the call and do nothing.
     */
    override fun setPlayerMute() {
    }

    override fun setPlayerUnmute() {

    }

    override fun playerBackBtnClick() {
    }

    override fun sendViewTime(viewTime: Int) {

    }

    override fun showNextPlayItem() {

    }

    override fun hideNextPlayItem() {

    }

    override fun multipleAudioTrack(audioTrack: ArrayList<AudioTrackModel>) {

    }

    override fun multipleSubTitleTrack(subTitleTrack: ArrayList<CCTrackModel>) {

    }

    override fun selectAudioTrack(id: String?, label: String?, language: String?) {

    }

    override fun selectSubTitleTrack(id: String?, label: String?, language: String?) {

    }

    override fun chromeCastClick(mediaRouteButton: MediaRouteButton) {

    }

    override fun adEventLoaded() {

    }

    override fun adEventStarted() {

    }

    override fun adEventClicked() {

    }

    override fun adEventCompleted() {

    }

    override fun adEventContentPauseRequest() {

    }

    override fun adEventContentResumeRequest() {

    }

    override fun adEventAdProgress() {

    }

    override fun adEventAllAdCompleted() {

    }

    override fun adEventAdBuffering() {

    }

    override fun adEventAdError() {

    }

    override fun adEventAdBreakStart() {

    }

    override fun adEventAdBreakEnd() {

    }

    override fun adEventAdBreakReady() {

    }

    override fun adEventAdBreakFetchError() {

    }

    override fun playerStateIdle() {

    }

    override fun playerStateReady() {

    }

    override fun playerStateBuffering() {

    }

    override fun playerStateEnd() {

    }

    override fun playerPlay() {

    }

    override fun playerPause() {

    }

    override fun skipVideo() {

    }

    override fun playerForward() {

    }

    override fun playerBackward() {

    }

    override fun playerDuration(duration: Long) {

    }

    override fun playerCurrentPosition(position: Long) {

    }

    override fun playerSeekTo(position: Long) {

    }

    override fun playerControllerHide() {

    }

    /**
     * Lets a caller that holds this view as a PlayerControllerInterface toggle the overlay.
     */
    override fun playerControllerShowHide() {
        showHideController()
    }

    override fun releasePlayer() {

    }

    override fun updatePlayerPosition(position: Long, currentPosition: Long, bufferedPosition: Long) {

    }

    override fun closeNextPlay() {

    }

    override fun clickOnNextPlayItem() {

    }

    override fun changeBrightness(brightness: Float) {

    }

    override fun playerOnScrubStart() {

    }

    override fun playerOnScrubStop() {

    }

    override fun hideSubTitle() {

    }

    override fun showSubTitle() {

    }

    override fun skipBtnShowTime(skip_time: Long) {

    }

    override fun isSkipBtnShow(status: Boolean) {

    }

    override fun getVideoInstance(player: ExoPlayer?) {

    }

    override fun applicationSendToBackground() {

    }

    override fun applicationSendToForeground() {

    }

    override fun isBumper(status: Boolean) {

    }

    override fun bumperStart(status: Boolean) {

    }

    override fun bumperEnd() {

    }

    override fun playEpisodeItem(jsonObject: JSONObject) {

    }

    override fun getViewTime(viewTime: Int) {

    }

    override fun getPlayerPosition(position: Long) {

    }

    /**
     * The set Icon methods store the state flag and swap the drawable. They don't invoke the click
     * listeners, so an icon changes only when a caller calls its setter.
     */
    fun setPlayPauseIcon(isPlaying: Boolean) {
        this.isPlaying = isPlaying
        playPauseView.setBackgroundResource(if (isPlaying) R.drawable.pause else R.drawable.live_play)
    }


    fun setMuteUnmuteIcon(isMute: Boolean) {
        this.isMute = isMute
        muteUnmuteView.setBackgroundResource(if (isMute) R.drawable.colored_mute else R.drawable.colored_unmute)
    }

    fun setMaxMinimizeIcon(isMinimize: Boolean) {
        this.isMinimize = isMinimize
        maxMinimizeView.setBackgroundResource(if (isMinimize) R.drawable.maximize else R.drawable.minimize)
    }

    /**
     * isCCActive is stored even when CC is unavailable. The drawable changes only when
     * isCCAvailable is true; otherwise the previous background stays.
     */
    fun setCCIcon(isCCAvailable: Boolean, isCCActive: Boolean) {
        this.isCCActive = isCCActive
        if (isCCAvailable) {
            ccActiveInactiveView.setBackgroundResource(if (isCCActive) R.drawable.cc_active else R.drawable.cc_diactive)
        }
    }

    /**
     * Shows the overlay and posts hideAction for 10000 ms without calling removeCallbacks, so a
     * hide already pending from a toggle still fires at its own time.
     */
    fun showController(){
        this.visibility = VISIBLE
        isControllerShowing = true
        hideController10secs()
    }

    private fun hideController10secs() {
        timeOutHandler.postDelayed(hideAction, 10000)
    }

    /**
     * Hides at once but leaves any posted hideAction pending; when it fires, it sets the same GONE
     * state again.
     */
    fun forceHideController() {
        this.visibility = GONE
        isControllerShowing = false
    }

    /**
     * The string is parsed as a Uri, then Glide loads the image asynchronously and sets it on the
     * thumbnail when done.
     */
    fun setLiveTvThumbnail(imageUrl: String){
        Glide.with(context).load(Uri.parse(imageUrl)).into(playedChannelThumbnail)
    }
}

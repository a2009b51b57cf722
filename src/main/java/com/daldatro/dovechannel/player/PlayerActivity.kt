/*
 * Plays one item at a time from the play response held in response, and rebuilds the whole view
 * stack in playVideo whenever a next item or a picked episode replaces it. CustomPlayerComponent
 * reports state, position and analytics events back through the two interfaces this class
 * implements, and each is forwarded to PlayerControllerComponent, stored for the reports, or both.
 * The stored position, view time and duration feed Video.config, the view and QoE reports and the
 * resume save in releasePlayer. isReleased ties these together: releasePlayer runs once per item,
 * and lifecycle callbacks skip the components after it.
 */
package com.daldatro.dovechannel.player

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.exoplayer.ExoPlayer
import androidx.mediarouter.app.MediaRouteButton
import coil.load
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.gson.Gson
import com.daldatro.dovechannel.Analytics.CineAnalytics.JTVAnalytics
import com.daldatro.dovechannel.Analytics.CineAnalytics.Video
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVQOELogEvent
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVQoeReportAnalytics
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVViewEvent
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVViewReportAnalytics
import com.daldatro.dovechannel.Analytics.JTVFirebaseAnalytics.AnalyticsFirebase
import com.daldatro.dovechannel.databinding.ActivityPlayerBinding
import com.daldatro.dovechannel.model.tracking_pixel
import com.daldatro.dovechannel.parser.GetPlayVideoParser
import com.daldatro.dovechannel.parser.PixelTrackingParser
import com.daldatro.dovechannel.parser.PostGetPlayVideoParser
import com.daldatro.dovechannel.parser.SetPauseTimeParser
import com.daldatro.dovechannel.player.bifSupport.FetchBifTask
import com.daldatro.dovechannel.player.chromecastHandler.ChromeCastUtils
import com.daldatro.dovechannel.player.playerComponent.CustomPlayerComponent
import com.daldatro.dovechannel.player.playerComponent.JtvAnalyticsInterface
import com.daldatro.dovechannel.player.playerComponent.PlayerControllerComponent
import com.daldatro.dovechannel.player.playerComponent.PlayerControllerInterface
import com.daldatro.dovechannel.player.playerModel.AudioTrackModel
import com.daldatro.dovechannel.player.playerModel.CCTrackModel
import com.daldatro.dovechannel.utils.AlertDialogUtils
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.getSessionId
import org.json.JSONObject

/**
 * Full-screen player of a video, trailer or promo (extra "response": the play response as JSON,
 * optional "trackingData": the promo's tracking pixels as JSON). The response goes to
 * CustomPlayerComponent, which plays it, and to PlayerControllerComponent, which draws the
 * controls; this screen passes the events between the two, starts the next item or a chosen
 * episode, saves the resume position and closes when playback ends.
 */
class PlayerActivity : AppCompatActivity(), PlayerControllerInterface, JtvAnalyticsInterface {

    /**
     * Inflated on first use; setContentView in onCreate is the first access, and all later view
     * work goes through the same instance.
     */
    private val binding: ActivityPlayerBinding by lazy {
        ActivityPlayerBinding.inflate(layoutInflater)
    }
    /**
     * Both components are rebuilt by every playVideo, so they always belong to the current
     * response.
     */
    private lateinit var customPlayerComponent: CustomPlayerComponent
    private lateinit var playerControllerComponent: PlayerControllerComponent
    /**
     * Poster of the current item, made anew per item and hidden in playerStateReady.
     */
    lateinit var thumbnail: ImageView
    lateinit var chromecastUtils: ChromeCastUtils
    lateinit var getPlayVideoParser: GetPlayVideoParser
    private lateinit var postGetPlayVideoParser: PostGetPlayVideoParser

    /**
     * The current item; its fields are read from here everywhere, and next or episode answers
     * replace it before playVideo.
     */
    private var response = JSONObject()
    /**
     * Parsed once in onCreate, so next and episode items keep the same pixels.
     */
    private var trackingPixel: tracking_pixel? = null
    private val trackingHandler = Handler(Looper.getMainLooper())
    /**
     * Non-null while a repeat is scheduled or paused, which keeps sendVideoTracking from
     * scheduling a second one; cleared only by releasePlayer.
     */
    private var trackingRunnable: Runnable? = null
    private val jtvViewReportAnalytics = JTVViewReportAnalytics()
    private val jtvQoeReportAnalytics = JTVQoeReportAnalytics()

    var videoId = ""
    /**
     * Set from the first sub_channel entry; releasePlayer stops the row8 timer only when it is
     * true.
     */
    var isRow8Item = false
    /**
     * Whether the response has next_item; playerStateEnd uses it to choose between the next item
     * and closing.
     */
    var _isNextPlay = false
    private var sessionId = ""
    private var cust = ""
    private var isDrm = false
    /**
     * Makes releasePlayer run once per item and keeps onPause and onResume off released
     * components; playVideo clears it.
     */
    private var isReleased = false

    /**
     * Milliseconds from the player; setVideoPauseTime sends it divided by 1000.
     */
    private var _playerDuration: Long = 0
    /**
     * Set by the position and view-time callbacks, not by playerCurrentPosition; read by
     * Video.config and the resume save.
     */
    private var _playerPosition: Long = 0
    private var _playerViewTime: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Landscape either way up, following the sensor; the screen stays on while this window
        // shows.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(binding.root)

        // Created before playVideo, which hands the response to the cast helper, and before any
        // releasePlayer, which may call getPlayVideoParser.
        getPlayVideoParser = GetPlayVideoParser(this)
        postGetPlayVideoParser = PostGetPlayVideoParser(this)
        // On this page the cast helper closes the screen itself once the cast device has taken
        // over playback.
        chromecastUtils = ChromeCastUtils(this, "PlayerActivity", this, PlayerActivityOnCreateCallback)

        // A missing or empty extra leaves trackingPixel null, so no pixels are ever sent.
        val trackingData = intent.getStringExtra("trackingData")
        if (!trackingData.isNullOrEmpty()) {
            trackingPixel = Gson().fromJson(trackingData, tracking_pixel::class.java)
        }

        // Back releases first so the stop events and resume save go out before closing; the
        // releasePlayer in onDestroy then returns at once.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                releasePlayer()
                finish()
            }
        })

        response = JSONObject(intent.getStringExtra("response").toString())
        playVideo()
    }

    /**
     * Builds the poster, the player and the controller for the current response; the poster stays
     * until playback is ready.
     */
    private fun playVideo() {
        // Each per-item field is reset before reading, so a key missing from this response cannot
        // keep the last item's value.
        isReleased = false
        videoId = ""
        isRow8Item = false
        cust = ""
        if (response.has("details")) {
            val details = response.getJSONObject("details")
            if (details.has("item_id")) videoId = details.getString("item_id")
            if (details.has("cust")) cust = details.getString("cust")
            if (details.has("sub_channel")) {
                val subChannel = details.getJSONArray("sub_channel")
                // Example: ["row8", "x"] gives true; an empty array or any other first entry gives
                // false.
                isRow8Item = subChannel.length() > 0 && subChannel.getString(0) == "row8"
            }
        }
        sessionId = if (response.has("session_id")) response.getString("session_id") else ""
        isDrm = response.has("is_drm_encrypted") && response.getBoolean("is_drm_encrypted")
        // Only presence is checked here; callNextPlayVideo reads the object itself.
        _isNextPlay = response.has("next_item")
        _playerDuration = 0
        _playerPosition = 0
        _playerViewTime = 0

        // Removes the previous item's poster, player and controller.
        binding.flRoot.removeAllViews()
        thumbnail = ImageView(this)
        thumbnail.scaleType = ImageView.ScaleType.FIT_CENTER
        if (response.has("movie_thumb")) {
            thumbnail.load(response.getString("movie_thumb"))
        }
        // Added first, so the player and controller added after it draw on top in the FrameLayout.
        binding.flRoot.addView(thumbnail, matchParent())

        // The reports and the controller come first: the player sends START and reports its state
        // while it is built.
        configReports()
        playerControllerComponent = PlayerControllerComponent(this, this, response, window)
        customPlayerComponent = CustomPlayerComponent(this, this, this, response)
        binding.flRoot.addView(customPlayerComponent, matchParent())
        binding.flRoot.addView(playerControllerComponent, matchParent())

        // Seek-bar previews come from the index-frame file of the response, when it has one.
        PlayerControllerComponent.baseIndexFrames = null
        if (response.has("bif_url") && response.getString("bif_url").isNotEmpty()) {
            FetchBifTask(this).execute(response.getString("bif_url"))
        }
        // A cast session started while this plays continues the same item on the cast device.
        chromecastUtils.setCastElements(response)
        // Hidden again by playerStateReady, adEventStarted or an error dialog.
        showLoader()
    }

    /**
     * The view and QoE reports of the item go to the config's report URLs, as the live player's do.
     */
    private fun configReports() {
        // optString gives empty strings for missing keys. The common fields are built once and
        // each report gets its own copy through toString, so keys added for one report never reach
        // the other.
        val asset = JSONObject().put("sessionId", getSessionId(this)).put("title", response.optString("title"))
            .put("type", response.optString("type")).put("streamtype", response.optString("streamtype"))
            .put("subscriber_type", response.optString("subscriber_type"))
        jtvViewReportAnalytics.configJTVViewAnalytics(JSONObject(asset.toString())
            .put("viewReportURL", AppController.getInstance()?.getDmsConfigData("viewReportURL").toString())
            .put("id", videoId).put("item_id", videoId).put("cust", cust).put("url", response.optString("url")))
        jtvQoeReportAnalytics.configJTVQoeAnalytics(JSONObject(asset.toString())
            .put("qoeReportURL", AppController.getInstance()?.getDmsConfigData("qoeReportURL").toString())
            .put("asset_id", videoId).put("asset_url", response.optString("url")))
    }

    private fun matchParent() = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )

    fun showLoader() {
        binding.progressBar.visibility = View.VISIBLE
    }

    fun hideLoader() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Hands the latest position, view time and DRM flag to Video before each JTVAnalytics event,
     * so each event carries current values.
     */
    private fun configVideoAnalytics() {
        Video.config(_playerPosition, _playerViewTime, isDrm)
    }

    /**
     * Requests the play data of next_item; the answer replaces what is playing.
     */
    fun callNextPlayVideo() {
        // next_item is read while response still holds the current item; runOnUiThread then runs
        // the rebuild on the main thread whichever thread the parser answers on.
        val nextItem = response.getJSONObject("next_item")
        PlayerActivityCallNextPlayVideoCallback(nextItem)
        // Unlike the episode path, the current item is stopped and its position saved before the
        // request goes out.
        releasePlayer()
        showLoader()
        postGetPlayVideoParser.callGetItemPlay(nextItem) { next ->
            runOnUiThread { onNextPlayResponse(next as JSONObject?) }
        }
    }

    private fun onNextPlayResponse(next: JSONObject?) {
        // A null answer keeps response unchanged and shows the alert; the released item is not
        // restarted.
        if (next == null) {
            showVideoDataAlert()
        } else {
            response = next
            playVideo()
        }
    }

    private fun onEpisodeItemResponse(episode: JSONObject?) {
        // The current episode plays until the answer arrives; only a non-null answer releases it.
        if (episode == null) {
            showVideoDataAlert()
        } else {
            releasePlayer()
            response = episode
            playVideo()
        }
    }

    private fun showVideoDataAlert() {
        hideLoader()
        AlertDialogUtils.Builder(this)
            .setTitle("Opps! Something went wrong")
            .setMessage("The video could not be loaded.")
            .setCustomButtonText("Ok")
            .setSingleBtnShow(true)
            .setCancelableOnTouchOutside(true)
            .OnPositiveClicked(GetVideoDataAlertListener())
            .OnNegativeClicked(GetVideoDataAlertListener())
            .build()
    }

    /**
     * Sends the promo's video pixels: each of video_tracking_multi when it lists two or more,
     * otherwise video_tracking; with "repeat" they are sent again every video_event_interval
     * seconds while this screen plays.
     */
    private fun sendVideoTracking() {
        val pixel = trackingPixel ?: return
        // Example: two multi URLs send two pixels; a one-entry multi list falls to video_tracking
        // instead.
        if (pixel.videoTrackingMulti != null && pixel.videoTrackingMulti!!.size > 1) {
            for (url in pixel.videoTrackingMulti!!) {
                PixelTrackingParser().getVideoTrackingFun(url)
            }
        } else if (pixel.videoTracking != null) {
            PixelTrackingParser().getVideoTrackingFun(pixel.videoTracking)
        }
        val interval = pixel.videoEventInterval ?: 0L
        // Example: an interval of 30 posts the first repeat after 30000 ms. The runnable calls
        // back into this method, which sends the pixels but schedules nothing because
        // trackingRunnable is set, then reposts itself.
        if (pixel.repeat == true && interval > 0 && trackingRunnable == null) {
            val runnable = object : Runnable {
                override fun run() {
                    sendVideoTracking()
                    trackingHandler.postDelayed(this, interval * 1000)
                }
            }
            trackingRunnable = runnable
            trackingHandler.postDelayed(runnable, interval * 1000)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pending pixels stop in the background; the runnable is kept so onResume can post it
        // again.
        trackingRunnable?.let { trackingHandler.removeCallbacks(it) }
        // The hand-off to the background happens only while an item is live, since released
        // components must not be called.
        if (!isReleased) {
            configVideoAnalytics()
            customPlayerComponent.applicationSendToBackground()
            playerControllerComponent.applicationSendToBackground()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isReleased) {
            // Reposted with a full interval, not the time that was left at pause.
            trackingRunnable?.let { trackingHandler.postDelayed(it, (trackingPixel?.videoEventInterval ?: 0L) * 1000) }
            customPlayerComponent.applicationSendToForeground()
            playerControllerComponent.applicationSendToForeground()
        }
    }

    override fun onDestroy() {
        trackingRunnable?.let { trackingHandler.removeCallbacks(it) }
        // Covers closes that did not go through back or playback end; after those it returns at
        // once.
        releasePlayer()
        super.onDestroy()
    }

    //----------------------PlayerControllerInterface---------------------------//

    /**
     * Saves the resume position, frees the row8 lock and releases the player; later calls do
     * nothing until another item plays.
     */
    override fun releasePlayer() {
        if (isReleased) return
        isReleased = true
        trackingRunnable?.let { trackingHandler.removeCallbacks(it) }
        trackingRunnable = null
        // Position and view time go to Video before the stop event, so it reports where playback
        // stopped.
        configVideoAnalytics()
        JTVAnalytics.sendStopEvent()
        jtvViewReportAnalytics.sendJTVViewEvent(JSONObject(), JTVViewEvent.JTVStopVideo)
        AnalyticsFirebase.logVideoStopEvent(response)
        customPlayerComponent.releasePlayer()
        // The position comes from the last callback, so an item never reported past 0 saves
        // nothing.
        if (videoId.isNotEmpty() && _playerPosition > 0) {
            setVideoPauseTime(_playerPosition)
        }
        if (isRow8Item) {
            getPlayVideoParser.stopRow8Timer(videoId)
        }
    }

    /**
     * Finishes without releasing here; onDestroy calls releasePlayer.
     */
    override fun playerBackBtnClick() {
        finish()
    }

    override fun playerStateIdle() {
        playerControllerComponent.playerStateIdle()
    }

    override fun playerStateBuffering() {
        // The loader shown on buffering stays until playerStateReady or adEventStarted.
        showLoader()
        playerControllerComponent.playerStateBuffering()
    }

    override fun playerStateReady() {
        hideLoader()
        // The poster is hidden only here, when playback is ready, and the cast listener is
        // attached at the same point.
        thumbnail.visibility = View.GONE
        chromecastUtils.setupCastListener()
        playerControllerComponent.playerStateReady()
    }

    /**
     * Plays the next item when the response named one, otherwise closes the screen.
     */
    override fun playerStateEnd() {
        // The controller gets the end state first in both branches.
        playerControllerComponent.playerStateEnd()
        if (_isNextPlay) {
            callNextPlayVideo()
        } else {
            releasePlayer()
            finish()
        }
    }

    override fun playerPlay() {
        customPlayerComponent.playerPlay()
    }

    override fun playerPause() {
        customPlayerComponent.playerPause()
    }

    override fun skipVideo() {
        customPlayerComponent.skipVideo()
    }

    override fun playerForward() {
        customPlayerComponent.playerForward()
    }

    override fun playerBackward() {
        customPlayerComponent.playerBackward()
    }

    override fun playerDuration(duration: Long) {
        // Kept for the duration sent with the resume position.
        _playerDuration = duration
        playerControllerComponent.playerDuration(duration)
    }

    override fun playerCurrentPosition(position: Long) {
        // Position ticks only move the seek bar; the saved position comes from getPlayerPosition,
        // videoPause or getPlayerPositionAndViewTime.
        playerControllerComponent.playerCurrentPosition(position)
    }

    override fun playerSeekTo(position: Long) {
        customPlayerComponent.playerSeekTo(position)
    }

    override fun playerControllerHide() {
        playerControllerComponent.playerControllerHide()
    }

    override fun playerControllerShowHide() {
        playerControllerComponent.playerControllerShowHide()
    }

    override fun updatePlayerPosition(position: Long, currentPosition: Long, bufferedPosition: Long) {
        playerControllerComponent.updatePlayerPosition(position, currentPosition, bufferedPosition)
    }

    override fun closeNextPlay() {
        playerControllerComponent.hideNextPlayItem()
    }

    override fun clickOnNextPlayItem() {
        callNextPlayVideo()
    }

    override fun changeBrightness(brightness: Float) {
        // Changes the brightness of this window only; the system setting stays as it is.
        val params = window.attributes
        params.screenBrightness = brightness
        window.attributes = params
    }

    override fun playerOnScrubStart() {
        customPlayerComponent.playerOnScrubStart()
    }

    override fun playerOnScrubStop() {
        customPlayerComponent.playerOnScrubStop()
    }

    /**
     * Hiding goes to both components, showing only to the player.
     */
    override fun hideSubTitle() {
        customPlayerComponent.hideSubTitle()
        playerControllerComponent.hideSubTitle()
    }

    override fun showSubTitle() {
        customPlayerComponent.showSubTitle()
    }

    override fun skipBtnShowTime(skip_time: Long) {
        playerControllerComponent.skipBtnShowTime(skip_time)
    }

    override fun isSkipBtnShow(status: Boolean) {
        playerControllerComponent.isSkipBtnShow(status)
    }

    override fun getVideoInstance(player: ExoPlayer?) {
    }

    /**
     * This screen handles its own background and foreground in onPause and onResume, so these
     * hooks do nothing.
     */
    override fun applicationSendToBackground() {
    }

    override fun applicationSendToForeground() {
    }

    override fun isBumper(status: Boolean) {
        playerControllerComponent.isBumper(status)
    }

    override fun bumperStart(status: Boolean) {
        playerControllerComponent.bumperStart(status)
    }

    override fun bumperEnd() {
        playerControllerComponent.bumperEnd()
    }

    /**
     * An episode picked in the episode list; its play data replaces what is playing.
     */
    override fun playEpisodeItem(jsonObject: JSONObject) {
        PlayerActivityOnEpisodeClickCallback(jsonObject)
        // The controller hears of the pick first, then the loader shows over the still-playing
        // episode until the answer.
        playerControllerComponent.playEpisodeItem(jsonObject)
        showLoader()
        postGetPlayVideoParser.callGetItemPlay(jsonObject) { episode ->
            runOnUiThread { onEpisodeItemResponse(episode as JSONObject?) }
        }
    }

    /**
     * getViewTime and sendViewTime store the same field, read by the next Video.config.
     */
    override fun getViewTime(viewTime: Int) {
        _playerViewTime = viewTime
    }

    override fun getPlayerPosition(position: Long) {
        _playerPosition = position
    }

    override fun setPlayerMute() {
    }

    override fun setPlayerUnmute() {
    }

    override fun sendViewTime(viewTime: Int) {
        _playerViewTime = viewTime
    }

    override fun showNextPlayItem() {
        playerControllerComponent.showNextPlayItem()
    }

    override fun hideNextPlayItem() {
        playerControllerComponent.hideNextPlayItem()
    }

    override fun multipleAudioTrack(audioTrack: ArrayList<AudioTrackModel>) {
        playerControllerComponent.multipleAudioTrack(audioTrack)
    }

    override fun multipleSubTitleTrack(subTitleTrack: ArrayList<CCTrackModel>) {
        playerControllerComponent.multipleSubTitleTrack(subTitleTrack)
    }

    override fun selectAudioTrack(id: String?, label: String?, language: String?) {
        customPlayerComponent.selectAudioTrack(id, label, language)
        playerControllerComponent.selectAudioTrack(id, label, language)
    }

    override fun selectSubTitleTrack(id: String?, label: String?, language: String?) {
        customPlayerComponent.selectSubTitleTrack(id, label, language)
        playerControllerComponent.selectSubTitleTrack(id, label, language)
    }

    override fun chromeCastClick(mediaRouteButton: MediaRouteButton) {
        customPlayerComponent.chromeCastClick(mediaRouteButton)
        // CastButtonFactory links the button to the cast framework's device picker;
        // setupCastListener then follows a session started from it.
        CastButtonFactory.setUpMediaRouteButton(applicationContext, mediaRouteButton)
        chromecastUtils.setupCastListener()
    }

    override fun adEventLoaded() {
        playerControllerComponent.adEventLoaded()
    }

    override fun adEventStarted() {
        // An ad start hides the loader, as playerStateReady does for content.
        hideLoader()
        playerControllerComponent.adEventStarted()
    }

    /**
     * The remaining ad events leave playback and the controls as they are.
     */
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

    //----------------------JtvAnalyticsInterface---------------------------//

    override fun videoStart() {
        configVideoAnalytics()
        JTVAnalytics.sendStartEvent()
        jtvViewReportAnalytics.sendJTVViewEvent(JSONObject(), JTVViewEvent.JTVStartVideo)
        AnalyticsFirebase.logVideoPlayEvent(response)
        // Only a start sends the first tracking pixels and starts their repeat when the data asks
        // for it.
        sendVideoTracking()
    }

    override fun videoStop() {
        configVideoAnalytics()
        JTVAnalytics.sendStopEvent()
    }

    override fun videoPause(viewTime: Int, pauseTime: Long) {
        // Stored before configVideoAnalytics so the pause event carries the pause position and
        // view time.
        _playerViewTime = viewTime
        _playerPosition = pauseTime
        configVideoAnalytics()
        JTVAnalytics.sendPauseEvent()
    }

    override fun videoResume() {
        configVideoAnalytics()
        JTVAnalytics.sendResumeEvent()
    }

    override fun videoCusterPause() {
    }

    override fun videoCusterResume() {
    }

    override fun videoLoadComplete(streamRate: Long, loadingTime: Long, position: Long) {
    }

    /**
     * The resume position in seconds, sent for this item with its duration in seconds.
     */
    override fun setVideoPauseTime(pauseTime: Long) {
        // Also kept as the latest position. Example: a duration of 125000 ms is sent as 125.
        _playerPosition = pauseTime
        if (videoId.isNotEmpty()) {
            SetPauseTimeParser().setPauseTime(videoId, _playerDuration / 1000, pauseTime, sessionId, cust) {
                // The answer is only logged and does not affect playback.
                Log.e("SET_PAUSE_TIME", " $it")
            }
        }
    }

    override fun onPlaybackError() {
        hideLoader()
        // The QoE report gets an error event with no extra fields; both dialog buttons use
        // PlaybackErrorAlertListener.
        jtvQoeReportAnalytics.sendJTVQoeEvent(JSONObject(), JTVQOELogEvent.JTVErrorCode)
        AlertDialogUtils.Builder(this)
            .setTitle("Opps! Something went wrong")
            .setMessage("This video can't be played right now.")
            .setCustomButtonText("Ok")
            .setSingleBtnShow(true)
            .setCancelableOnTouchOutside(true)
            .OnPositiveClicked(PlaybackErrorAlertListener())
            .OnNegativeClicked(PlaybackErrorAlertListener())
            .build()
    }

    override fun videoHeartBeat(viewTime: Int, position: Long) {
    }

    override fun videoAdBreakStart(viewTime: Int, position: Long) {
    }

    override fun videoAdBreakStop(viewTime: Int, position: Long) {
    }

    override fun videoStartAd(viewTime: Int, position: Long) {
    }

    override fun videoStopAd(viewTime: Int, position: Long) {
    }

    override fun bumperStart() {
    }

    override fun bumperStop() {
    }

    override fun getPlayerPositionAndViewTime(position: Long, viewTime: Int) {
        // Stores both values for the next Video.config and the resume save.
        _playerPosition = position
        _playerViewTime = viewTime
    }

    override fun videoNoAdReceived(viewTime: Int, position: Long) {
    }

    override fun onBufferingStart(streamRate: Long, buffering: Long, position: Long) {
        // Buffering start and stop go to the QoE report with the stream rate, the buffer times and
        // the position under pauseTime.
        jtvQoeReportAnalytics.sendJTVQoeEvent(JSONObject().put("videoStreamRate", streamRate)
            .put("bufferStart", buffering).put("pauseTime", position), JTVQOELogEvent.JTVStartBuffering)
    }

    override fun onBufferingStop(streamRate: Long, bufferEndTime: Long, buffering: Long, position: Long) {
        jtvQoeReportAnalytics.sendJTVQoeEvent(JSONObject().put("videoStreamRate", streamRate)
            .put("bufferEndTime", bufferEndTime).put("bufferTime", buffering).put("pauseTime", position),
            JTVQOELogEvent.JTVStopBuffering)
    }

    override fun onBandWidthChange(position: Long, bandWidth: Long, streamRate: Long, playerPosition: Long) {
    }

    override fun getPlayerStreamRate(videoUrl: String, streamRate: Long) {
    }
}

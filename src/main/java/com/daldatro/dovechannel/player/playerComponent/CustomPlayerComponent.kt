/*
 * Plays one content item inside a FrameLayout. The constructor reads metadata, cue points and ad
 * URLs from the content JSON, fills macros in the VAST URL and turns cue points into a sorted
 * millisecond list. readyToPlayVideo then builds the ExoPlayer and PlayerView and loads either a
 * bumper playlist ending in the main video or the main video alone, wrapped in an AdsMediaSource
 * when cue points exist. State changes, IMA ad events and a 250 ms Handler loop send position,
 * tracks, skip and next-item prompts and analytics to the two interfaces. The player sits in the
 * companion object, so all instances share it.
 */
package com.daldatro.dovechannel.player.playerComponent

import android.annotation.SuppressLint
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.ConcatenatingMediaSource
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.exoplayer.source.BundledExtractorsAdapter
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.common.util.Util
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.mediarouter.app.MediaRouteButton
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.daldatro.dovechannel.Analytics.CineAnalytics.Ads
import com.daldatro.dovechannel.Analytics.CineAnalytics.Bumper
import com.daldatro.dovechannel.navigation.NavigationSingleton
import com.daldatro.dovechannel.network.Constants
import com.daldatro.dovechannel.player.playerModel.AudioTrackModel
import com.daldatro.dovechannel.player.playerModel.CCTrackModel
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AppUtils
import com.daldatro.dovechannel.utils.SharedPreferencesUtil
import com.daldatro.dovechannel.utils.checkFileExtension
import com.daldatro.dovechannel.utils.encodeURIComponent
import com.daldatro.dovechannel.utils.getBrand
import com.daldatro.dovechannel.utils.getBundleId
import com.daldatro.dovechannel.utils.getDefaultUserAgent
import com.daldatro.dovechannel.utils.getDeviceModel
import com.daldatro.dovechannel.utils.getDeviceNumber
import com.daldatro.dovechannel.utils.getDeviceType
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.relativeLayoutMatchMatch
import com.daldatro.dovechannel.utils.replaceCuePoints
import com.daldatro.dovechannel.utils.replaceMidRollAdUrl
import com.daldatro.dovechannel.utils.replacePostRollAdUrl
import com.daldatro.dovechannel.utils.replacePreRollAdUrl
import org.json.JSONArray
import org.json.JSONObject
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.C
import java.util.Collections
import java.util.UUID
import kotlin.math.roundToInt

/**
 * Implements PlayerControllerInterface itself so callers can drive playback (play, pause, seek,
 * tracks, release). It also holds a second PlayerControllerInterface that receives every
 * notification this view produces. IMA ad events and ad errors arrive through the two listener
 * interfaces and are forwarded to the same two collaborators.
 */
class CustomPlayerComponent : FrameLayout, PlayerControllerInterface, AdErrorEvent.AdErrorListener, AdEvent.AdEventListener
{
    // Receives the playback notifications: position every 250 ms, duration, player state, track
    // lists, skip and next-item prompts and every ad event.
    val playerInterface : PlayerControllerInterface
    // Receives the analytics events: start, buffering, pauses, heartbeats, bandwidth changes, and
    // bumper and ad break markers.
    val jtvAnalyticsInterface : JtvAnalyticsInterface
    // parentView is the only child added to this layout. It stacks playerLayoutView, which later
    // holds playerView, under adViewGroup, which starts GONE.
    private var parentView: FrameLayout
    private var playerLayoutView: FrameLayout
    private var adViewGroup: FrameLayout

    private lateinit var playerView: PlayerView
    private lateinit var trackSelector: DefaultTrackSelector
    private var videoURL: String = ""
    private lateinit var hlsMediaSource: HlsMediaSource

    // Next-item data comes from the next_item object. nextPlayStartTime is stored in milliseconds
    // (the JSON seconds times 1000), while nextPlayDuration stays in the unit it was read in.
    private lateinit var nextPlayObj: JSONObject
    private var nextPlayThumbnail: String? = null
    private var nextPlayStartTime: Int? = null
    private var nextPlayDuration: Int? = null
    private var nextPlayItemId: String? = null

    private lateinit var mediaItem: MediaItem
    // The Widevine scheme is used by every DRM session manager built here. The license URL and
    // headerKey come from drm_info, and headerKey is sent as the customData request property.
    private val drmSchemeUuid: UUID = C.WIDEVINE_UUID
    private var DRM_LICENSE_URL: String? = ""
    private var headerKey: String? = ""
    private var audioTrackModel: AudioTrackModel? = null
    private var ccTrackModel: CCTrackModel? = null

    // Content metadata read in the constructor. These values are only used to fill macros in the
    // ad and video URLs, and the language defaults to eng.
    private var content_id = ""
    private var content_type = ""
    private var content_title = ""
    private var series_title = ""
    private var content_genres = ""
    private var content_language = "eng"
    private var subChannel = ""
    private var iris_id = ""
    private var iris_context = ""
    private var content_duration: Long = 0

    // The selected profile's age rating and the kid-age ceiling that replaceCoppaValue compares.
    private var selectAge = 0
    private var maxKidAge = 0

    // Milliseconds taken from a bumper entry's skip_time. checkSkipTime compares this value with
    // the playback position by whole seconds.
    private var skipTimer: Long? = null

    // Playback position in whole seconds, written by checkSkipTime.
    private var playerCurrentPosition: Long = 0

    // Set once the URI of the current timeline item equals videoURL, and never cleared. After
    // that, every ready state calls removePlayList, which itself acts only once.
    private var isMainVideoPlaying = false

    // Message code of the progress loop. mProgressUpdateInterval rounds to a 250 ms delay between
    // polls.
    private val SHOW_PROGRESS = 1

    private val mProgressUpdateInterval = 250f

    // Wall-clock time taken at the start of readyToPlayVideo. onRenderedFirstFrame subtracts it to
    // get the load time.
    private var playerStartTime: Long = 0

    // VAST_AD holds the vastAdV2 config value after macro replacement and is only passed to
    // Ads.config. VMAP_VAST_AD is rebuilt by readyVmapVASTAD before each ads source is created.
    // videoCuePoints is the raw comma list from cuepoints, and bumperVideoCuePoints becomes "0"
    // when the zero cue moves to the bumpers.
    private var VAST_AD = ""
    private var VMAP_VAST_AD = ""
    private var AD_PROVIDER = ""
    private var AD_TAG_ID = ""
    private var videoCuePoints: String = ""
    private var bumperVideoCuePoints: String = ""
    // _isBumper starts true when bumper_url exists and turns false when the main video becomes
    // current. _isNextPlay is set when next_item exists.
    private var _isSkipBtnShow = false
    private var _isNextPlay = false
    private var _isBumper = false

    // Makes the load-complete analytics event fire once per instance.
    private var isRenderFirstFrame = false

    // Time of the last STATE_BUFFERING. It stays 0 until the player first buffers.
    private var bufferingStartTime: Long = 0

    // Index of the current bumper item, used only in log messages.
    private var currentMediaItemIndex: Int = 0;

    // cuePoints keeps the raw strings in input order, and cues holds the parsed values in
    // milliseconds, sorted ascending. checkAdPlay counts matched cues in cuePointPos and keeps the
    // second of the last match in prevPoint, which Ads.config receives.
    private var cuePointPos = 0;
    private var prevPoint = 0L;
    private var cuePoints: List<String> = emptyList()
    private var cues: List<Long>? = null
    // Ad URLs substituted into the VMAP template by readyVmapVASTAD.
    private var preRollAdUrl = ""
    private var midRollAdUrl = ""
    private var postRollAdUrl = ""


    // The track lists are rebuilt from scratch on each ready state outside ads. videoStreamRate is
    // the last bitrate estimate in kbps and is kept when a new estimate cannot be read.
    private var multipleAudio = ArrayList<AudioTrackModel>()
    private var multipleSubTitle = ArrayList<CCTrackModel>()
    private var videoStreamRate: Long = 0
    private var bandwidthMeter: DefaultBandwidthMeter? = null
    private var currentBandWidth: Long = 0

    // HEART_BEAT_VIEW_TIME is the number of seconds of position advance needed between heartbeats
    // in updateProgress. PAUSE_TIME_CALL_DURATION counts updateProgress ticks, about one per
    // second, between setMediaPause reports.
    private val HEART_BEAT_VIEW_TIME = 120
    private var isVideoStartPlaying = false
    private var isVideoPaused = false
    private var countPauseTimeCall = 0
    private val PAUSE_TIME_CALL_DURATION = 60
    // Position in milliseconds from which view time is measured. A value of 0 means it is not set
    // yet, and getPlayerViewTime moves it forward on every call.
    private var lastViewTime: Long = 0

    // Values written into the privacy, DNT and COPPA macros. They start at these defaults and
    // change only through replaceUsPrivacyAndDnt and replaceCoppaValue.
    private var REPLACE_US_PRIVACY_VALUE = "1YYN"
    private var REPLACE_DNT_VALUE = 1
    private var REPLACE_COPPA_VALUE = 0

    private var isPreload = false

    // True from an ad's LOADED or STARTED event until COMPLETED, ALL_ADS_COMPLETED or an ad error.
    // While it is true, the ready-state handler and the skip and next-item checks do nothing.
    private var isAdRequest = false

    // bumperRollArray is the raw bumper_url array, indexed by playlist position in
    // onMediaItemTransition. bumperRollList holds the URLs that are actually queued.
    private var bumperRollArray: JSONArray? = null

    private var bumperRollList:ArrayList<String>? = null

    // Whether the next-item prompt is currently shown. checkSkipTime hides the prompt when a
    // bumper has a skip time.
    private var isNextPlayShow = false

    // Resume position from pause_time, read only when a user email is present. readyToPlayVideo
    // passes it to seekTo, which treats it as milliseconds, whenever it is non-zero.
    private var pauseTime:Long = 0

    private var isSeekBarChange = false
    // isZeroIndexAd marks that bumpers were wrapped with the 0-second ad break and the first cue
    // still has to be dropped. isZeroIndexAdPlayed turns true after that ad finishes and stops
    // LOADED from reporting playerStateReady again.
    private var isZeroIndexAd: Boolean = false
    private var isZeroIndexAdPlayed: Boolean = false

    // Shared by every instance: exoPlayer is the one player, and pos is the last position polled
    // by the progress loop.
    companion object {
        var exoPlayer: ExoPlayer? = null
        var pos: Long = 0
    }

    @JvmOverloads
    constructor(
        context: Context,
        playerInterface: PlayerControllerInterface,
        jtvAnalyticsInterface: JtvAnalyticsInterface,
        map: JSONObject? = null,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        this.playerInterface = playerInterface
        this.jtvAnalyticsInterface = jtvAnalyticsInterface
        parentView = FrameLayout(context)
        playerLayoutView = FrameLayout(context)
        playerLayoutView.layoutParams = relativeLayoutMatchMatch()
        playerLayoutView.visibility = View.VISIBLE
        adViewGroup = FrameLayout(context)
        adViewGroup.visibility = View.GONE
        adViewGroup.layoutParams = relativeLayoutMatchMatch()
        // exoPlayer lives in the companion object, so every instance shares it. Releasing and
        // clearing it here makes readyToPlayVideo build a fresh player instead of reusing one left
        // by an earlier instance.
        if(exoPlayer != null){
            exoPlayer?.release()
            exoPlayer = null
        }
        parentView.addView(playerLayoutView)
        parentView.addView(adViewGroup)
        //Ad
        VAST_AD = AppController.getInstance()?.getDmsConfigData("vastAdV2").toString()
        AD_PROVIDER = AppController.getInstance()?.getDmsConfigData("adProviderName").toString()
        AD_TAG_ID = AppController.getInstance()?.getDmsConfigData("adProviderTagID").toString()


        // Only keys present in map overwrite the defaults. type is taken from details when details
        // exists, and otherwise from the top level.
        map?.let { jsonObj ->
            if(jsonObj.has("cuepoints")){
                videoCuePoints = jsonObj.get("cuepoints").toString()
            }
            if(jsonObj.has("pre_roll_url")){
                preRollAdUrl = jsonObj.get("pre_roll_url").toString()
            }
            if(jsonObj.has("mid_roll_url")){
                midRollAdUrl = jsonObj.get("mid_roll_url").toString()
            }
            if(jsonObj.has("post_roll_url")){
                postRollAdUrl = jsonObj.get("post_roll_url").toString()
            }
            if(jsonObj.has("details")){
                val detailsObject = jsonObj.get("details") as JSONObject
                if(detailsObject.has("type")){
                    content_type =  detailsObject.get("type").toString()
                }
            }else if(jsonObj.has("type")){
                content_type = jsonObj.get("type").toString()
            }
            if(jsonObj.has("iris_id")){
                iris_id = jsonObj.get("iris_id").toString()
            }
            if(jsonObj.has("iris_context")){
                iris_context = jsonObj.get("iris_context").toString()
            }


            // Live items read id, title, genres and language from the top level. Every other type
            // reads them from details, along with duration and the first sub_channel entry.
            if(content_type == "live"){
                if(jsonObj.has("item_id")){
                    content_id = jsonObj.get("item_id").toString()
                }
                if(jsonObj.has("title")){
                    content_title = jsonObj.get("title").toString()
                }
                if(jsonObj.has("genres")){
                    content_genres = jsonObj.get("genres").toString()
                }
                if(jsonObj.has("language")){
                    content_language = jsonObj.get("language").toString()
                }
            }else if (jsonObj.has("details")) {
                val detailsObject = jsonObj.get("details") as JSONObject
                if(detailsObject.has("item_id")){
                    content_id = detailsObject.get("item_id").toString()
                }
                if(detailsObject.has("title")){
                    content_title = detailsObject.get("title").toString()
                }
                if(detailsObject.has("genres")){
                    content_genres = detailsObject.get("genres").toString()
                }
                if(detailsObject.has("language")){
                    content_language = detailsObject.get("language").toString()
                }
                if(detailsObject.has("duration")){
                    content_duration = (detailsObject.get("duration") as Int).toLong()
                }
                if(detailsObject.has("sub_channel")){
                    val sub_channel = detailsObject.get("sub_channel") as JSONArray
                    if(sub_channel.length() != 0){
                        subChannel = sub_channel.get(0).toString()
                    }
                }
                // Episodes take series_title from the top-level title. A non-empty series
                // sub_channel replaces the one read from details.
                if(content_type == "episodic" || content_type == "episode" ){
                    series_title = jsonObj.get("title").toString()
                    if(detailsObject.has("series_details")){
                        val series_details = detailsObject.get("series_details") as JSONObject
                        if(series_details.has("sub_channel")){
                            val sub_channel = series_details.get("sub_channel") as JSONArray
                            if(sub_channel.length() != 0){
                                subChannel = sub_channel.get(0).toString()
                            }
                        }
                    }
                }
            }

            // Splitting keeps surrounding spaces, so " 30" stays as is in cuePoints.
            // zeroIndexCuePointPresent therefore only matches a first entry of exactly "0".
            if(videoCuePoints != null && videoCuePoints.isNotEmpty()){
                kotlin.runCatching {
                    cuePoints = (videoCuePoints.split(",").toTypedArray()).toList()
                }.onFailure { it.printStackTrace() }
            }

            if (getUserEmail() != null && getUserEmail() !=""){
                if (jsonObj.has("pause_time")) {
                    pauseTime = (jsonObj.get("pause_time") as Int).toLong()
                }
            }
        }
        // Macros are filled only after the metadata above is parsed, because the replacements read
        // content_id, the title, the genres and the rest. initAds must run before
        // readyToPlayVideo, which dereferences imaAdsLoader.
        VAST_AD = replaceMacroInVastAdUrl(VAST_AD)
        initAds()

        // IMA
        cuePointPos = 0;
        prevPoint = 0;
        if (cuePoints != null && cuePoints.isNotEmpty()) {
            cues = ArrayList<Long>()
            for (cue in cuePoints) {
                try {
                    var startIndex = 0
                    var endIndex = cue.length - 1
                    var isStart = false
                    while (startIndex <= endIndex) {
                        val first: Boolean = cue.get(if (!isStart) startIndex else endIndex).code.toChar() <= ' '
                        if (!isStart) {
                            if (!first) isStart = true else startIndex++
                        } else {
                            if (!first) break
                            endIndex--
                        }
                    }
                    val _time = cue.subSequence(startIndex, endIndex + 1).toString().toInt() * 1000
                    (cues as ArrayList<Long>).add(_time.toLong())
                    println(cues);
                } catch (e: Throwable) {

                }
            }
            if (cues!!.isNotEmpty()) {
                Collections.sort(cues)
            }
        }
        readyToPlayVideo(map)
        addView(parentView)
    }

    // Built with the no-looper Handler constructor, so messages run on the thread that constructs
    // the view. Each SHOW_PROGRESS message polls only while the player is READY with playWhenReady
    // set, and it re-posts itself 250 ms later. In any other state the chain stops until
    // startProgressHandler sends a new message.
    @SuppressLint("HandlerLeak")
    private var progressHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SHOW_PROGRESS -> {
                if (exoPlayer != null && exoPlayer!!.playbackState == Player.STATE_READY && exoPlayer!!.playWhenReady){
                    run {
                        if (exoPlayer != null)
                            pos = exoPlayer?.currentPosition!!

                        playerInterface.playerCurrentPosition(pos)

                        // updatePosition reports one second later. checkAdPlay runs on every poll,
                        // while the skip and next-item checks are skipped during an ad request.
                        updatePosition(pos)
                        var msgs = obtainMessage(SHOW_PROGRESS)
                        sendMessageDelayed(msgs, mProgressUpdateInterval.roundToInt().toLong())

                        if (exoPlayer != null){
                            try {
                                checkAdPlay(pos)
                                if (_isBumper && !isAdRequest)
                                    checkSkipTime(pos)
                                if (_isNextPlay && !isAdRequest)
                                    checkNextPlayViewShowTime(pos)
                            }catch (e: Exception){
                                e.printStackTrace()
                            }

                        }
                    }
                }
            }
            }
        }
    }

    // Compares the URI of the timeline window at the current index with videoURL as strings. An
    // empty timeline or a missing player leaves isMainVideoPlaying unchanged. The URI comes from
    // MediaItem.fromUri(videoURL), so its text matches videoURL exactly.
    private  fun checkCurrentVideo(){
        val player = exoPlayer
        var currentMediaItem: MediaItem? = null
        if (player != null) {
            val timeline = player.currentTimeline
            if (!timeline.isEmpty) {
                currentMediaItem = timeline.getWindow(player.currentMediaItemIndex, Timeline.Window(), 0L).mediaItem
            }
        }
        val uri = currentMediaItem?.localConfiguration?.uri
        if(uri != null && uri.toString() == videoURL){
            isMainVideoPlaying = true
        }
    }

    // Shows the next-item prompt once the position reaches nextPlayStartTime plus the item's full
    // duration in milliseconds, for example 10000 + 600000 = 610000 ms. Below that point, each 250
    // ms tick hides the controller and the prompt. Nothing happens without a
    // notification_start_time or during bumpers, and the prompt is not shown in picture-in-picture
    // mode. A 0 timeout keeps the controller on screen.
    private fun checkNextPlayViewShowTime(curPos: Long) {
        var pos: Long = curPos
        var duration: Long = 0
        if(exoPlayer!= null) duration = exoPlayer!!.duration
        if(exoPlayer== null) pos = 0

        nextPlayStartTime?.let { start_time ->
            if (exoPlayer != null && !_isBumper){
                if (pos >= start_time + duration){
                    if (!AppUtils.isPipMode){
                        playerView.showController()
                        playerView.setControllerShowTimeoutMs(0)
                        playerInterface.showNextPlayItem()
                        isNextPlayShow = true
                    }
                }else{
                    playerView.hideController()
                    playerInterface.hideNextPlayItem()
                    isNextPlayShow = false
                }
            }
        }
    }

    // Shows the skip button during the second equal to skipTimer / 1000. With skip_time 5000 it
    // shows while the position is 5000 to 5999 ms, so up to four 250 ms ticks call showSkipButton.
    // Bumpers without a skip time return at once; otherwise an open next-item prompt is closed
    // first.
    private fun checkSkipTime(curPos: Long) {
        if(exoPlayer== null) return
        if(_isBumper && skipTimer == null)
        {
            return
        }else {
            if (_isNextPlay && isNextPlayShow){
                hideNextPlayView()
            }
        }

        kotlin.runCatching {
            playerCurrentPosition =  curPos / 1000
        }

        // runCatching is inline, so the return inside it leaves checkSkipTime. A null skipTimer
        // throws inside the block, and onFailure then returns as well.
        kotlin.runCatching {
            val _cur = skipTimer!!
            val timeStamp = (_cur/1000).toInt().toLong()
            if(timeStamp != playerCurrentPosition)
            {
                return
            }
        }.onFailure { return }

        try {
            showSkipButton()
            playerView.showController()
            playerCurrentPosition += 1L
        }catch (e: Exception){
            e.printStackTrace()
        }


    }

    // Rebuilds multipleAudio from the audio renderer's track groups, taking the first format of
    // each group. Zero groups send one all-null placeholder model. A missing mapped info or a
    // renderer index of -1 throws inside the try, which leaves the list empty and sends no
    // callback. The callback fires after every addition, each time with the same growing list.
    private fun getAudioTrackInfo() {
        multipleAudio.clear()
        val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? = trackSelector.currentMappedTrackInfo
        val rendererIndex: Int = getTrackRendererIndex(C.TRACK_TYPE_AUDIO)
        try {
            val rendererTrackGroups: TrackGroupArray =
                mappedTrackInfo!!.getTrackGroups(rendererIndex)
            val trackCount = rendererTrackGroups.length
            if (trackCount == 0) {
                audioTrackModel = AudioTrackModel(null, null, null, null)
                multipleAudio.add(audioTrackModel!!)
                playerInterface.multipleAudioTrack(multipleAudio)
            }
            for (trackIndex in 0 until trackCount) {
                val trackGroup = rendererTrackGroups.get(trackIndex)
                // Only the first format of each group is used, and its language is passed twice
                // (as language and as languageCode).
                val trackFormat: androidx.media3.common.Format = trackGroup.getFormat(0)
                audioTrackModel = AudioTrackModel(
                    trackFormat.id,
                    trackFormat.language,
                    trackFormat.label,
                    trackFormat.language
                )
                multipleAudio.add(audioTrackModel!!)
                playerInterface.multipleAudioTrack(multipleAudio)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    // Same steps as getAudioTrackInfo, applied to the text renderer: it fills multipleSubTitle and
    // reports through multipleSubTitleTrack.
    private fun getTextTrackInfo() {
        multipleSubTitle.clear()
        val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? = trackSelector.currentMappedTrackInfo
        val rendererIndex: Int = getTrackRendererIndex(C.TRACK_TYPE_TEXT)
        try {
            val rendererTrackGroups: TrackGroupArray =
                mappedTrackInfo!!.getTrackGroups(rendererIndex)
            val trackCount = rendererTrackGroups.length
            if (trackCount == 0) {
                ccTrackModel = CCTrackModel(null, null, null, null)
                multipleSubTitle.add(ccTrackModel!!)
                playerInterface.multipleSubTitleTrack(multipleSubTitle)
            }
            for (trackIndex in 0 until trackCount) {
                val trackGroup = rendererTrackGroups.get(trackIndex)
                val trackFormat: androidx.media3.common.Format = trackGroup.getFormat(0)
                ccTrackModel = CCTrackModel(
                    trackFormat.id,
                    trackFormat.language,
                    trackFormat.label,
                    trackFormat.language
                )
                multipleSubTitle.add(ccTrackModel!!)
                playerInterface.multipleSubTitleTrack(multipleSubTitle)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    // Returns the index of the first renderer of the given C.TRACK_TYPE_* value, or -1 when there
    // is no player or no such renderer.
    private fun getTrackRendererIndex(trackType: Int): Int {
        if (exoPlayer != null) {
            val rendererCount = exoPlayer?.let {
                it.rendererCount
            }!!
            for (q in 0 until rendererCount) {
                exoPlayer?.let {
                    if (it.getRendererType(q) == trackType) {
                        return q
                    }
                }
            }
        }
        return -1
    }

    // mediaSource, dataSpec and playlist are reassigned by every build in playBumperVideo and
    // playMainVideo, and later steps read the last assignment. isRemove makes removePlayList act
    // only once.
    private lateinit var mediaSource: MediaSource
    private lateinit var dataSpec: DataSpec
    private lateinit var playlist: ConcatenatingMediaSource
    private lateinit var adMediaSourceFactory: MediaSource.Factory
    private var imaAdsLoader: ImaAdsLoader? = null
    private var isRemove = false
    // Builds the IMA loader on the application context, with this view as its event and error
    // listener. It also builds the factory that AdsMediaSource uses to load ad media;
    // playMainVideo uses the same factory for plain content with cue points.
    private fun initAds() {
        val applicationContext: Context = context.applicationContext
        // The builder's defaults: 10000 ms ad preload timeout, unset (-1) VAST and media load
        // timeouts and bitrate, skip button focused and ads before the start position played.
        imaAdsLoader = ImaAdsLoader.Builder(applicationContext)
            .setAdErrorListener(this).setAdEventListener(this)
            .build()

        val dataSourceFactory = DefaultDataSource.Factory(context)
        adMediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
    }

    /**
     * Play Bumper video
     */
    private fun playBumperVideo() {
        // Builds one ConcatenatingMediaSource in bumperRollList order, so playlist index i is
        // bumper_url entry i and the main video sits last. HLS entries use chunkful preparation,
        // DASH entries get a Widevine session manager, and anything else plays as progressive
        // media. The player gets a new MyPlayerListener and the playlist but is not prepared here;
        // readyToPlayVideo prepares it afterwards.
        playlist = ConcatenatingMediaSource()
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        val array = bumperRollArray!!
        var i = 0
        val size: Int = array.length()
        // Every URL in bumperRollList is appended to the playlist once, when bumper_url has
        // entries.
        if (i < size) {
            for (url in bumperRollList!!){
                // Types are chosen by a case-sensitive suffix, so "clip.M3U8" falls through to the
                // progressive branch.
                if (url.endsWith(".m3u8")) {
                    val factory = HlsMediaSource.Factory(dataSourceFactory)
                    factory.setAllowChunklessPreparation(false)
                    mediaSource = factory.createMediaSource(MediaItem.fromUri(url))
                } else if (url.endsWith(".mpd")) {
                    // License requests and media requests both use drmDataSourceFactory, so the
                    // customData header carrying headerKey goes with each. The session manager
                    // keeps sessions alive 300000 ms after use and allows a single session. It
                    // plays clear samples before keys arrive and, given an empty type array, uses
                    // no sessions for clear tracks.
                    val customData = HashMap<String, String?>()
                    customData["customData"] = headerKey
                    val drmDataSourceFactory = DefaultHttpDataSource.Factory()
                    drmDataSourceFactory.setDefaultRequestProperties(customData as Map<String, String>)
                    val drmCallback = HttpMediaDrmCallback(DRM_LICENSE_URL, false, drmDataSourceFactory)
                    val hlsDrmSessionManager = FrameworkMediaDrm.DEFAULT_PROVIDER
                    val streamKeys = IntArray(0)
                    val deviceName = DefaultLoadErrorHandlingPolicy()
                    val multipleDrmChunk = 5 * 60000L // Every 5 minutes
                    val drmSessionManager = DefaultDrmSessionManager.Builder()
                        .setUuidAndExoMediaDrmProvider(drmSchemeUuid, hlsDrmSessionManager)
                        .setKeyRequestParameters(HashMap<String, String>()).setMultiSession(false)
                        .setUseDrmSessionsForClearContent(*streamKeys).setPlayClearSamplesWithoutKeys(true)
                        .setLoadErrorHandlingPolicy(deviceName).setSessionKeepaliveMs(multipleDrmChunk).build(drmCallback)
                    val mediaSourceFactory = DefaultMediaSourceFactory(drmDataSourceFactory)
                    mediaSourceFactory.setDrmSessionManagerProvider { drmSessionManager }
                    mediaSource =
                        mediaSourceFactory.createMediaSource(MediaItem.fromUri(url))!!
                } else {
                    // MediaItem.fromUri carries no DRM configuration, so this branch resolves to
                    // DrmSessionManager.DRM_UNSUPPORTED. It loads through the bundled extractors
                    // with the default loading check interval.
                    val defaultExtractorsFactory = DefaultExtractorsFactory()
                    val extractorsFactory = ProgressiveMediaExtractor.Factory { BundledExtractorsAdapter(defaultExtractorsFactory) }
                    val mutex = Any()
                    val mediaDrm = DefaultLoadErrorHandlingPolicy()
                    val mediaItem = MediaItem.fromUri(url)
                    val mediaItemDrmConfiguration = mediaItem.localConfiguration!!.drmConfiguration
                    val drmSessionManager: DrmSessionManager = if (mediaItemDrmConfiguration == null) {
                        DrmSessionManager.DRM_UNSUPPORTED
                    } else {
                        // The session manager is built under a local lock object. The provider is
                        // skipped when Util.areEqual returns true, and the !! then throws.
                        synchronized(mutex) {
                            val sessionManager =
                                if (Util.areEqual(mediaItemDrmConfiguration, null)) null else DefaultDrmSessionManagerProvider().get(
                                    mediaItem
                                )
                            sessionManager!!
                        }
                    }
                    mediaSource = ProgressiveMediaSource.Factory(
                        dataSourceFactory,
                        extractorsFactory,
                        { drmSessionManager },
                        mediaDrm,
                        ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES
                    ).createMediaSource(mediaItem)
                }
                // The main video gets the VMAP built from videoCuePoints under ads id 1;
                // readyToPlayVideo has already stripped a leading 0 when bumpers take the
                // pre-roll. Bumpers share ads id 0. When the first cue is "0", each bumper is
                // wrapped with a VMAP holding only the 0 cue and isZeroIndexAd is set; otherwise
                // bumpers are queued plain.
                if (url == videoURL) {
                    readyVmapVASTAD(videoCuePoints)
                    dataSpec = DataSpec(Uri.parse(VMAP_VAST_AD))
                    val adsMediaSource =
                        AdsMediaSource(
                            mediaSource,
                            dataSpec,
                            1,
                            adMediaSourceFactory,
                            imaAdsLoader!!,
                            playerView
                        )
                    playlist.addMediaSource(adsMediaSource)
                } else {
                    if (zeroIndexCuePointPresent(cuePoints))
                    {
                        isZeroIndexAd = true
                        readyVmapVASTAD(bumperVideoCuePoints)
                        dataSpec = DataSpec(Uri.parse(VMAP_VAST_AD))
                        val adsMediaSource =
                            AdsMediaSource(
                                mediaSource,
                                dataSpec,
                                0,
                                adMediaSourceFactory,
                                imaAdsLoader!!,
                                playerView
                            )
                        playlist.addMediaSource(adsMediaSource)
                    }else{
                        playlist.addMediaSource(mediaSource)
                    }

                }

            }
            i++
        }



        // Each call adds another MyPlayerListener to the shared player before setting the
        // playlist.
        val listener = MyPlayerListener()
        exoPlayer?.let { it.addListener(listener) }

        exoPlayer?.let { it.setMediaSource(playlist) }
    }

    // Loads videoURL as the player's only source, choosing the type by checkFileExtension or a
    // case-insensitive suffix. m3u8 builds an HLS source, mpd builds a Widevine DASH source with
    // the customData header, and anything else loads from a plain MediaItem. Non-empty
    // videoCuePoints wrap the content in an AdsMediaSource with ads id 0 and the VMAP built first.
    // An empty videoURL sets no source. Called from readyToPlayVideo and again after a zero-index
    // ad finishes or fails.
    @SuppressLint("UnsafeOptInUsageError")
    private fun playMainVideo(){
        readyVmapVASTAD(videoCuePoints)
        dataSpec = DataSpec(Uri.parse(VMAP_VAST_AD))
        if (videoURL != null && videoURL != "") {
            if (checkFileExtension(videoURL) == "m3u8" || videoURL.endsWith("m3u8", ignoreCase = true)) {
                val dataSource = DefaultHttpDataSource.Factory()
                val factory = HlsMediaSource.Factory(dataSource)
                factory.setAllowChunklessPreparation(false)
                hlsMediaSource = factory.createMediaSource(MediaItem.fromUri(videoURL))
            }else if (checkFileExtension(videoURL) == "mp4" || videoURL.endsWith("mp4", ignoreCase = true)) {
                    mediaItem = MediaItem.fromUri(videoURL)
            }else if (checkFileExtension(videoURL) == "mpd" || videoURL.endsWith("mpd", ignoreCase = true)) {
                        val customData = HashMap<String, String?>()
                        customData["customData"] = headerKey
                        val dataSource = DefaultHttpDataSource.Factory()
                        dataSource.setDefaultRequestProperties(customData as Map<String, String>)
                        val drmCallback = HttpMediaDrmCallback(DRM_LICENSE_URL, false, dataSource)
                        val hlsDrmSessionManager = FrameworkMediaDrm.DEFAULT_PROVIDER
                        val streamKeys = IntArray(0)
                        val deviceName = DefaultLoadErrorHandlingPolicy()
                        val multipleDrmChunk = 5 * 60000L // Every 5 minutes
                        val drmSessionManager = DefaultDrmSessionManager.Builder()
                            .setUuidAndExoMediaDrmProvider(drmSchemeUuid, hlsDrmSessionManager)
                            .setKeyRequestParameters(HashMap<String, String>()).setMultiSession(false).setUseDrmSessionsForClearContent(*streamKeys)
                            .setPlayClearSamplesWithoutKeys(true).setLoadErrorHandlingPolicy(deviceName).setSessionKeepaliveMs(multipleDrmChunk).build(drmCallback)

                        val mediaSourceFactory = DefaultMediaSourceFactory(dataSource)
                        mediaSourceFactory.setDrmSessionManagerProvider { drmSessionManager }
                        mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(videoURL))
            }

            val listener = MyPlayerListener()
            exoPlayer?.let { it.addListener(listener) }

            // mediaItem is rebuilt here for every type; only the final branch, which has no
            // dedicated source, uses it.
            mediaItem = MediaItem.fromUri(videoURL)
            if (checkFileExtension(videoURL) == "mpd" || videoURL.endsWith("mpd", ignoreCase = true)) {
                if(videoCuePoints.isNotEmpty()){
                    val adsMediaSource = AdsMediaSource(mediaSource, dataSpec, 0, adMediaSourceFactory, imaAdsLoader!!, playerView)
                    exoPlayer?.let { it.setMediaSource(adsMediaSource) }
                }else{
                    exoPlayer?.let { it.setMediaSource(mediaSource) }
                }
            }else{
                if (checkFileExtension(videoURL) == "m3u8" || videoURL.endsWith("m3u8", ignoreCase = true)) {
                    if(videoCuePoints.isNotEmpty()){
                        val adsMediaSource = AdsMediaSource(hlsMediaSource, dataSpec, 0, adMediaSourceFactory, imaAdsLoader!!, playerView)
                        exoPlayer?.let { it.setMediaSource(adsMediaSource) }
                    }else{
                        exoPlayer?.let { it.setMediaSource(hlsMediaSource) }
                    }
                }else{
                    if(videoCuePoints.isNotEmpty()){
                        val adsMediaSource = AdsMediaSource(adMediaSourceFactory.createMediaSource(mediaItem), dataSpec, 0, adMediaSourceFactory, imaAdsLoader!!, playerView)
                        exoPlayer?.let { it.setMediaSource(adsMediaSource) }
                    }else{
                        exoPlayer?.let { it.setMediaItem(mediaItem) }
                    }
                }
            }

        }
    }

    // Runs its setup only when exoPlayer is null, which the constructor ensures by clearing the
    // shared player. It builds the track selector, PlayerView and player, then reads the URL,
    // bumpers, next item and cue split from jsonObject. It loads the sources, attaches the view
    // and ads loader, registers the state listener, and finally stops and prepares the player with
    // playWhenReady set. With a null jsonObject, only the player and view are created.
    @SuppressLint("UnsafeOptInUsageError")
    private fun readyToPlayVideo(jsonObject: JSONObject?) {
        try {
            exoPlayer?.let { it.release() }
        }catch (e: Exception){
            e.printStackTrace()
        }

        playerStartTime = System.currentTimeMillis()
        if (exoPlayer == null) {
            isPlayerRelease = false
            trackSelector = DefaultTrackSelector(context)
            playerView = PlayerView(context)
            playerView.setUseController(false)
            val playerBuilder = ExoPlayer.Builder(context)
            playerBuilder.setTrackSelector(trackSelector)
            exoPlayer = playerBuilder.build()
            setVideoLayout()
            // When is_drm_encrypted is true and drm_info exists, the DASH URL, key and license
            // server from drm_info replace url. is_drm_encrypted must be a JSON boolean for the
            // cast.
            jsonObject?.let {
                if(it.has("url")){
                    videoURL = it.get("url").toString()
                }
                if (it.has("is_drm_encrypted")){
                    val isDrm = it.get("is_drm_encrypted")
                    if (isDrm as Boolean && it.has("drm_info")){
                        val drm_info = it.get("drm_info") as JSONObject
                        videoURL = drm_info.get("wv_dash_url").toString()
                        headerKey = drm_info.get("wv_key").toString()
                        DRM_LICENSE_URL = drm_info.get("wv_drm_server").toString()
                    }
                }
                // Only the main URL gets its macros filled; bumper URLs are queued as given. Later
                // equality checks against item URIs compare with this filled-in string.
                videoURL = replaceMacroInVideoUrl(videoURL)
                Log.e("videoURL----",videoURL)
                // Copies the url of entries 0 through length - 2 and then appends videoURL. A
                // bumper_url of three entries therefore gives [entry0, entry1, videoURL], and
                // playlist index i still lines up with bumper_url entry i for the bumpers.
                if (it.has("bumper_url"))
                {
                    _isBumper = true
                    bumperRollArray = it.get("bumper_url") as JSONArray
                    bumperRollList = ArrayList()
                    var i = 0
                    val size: Int = bumperRollArray!!.length()-1
                    while (i < size) {
                        val mediaData = bumperRollArray!![i] as JSONObject
                        bumperRollList?.add(mediaData.getString("url"))
                        i++
                    }
                    bumperRollList?.add(videoURL) //main video
                }
                // notification_start_time is converted to milliseconds here, so 15 becomes 15000.
                if (it.has("next_item")){
                    _isNextPlay = true
                    nextPlayObj = it.get("next_item") as JSONObject
                    if (nextPlayObj.has("thumb_land")){
                        nextPlayThumbnail = nextPlayObj.getString("thumb_land")
                    }
                    if (nextPlayObj.has("notification_start_time")){
                        nextPlayStartTime = nextPlayObj.getInt("notification_start_time")
                        nextPlayStartTime = nextPlayStartTime!!.times(1000)
                    }
                    if (nextPlayObj.has("notification_duration")){
                        nextPlayDuration = nextPlayObj.getInt("notification_duration")
                    }
                    if (nextPlayObj.has("item_id")){
                        nextPlayItemId = nextPlayObj.getString("item_id")
                    }

                }
                // With bumpers and a first cue of "0", the pre-roll moves to the bumpers.
                // bumperVideoCuePoints becomes "0", and "0,300,600" becomes "300,600". A lone "0"
                // has no "0," prefix and stays unchanged.
                if (videoCuePoints.isNotEmpty()){
                    if (videoCuePoints != null && videoCuePoints!=("null") &&
                        zeroIndexCuePointPresent(cuePoints) && _isBumper)
                    {
                        bumperVideoCuePoints = ("0")
                        videoCuePoints = videoCuePoints.removePrefix("0,")
                    }
                }

                // Counting the zero cue as already used makes checkAdPlay treat a position of
                // exactly 0 ms as second 1, so the 0 cue is not matched at the start.
                if (zeroIndexCuePointPresent(cuePoints))
                {
                    cuePointPos++
                }
                // Listeners learn the bumper mode before any source is loaded. playBumperVideo and
                // playMainVideo both need playerView and imaAdsLoader, which exist by this point.
                playerInterface.playerStateReady()
                playerInterface.isBumper(_isBumper)
                if (_isBumper)
                    playBumperVideo()
                else
                    playMainVideo()


                // Built for each new player and read by getStreamRate and updateProgress.
                val builder = DefaultBandwidthMeter.Builder(context)
                bandwidthMeter = builder.build()

                jtvAnalyticsInterface.videoStart()
                playerInterface.getVideoInstance(exoPlayer)
                playerView.setPlayer(exoPlayer)
                // Attach the player to the ads loader; both must run on the main looper.
                val adsLoader = imaAdsLoader!!
                val player = exoPlayer
                adsLoader.setPlayer(player)

                if (pauseTime != 0L){
                    exoPlayer?.let { player -> player.seekTo(pauseTime) }
                }
                exoPlayer?.let { player -> player.playWhenReady = true }
                exoPlayer?.let { player -> player.repeatMode = Player.REPEAT_MODE_OFF }
                exoPlayer?.let { player ->
                    player.addListener(
                    object : Player.Listener {
                        // Ready handling runs only outside ad playback. It refreshes the track
                        // lists, starts the one-second updateProgress loop and the 250 ms progress
                        // loop, and swaps the bumper playlist for the main item once that item is
                        // current. It also reports duration and buffering times. Buffering and
                        // idle stop the progress loop, and ended is only forwarded.
                        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                            when (playbackState) {
                                Player.STATE_READY -> {
                                    if (!isAdRequest) {
                                        val end = System.currentTimeMillis()
                                        videoLoaded()

                                        // updateProgress removes its pending runnable before
                                        // posting, so calling it again does not start a second
                                        // one-second loop.
                                        if (!isVideoStartPlaying || !isVideoPaused) {
                                            isVideoStartPlaying = true
                                            updateProgress()
                                        }
                                        // Update progress
                                        startProgressHandler()
                                        if (!isMainVideoPlaying){
                                            checkCurrentVideo()
                                        }
                                        if (isMainVideoPlaying){
                                            removePlayList()
                                        }

                                        if (_isBumper){
                                            playerInterface.bumperStart(true)
                                        }else{
                                            playerInterface.bumperStart(false)
                                        }
                                        exoPlayer?.let { current ->
                                            playerInterface
                                                .playerDuration(current.duration)
                                        }

                                        playerInterface
                                            .playerStateReady()

                                        // Both buffering events use bufferingStartTime from the
                                        // last STATE_BUFFERING. The stop event carries the
                                        // milliseconds elapsed up to this ready state.
                                        jtvAnalyticsInterface.onBufferingStart(getStreamRate(),bufferingStartTime,getPlayerCurrentPosition())

                                        val bufferingStop = end - bufferingStartTime
                                        jtvAnalyticsInterface.onBufferingStop(getStreamRate(),end,bufferingStop,getPlayerCurrentPosition())

                                        AppUtils.isPlaying = true
                                    }

                                }
                                Player.STATE_ENDED -> playerInterface.playerStateEnd()
                                Player.STATE_BUFFERING -> {
                                    bufferingStartTime = System.currentTimeMillis()
                                    clearProgressMessageHandler()
                                    playerInterface.playerStateBuffering()
                                }
                                Player.STATE_IDLE -> {
                                    clearProgressMessageHandler()
                                    playerInterface.playerStateIdle()
                                }
                            }
                        }

                        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

                        }

                        override fun onPlayerError(error: PlaybackException) {
                            jtvAnalyticsInterface.onPlaybackError()
                        }

                        override fun onTimelineChanged(timeline: Timeline, reason: Int) {

                        }
                    }
                    )
                }
                // stop keeps the loaded sources, so prepare then loads them. The controller is
                // disabled and not auto-shown, so it only appears through showController calls
                // such as those in the next-item and skip checks.
                exoPlayer?.let { player ->
                    player.stop()
                    playerView.visibility = View.VISIBLE
                    exoPlayer?.let { current -> current.prepare() }
                    exoPlayer?.let { current -> current.playWhenReady = true }
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                    playerView.setUseController(false)
                    playerView.setControllerAutoShow(false)
                }
            }
        }
    }

    // Runs at most once. After the main video becomes current, the bumper entries in front of it
    // are removed and the player is prepared again; without a bumper playlist, only prepare runs.
    // For a playlist of [b0, b1, main], i is 2, and two removals of index 0 leave [main].
    private fun removePlayList() {
        if (isRemove)
        {
            return
        }
        isRemove = true
        if (::playlist.isInitialized) {
            val mediaItemsize: Int = synchronized(playlist) { playlist.size }
            if (mediaItemsize > 0) {
                // Remove every playlist entry except the last one.
                val i = synchronized(playlist) { playlist.size } - 1
                var `in` = 0
                // Each pass removes the first item and then increments `in` as a counter. Items
                // shift down after each removal, so only the last one survives.
                while (`in` < i) {
                    val playList = playlist
                    synchronized(playList) {
                        playList.removeMediaSource(0)
                        val next = `in` + 1
                        `in` = next
                    }
                }
            }
        }

        exoPlayer?.let { it.prepare() }
    }

    // Creates a new Handler on the calling thread on each call, so each 250 ms poll schedules its
    // own report one second later. The report pairs the polled position with the player's position
    // and buffered position at that later moment.
    private fun updatePosition(position: Long) {
        val h = Handler()
        h.postDelayed({
            val player = exoPlayer
            if(player != null){
                val buffered: Long = player.bufferedPosition
                exoPlayer?.let {
                    playerInterface.updatePlayerPosition(position, it.currentPosition, buffered)
                }
            }
        }, 1000)
    }

    /**
     * Show skip button
     */
    private fun showSkipButton() {
        // Both skip-button methods keep _isSkipBtnShow in step with what playerInterface was told.
        // onMediaItemTransition reads the flag to hide the button when the item changes.
        _isSkipBtnShow = true
        playerInterface.isSkipBtnShow(true)
    }

    /**
     *  Hide skip button
     */
    private fun hideSkipButton() {
        _isSkipBtnShow = false
        playerInterface.isSkipBtnShow(false)
    }

    private fun hideNextPlayView() {
        isNextPlayShow = false
        playerInterface.hideNextPlayItem()
    }

    // sendEmptyMessage adds a message without removing pending ones. clearProgressMessageHandler
    // removes every pending SHOW_PROGRESS message.
    private fun startProgressHandler() {
        progressHandler.sendEmptyMessage(SHOW_PROGRESS)
    }

    private fun clearProgressMessageHandler() {
        progressHandler.removeMessages(SHOW_PROGRESS)
    }

    private var updateProgressAction: Runnable = Runnable { updateProgress() }

    // Runs about once a second. Outside bumpers and pauses, each tick at 2000 ms or more is
    // counted; the 61st counted tick sends setMediaPause, and every 60th tick after that does too.
    // View time is the position advance since lastViewTime in whole seconds, sent every tick
    // unless paused. At 120 seconds or more a heartbeat is sent and the baseline moves;
    // lastViewTime 10000 with position 131000 gives 121 and a heartbeat.
    private fun updateProgress() {
        removeCallbacks(updateProgressAction)
        postDelayed(updateProgressAction, 1000L)
        exoPlayer?.let { it.duration }
        val pausePosition: Long? = if(exoPlayer == null) 0L else exoPlayer?.currentPosition
        if (!_isBumper){
            if (!isVideoPaused && pausePosition != null){
                if (pausePosition/1000 > 1){
                    if (countPauseTimeCall >= PAUSE_TIME_CALL_DURATION) {
                        if (!isPlayerRelease) {
                            setMediaPause(pausePosition)
                        }
                        countPauseTimeCall = 0
                    }
                    countPauseTimeCall++
                }

            }
        }
        // A position of 0 leaves lastViewTime unset, so the baseline is taken again on the next
        // tick.
        if (lastViewTime == 0L) {
            lastViewTime = pausePosition!!
        }
        val viewTime = ((pausePosition!! - lastViewTime) / 1000).toInt()
        if (!isVideoPaused) {
            playerInterface.sendViewTime(viewTime)
        }
        val clampedViewTime = if (viewTime >= 0) viewTime else 0
        if (clampedViewTime >= HEART_BEAT_VIEW_TIME) {
            if (!isVideoPaused) {
                jtvAnalyticsInterface.videoHeartBeat(getPlayerViewTime(), getPlayerCurrentPosition())
                lastViewTime = pausePosition
            }
        }
        jtvAnalyticsInterface.getPlayerPositionAndViewTime(getPlayerCurrentPosition(), clampedViewTime)
        jtvAnalyticsInterface.getPlayerStreamRate(videoURL, getStreamRate())
        // The first estimate is only stored. After that, any change is reported, with negative
        // estimates reported as 0.
        if (bandwidthMeter != null) {
            if (currentBandWidth == 0L) {
                currentBandWidth = bandwidthMeter!!.bitrateEstimate
            } else if (currentBandWidth != bandwidthMeter!!.bitrateEstimate) {
                currentBandWidth = bandwidthMeter!!.bitrateEstimate
                if (currentBandWidth < 0) {
                    currentBandWidth = 0
                }
                jtvAnalyticsInterface.onBandWidthChange(pausePosition, currentBandWidth, getStreamRate(), getPlayerCurrentPosition())
            }
        }
    }


    // Both track lists are rebuilt each time the player becomes ready outside an ad.
    private fun videoLoaded() {
        getTextTrackInfo()
        getAudioTrackInfo()
    }

    // Exact string match on the first raw entry. The list keeps input order, so "300,0" does not
    // count.
    private fun zeroIndexCuePointPresent(CuePoints: List<String>): Boolean {
        return CuePoints.isNotEmpty() && CuePoints[0] == "0"
    }

    // Only bookkeeping; it does not request ads. When the position's whole second equals a cue's
    // second, it increments cuePointPos and stores that second in prevPoint. For cues [0, 300000],
    // 300400 ms gives second 300 and a match. At 300650 ms the second equals prevPoint, moves to
    // 301 and matches nothing, so that cue is not counted again.
    private fun checkAdPlay(curPos: Long) {
        if(exoPlayer== null) return
        if (VAST_AD == null)
            return;
        if (cues == null || cues!!.isEmpty())
            return;
        var pos = 0L;

        kotlin.runCatching {
            pos = curPos/1000;
        }.onFailure { pos = curPos }

        try {
            if (if (prevPoint != 0L) prevPoint == pos else cuePointPos > 0 && curPos == 0L) {
                pos += 1;
            }
            if (cues != null) {
                var ad = false;
                for (point in cues!!) {
                    kotlin.runCatching {
                        val _pos = (point/1000).toInt();
                        if(_pos.toLong() == pos) {
                            prevPoint = _pos.toLong();
                            ad = true;
                        }
                    }
                }
                if (ad) {
                    cuePointPos += 1;
                    return
                }
            }
            if(isPreload) isPreload = false;
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Position in whole seconds, or 0 without a player. The return inside the inline runCatching
    // leaves the function directly.
    private fun getPlayerCurrentPosition(): Long {
        if (exoPlayer != null) {
            kotlin.runCatching {
                return exoPlayer!!.currentPosition / 1000
            }.onFailure { }
        }
        return 0
    }

    // Same as getPlayerCurrentPosition, but in milliseconds.
    private fun getPlayerPositionMS(): Long {
        if (exoPlayer != null) {
            kotlin.runCatching {
                return exoPlayer?.currentPosition!!
            }.onFailure { }
        }
        return 0
    }

    // Consumes the elapsed time: it returns the whole seconds since lastViewTime and moves
    // lastViewTime to now, so a second call right after returns about 0. Negative results, such as
    // after seeking back, become 0.
    private fun getPlayerViewTime(): Int {
        var viewTime = ((getPlayerPositionMS() - lastViewTime) / 1000).toInt()
        lastViewTime = getPlayerPositionMS()
        if (viewTime < 0) {
            viewTime = 0
        }
        return viewTime
    }

    // Bitrate estimate divided by 1000, so 2500000 bits per second reports 2500. When the meter is
    // missing, the null assertion throws inside runCatching and the previous value is returned.
    private fun getStreamRate(): Long {
        kotlin.runCatching {
            if (exoPlayer != null) {
                videoStreamRate = bandwidthMeter?.bitrateEstimate!! / 1000
            }
        }.onFailure { }
        return videoStreamRate
    }

    // Fills the vMapAdURLV2 template with the pre-, mid- and post-roll URLs and the given cue
    // list, then strips every space. The result is parsed into the DataSpec of the next
    // AdsMediaSource.
    private fun readyVmapVASTAD(cuePoint: String) {
            VMAP_VAST_AD = AppController.getInstance()?.getDmsConfigData("vMapAdURLV2").toString()
            VMAP_VAST_AD = replacePreRollAdUrl(preRollAdUrl,VMAP_VAST_AD)
            VMAP_VAST_AD = replaceMidRollAdUrl(midRollAdUrl,VMAP_VAST_AD)
            VMAP_VAST_AD = replaceCuePoints(cuePoint,
                replacePostRollAdUrl(postRollAdUrl,VMAP_VAST_AD)).replace(" ","")
            Log.e("VMAP_VAST_AD_____"," "+VMAP_VAST_AD)
    }


    // Checked by updateProgress before sending pause reports. readyToPlayVideo resets it to false
    // for a new player.
    private var isPlayerRelease = false
    // Stops the progress loop, then releases and clears the shared player. Later exoPlayer?. calls
    // therefore do nothing, and a new instance can build its own player.
    @SuppressLint("UnsafeOptInUsageError")
    private fun releasePlayerItems() {
        if (!isPreload) {
            Log.e("CurrentPlayingTime","" + exoPlayer?.currentPosition)
        }
        clearProgressMessageHandler()
        isPreload = false
        exoPlayer?.let { it.release() }
        exoPlayer = null
    }

    // Sets COPPA to 1 when a user email is present and the selected profile's age rating is at
    // most maxKidAge, for example 7 against 12. It never sets the value back to 0 on this
    // instance.
    private fun replaceCoppaValue() {
        if (getUserEmail() != ""){
            maxKidAge = AppController.getInstance()?.maxKidAge!!
            selectAge = SharedPreferencesUtil().getSelectedProfileAgeRating(context)
            if (selectAge <= maxKidAge){
                REPLACE_COPPA_VALUE = 1
            }
        }
    }

    // Fills each macro in both the lower- and upper-case spellings. Player size is fixed at 1920
    // by 1080, and the episode and series fields are blank unless content_type is episodic or
    // episode. The random-number macro gets the current time in milliseconds. All values are
    // URL-encoded except the COPPA, privacy and DNT values, which are refreshed first so these
    // macros use the current state.
    private fun replaceMacroInVastAdUrl(vast_url: String): String {
        replaceCoppaValue()
        replaceUsPrivacyAndDnt()
        return vast_url
            .replace("__player-height__","1080")
            .replace("__PLAYER-HEIGHT__","1080")
            .replace("__player-width__","1920")
            .replace("__PLAYER-WIDTH__","1920")
            .replace("__JTV__DEVICE__NUM__", encodeURIComponent(getDeviceNumber()))
            .replace("__jtv__device__id__", encodeURIComponent(getDeviceNumber()))
            .replace("__JTV__DEVICE__ID__", encodeURIComponent(getDeviceNumber()))
            .replace("__jtv__content__id__",encodeURIComponent(content_id))
            .replace("__JTV__CONTENT__ID__",encodeURIComponent(content_id))
            .replace("__jtv__content__episode__",if (content_type == "episodic" || content_type == "episode") encodeURIComponent(content_title) else "")
            .replace("__JTV__CONTENT__EPISODE__",if (content_type == "episodic" || content_type == "episode")encodeURIComponent(content_title) else "")
            .replace("__jtv__content__title__",encodeURIComponent(content_title))
            .replace("__JTV__CONTENT__TITLE__",encodeURIComponent(content_title))
            .replace("__jtv__content__genre__",encodeURIComponent(content_genres))
            .replace("__JTV__CONTENT__GENRE__",encodeURIComponent(content_genres))
            .replace("__jtv__content__language__",encodeURIComponent(content_language))
            .replace("__JTV__CONTENT__LANGUAGE__",encodeURIComponent(content_language))
            .replace("__jtv__content__series__",if (content_type == "episodic" || content_type == "episode")encodeURIComponent(series_title) else "")
            .replace("__JTV__CONTENT__SERIES__",if (content_type == "episodic" || content_type == "episode")encodeURIComponent(series_title) else "")
            .replace("__jtv__content__length__",encodeURIComponent(content_duration.toString()))
            .replace("__JTV__CONTENT__LENGTH__",encodeURIComponent(content_duration.toString()))
            .replace("__jtv__network__",encodeURIComponent(subChannel))
            .replace("__JTV__NETWORK__",encodeURIComponent(subChannel))
            .replace("__jtv__device__type__", encodeURIComponent(getDeviceType()))
            .replace("__JTV__DEVICE__TYPE__", encodeURIComponent(getDeviceType()))
            .replace(
                "__JTV__APP__BUNDLE__",
                encodeURIComponent(getBrand())
            )
            .replace(
                "__JTV__APP__NAME__", encodeURIComponent("StreamApp")
            )
            .replace(
                "__JTV__STORE__URL__", encodeURIComponent(
                    "https://play.google.com/store/apps/details?id=com.example.streamapp"
                )
            )
            .replace(
                "__JTV__DEVICE__MODEL__", encodeURIComponent(
                    getDeviceModel()
                )
            )
            .replace(
                "__JTV__DEVICE__MAKE__",
                encodeURIComponent(getBrand())
            )
            .replace(
                "__JTV__BRAND__NAME__",
                encodeURIComponent(getBrand())
            )
            .replace("__jtv__iris__id__",encodeURIComponent(iris_id))
            .replace("__jtv__iris__context__",encodeURIComponent(iris_context))
            .replace("__JTV__RANDOM__NUMBER__",""+System.currentTimeMillis())
            .replace("__JTV__USER__AGENT__",encodeURIComponent(getDefaultUserAgent()!!))
            .replace("LIVERAMP_EIDS", encodeURIComponent(
                SharedPreferencesUtil().getLiverampId(context).toString()))
            .replace("__JTV__COPPA__VALUE__",REPLACE_COPPA_VALUE.toString())
            .replace("__jtv__coppa__value__",REPLACE_COPPA_VALUE.toString())
            .replace("__JTV__US__PRIVACY__",REPLACE_US_PRIVACY_VALUE)
            .replace("__jtv__us__privacy__",REPLACE_US_PRIVACY_VALUE)
            .replace("__JTV__DNT__VALUE__",REPLACE_DNT_VALUE.toString())
            .replace("__jtv__dnt__value__",REPLACE_DNT_VALUE.toString())
    }

    // Same approach for the stream URL with a smaller macro set. Here the bundle macro gets
    // getBundleId, and the IAB id macro is emptied.
    private fun replaceMacroInVideoUrl(videoURL: String): String {
        replaceCoppaValue()
        replaceUsPrivacyAndDnt()
        return videoURL
            .replace("__JTV__APP__BUNDLE__",encodeURIComponent(getBundleId()))
            .replace("__JTV__APP__NAME__", encodeURIComponent("StreamApp"))
            .replace("__JTV__STORE__URL__", encodeURIComponent("https://play.google.com/store/apps/details?id=com.example.streamapp"))
            .replace("__JTV__WEBSITE__URL__", encodeURIComponent(Constants.WEB_URL))
            .replace("__JTV__CONTENT__GENRE__", encodeURIComponent(content_genres))
            .replace("__JTV__IAB__ID__", "")
            .replace("__JTV__USER__AGENT__", encodeURIComponent(getDefaultUserAgent()!!))
            .replace("__JTV__DEVICE__NUM__", encodeURIComponent(getDeviceNumber()))
            .replace("__JTV__COPPA__VALUE__",REPLACE_COPPA_VALUE.toString())
            .replace("__jtv__coppa__value__",REPLACE_COPPA_VALUE.toString())
            .replace("__JTV__US__PRIVACY__",REPLACE_US_PRIVACY_VALUE)
            .replace("__jtv__us__privacy__",REPLACE_US_PRIVACY_VALUE)
            .replace("__JTV__DNT__VALUE__",REPLACE_DNT_VALUE.toString())
            .replace("__jtv__dnt__value__",REPLACE_DNT_VALUE.toString())
    }

    private fun replaceUsPrivacyAndDnt(){
        // With tracking allowed, the privacy value becomes "1YNN" and DNT 0. Nothing here switches
        // them back.
        if (AppController.getInstance()?.allowTracking == true){
            REPLACE_US_PRIVACY_VALUE = "1YNN"
            REPLACE_DNT_VALUE = 0
        }
    }

    override fun clickOnNextPlayItem() {

    }


    // Reports the position in whole seconds; a null position sends nothing.
    private fun setMediaPause(pausePosition: Long?) {
        if (pausePosition != null) {
            jtvAnalyticsInterface.setVideoPauseTime(pausePosition / 1000)
        }
    }

    // Puts playerView, at full size, into playerLayoutView. It must run after readyToPlayVideo
    // creates playerView.
    private fun setVideoLayout() {
        val pViewParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )


        playerView.layoutParams = pViewParams
        playerLayoutView.addView(playerView)
    }

    // In picture-in-picture mode, playback continues when the app goes to the background.
    // Returning to the foreground always resumes playback.
    override fun applicationSendToBackground() {
        if (!AppUtils.isPipMode){
            exoPlayer?.let { it.playWhenReady = false }
        }
    }

    override fun applicationSendToForeground() {
        exoPlayer?.let { it.playWhenReady = true }
    }

    override fun hideSubTitle() {
        // Uses renderer index 2 directly. selectSubTitleTrack and showSubTitle use the same index,
        // and selectAudioTrack uses 1.
        val params: DefaultTrackSelector.Parameters = trackSelector.parameters
        val paramsBuilder = params.buildUpon()
        // Disable captions.
        paramsBuilder.setRendererDisabled(2, true)
        trackSelector.setParameters(paramsBuilder.build())
    }

    // Seeks 10000 ms back from the current position. Around the seek, analytics get a pause
    // carrying the view time and the position in seconds, then an immediate resume.
    override fun playerBackward() {
        val viewTime = getPlayerViewTime()
        if (exoPlayer != null) {
            jtvAnalyticsInterface.videoPause(
                viewTime, exoPlayer?.currentPosition!! / 1000)
            jtvAnalyticsInterface.videoResume()
            exoPlayer?.let {
                val exoPlayerCurrentPosition: Long = it.currentPosition
                it.seekTo(exoPlayerCurrentPosition - 10000)
            }
        }
    }

    // Mirror of playerBackward, seeking 10000 ms forward.
    override fun playerForward() {
        val viewTime: Int = getPlayerViewTime()
        if (exoPlayer != null) {
            jtvAnalyticsInterface.videoPause(
                viewTime,
                exoPlayer?.currentPosition!!/1000
            )
            jtvAnalyticsInterface.videoResume()
            exoPlayer?.let {
                val exoPlayerCurrentPosition: Long = it.currentPosition
                it.seekTo(exoPlayerCurrentPosition + 10000)
            }
        }
    }

    // Scrubbing holds playback. When scrubbing stops, playback resumes only if the user had not
    // paused, so a paused video stays paused.
    override fun playerOnScrubStart() {
        isSeekBarChange = true
        exoPlayer?.let { it.playWhenReady = false }
    }

    override fun playerOnScrubStop() {
        isSeekBarChange = false
        if (!isVideoPaused) {
            exoPlayer?.let { it.playWhenReady = true }
        }
    }

    // isVideoPaused stops view-time, pause-count and heartbeat reporting in updateProgress until
    // playerPlay clears it. The live-TV flag is kept in step.
    override fun playerPause() {
        if (NavigationSingleton.isLiveTv)
            AppUtils.isLivePlaying = false
        isVideoPaused = true
        val viewTime: Int = getPlayerViewTime()
        exoPlayer?.let {
            jtvAnalyticsInterface.videoPause(viewTime,
                it.currentPosition/1000
            )
            exoPlayer?.let { current -> current.playWhenReady = false }
        }
    }

    override fun playerPlay() {
        if (NavigationSingleton.isLiveTv)
            AppUtils.isLivePlaying = true
        isVideoPaused = false
        jtvAnalyticsInterface.videoResume()
        exoPlayer?.let { it.playWhenReady = true }
    }

    override fun playerSeekTo(position: Long) {
        exoPlayer?.let { it.seekTo(position) }
    }

    // Releases the player and the ads loader, then reports the final position in whole seconds
    // both as view time (negatives as 0) and as position. It then clears the shared player through
    // releasePlayerItems. Nothing happens when no player exists.
    override fun releasePlayer() {
        if (exoPlayer != null) {
            exoPlayer?.let { it.release() }
            imaAdsLoader?.release()

            val viewTime = exoPlayer?.currentPosition
            val viewSeconds = (viewTime!! / 1000).toInt()
            playerInterface.getViewTime(if (viewSeconds < 0){0}else{viewSeconds})
            playerInterface.getPlayerPosition(exoPlayer?.currentPosition!!/1000)
            releasePlayerItems()
        }
    }

    // Only the language is used, and null or the text "null" changes nothing. Enabling renderer 1
    // undoes a disabled audio renderer before the preferred language is set.
    override fun selectAudioTrack(id: String?, label: String?, language: String?) {
        if (language != null && language != "null"){
            val params: DefaultTrackSelector.Parameters = trackSelector.parameters
            val paramsBuilder = params.buildUpon()
            paramsBuilder.setRendererDisabled(1, false)
            paramsBuilder.setPreferredAudioLanguage(language)
            trackSelector.setParameters(paramsBuilder.build())
        }
    }

    // Same steps for captions: renderer 2 is re-enabled and the preferred text language is set,
    // which also reverses hideSubTitle.
    override fun selectSubTitleTrack(id: String?, label: String?, language: String?) {
        if (language != null && language != "null"){
            val params: DefaultTrackSelector.Parameters = trackSelector.parameters
            val paramsBuilder = params.buildUpon()
            paramsBuilder.setRendererDisabled(2, false)
            paramsBuilder.setPreferredTextLanguage(language)
            trackSelector.setParameters(paramsBuilder.build())
        }
    }

    override fun showSubTitle() {
        val params: DefaultTrackSelector.Parameters = trackSelector.parameters
        val paramsBuilder = params.buildUpon()
        // Enable captions.
        paramsBuilder.setRendererDisabled(2, false)
        trackSelector.setParameters(paramsBuilder.build())
    }

    override fun skipVideo() {
        val player = exoPlayer
        if (player != null){
            // Seek to the next item of the timeline. Repeat mode 1 is treated as 0, so skipping does
            // not stay on the same item. With no next item the seek is ignored. When the next index
            // is the current one, that item restarts from its default position.
            player.seekToNextMediaItem()
        }
    }

    override fun changeBrightness(brightness: Float) {

    }

    // Only reports the current view time and the position in seconds; the button itself is not
    // used.
    override fun chromeCastClick(mediaRouteButton: MediaRouteButton) {
        val viewTime: Int = getPlayerViewTime()
        playerInterface.getViewTime(viewTime)
        playerInterface.getPlayerPosition(exoPlayer?.currentPosition!!/1000)
    }

    override fun playerControllerShowHide() {

    }

    // These interface callbacks are empty because this view produces those events and sends them
    // to playerInterface, not to itself.
    override fun getPlayerPosition(position: Long) {

    }

    /**
     *  Get Video current position
     */
    override fun playerCurrentPosition(position: Long) {

    }

    override fun getViewTime(viewTime: Int) {

    }

    override fun getVideoInstance(player: ExoPlayer?) {

    }

    override fun playerDuration(duration: Long) {

    }

    override fun playerStateBuffering() {

    }

    override fun updatePlayerPosition(
        position: Long,
        currentPosition: Long,
        bufferedPosition: Long
    ) {

    }

    override fun sendViewTime(viewTime: Int) {

    }

    override fun playerStateReady() {

    }

    override fun multipleAudioTrack(audioTrack: ArrayList<AudioTrackModel>) {

    }

    override fun multipleSubTitleTrack(subTitleTrack: ArrayList<CCTrackModel>) {

    }

    override fun playerStateEnd() {
    }

    override fun playerStateIdle() {

    }

    override fun playerBackBtnClick() {

    }

    override fun playerControllerHide() {

    }

    override fun skipBtnShowTime(skip_time: Long) {

    }

    override fun isSkipBtnShow(status: Boolean) {

    }

    override fun isBumper(status: Boolean) {

    }

    override fun bumperStart(status: Boolean) {

    }

    override fun bumperEnd() {

    }

    override fun adEventStarted() {

    }

    override fun adEventLoaded() {

    }

    override fun adEventClicked() {

    }

    override fun adEventCompleted() {

    }

    override fun adEventAdBreakReady() {

    }

    override fun adEventAdBreakStart() {

    }

    override fun adEventAdBreakEnd() {

    }

    override fun adEventAdBuffering() {

    }

    override fun adEventAdProgress() {

    }

    override fun adEventAdError() {

    }

    override fun adEventAllAdCompleted() {

    }

    override fun adEventAdBreakFetchError() {

    }

    override fun adEventContentPauseRequest() {

    }

    override fun adEventContentResumeRequest() {

    }

    override fun showNextPlayItem() {

    }

    override fun hideNextPlayItem() {

    }

    override fun closeNextPlay() {

    }

    // Volume 0 mutes without pausing, and unmute restores full volume 1.
    override fun setPlayerMute() {
        exoPlayer?.let { it.volume = 0F }
    }

    override fun setPlayerUnmute() {
        exoPlayer?.let { it.volume = 1F }
    }

    override fun playEpisodeItem(jsonObject: JSONObject) {

    }

    // Turns IMA events into flags, analytics and playerInterface calls. LOADED and STARTED mark an
    // ad request, which suspends the ready-state handler and the skip and next-item checks.
    // COMPLETED and ALL_ADS_COMPLETED clear the request and restart the progress loop. Ads.config
    // always receives prevPoint, the second of the last cue reached.
    override fun onAdEvent(adEvent: AdEvent) {
        Log.e("onAdEvent____"," "+adEvent.type)

        when (adEvent.type) {
            AdEvent.AdEventType.LOADED -> {
                isAdRequest = true
                // After the zero-index ad has played, later ad loads no longer report the player
                // as ready.
                if (!isZeroIndexAdPlayed) {
                    playerInterface.playerStateReady()
                }
                playerInterface.adEventLoaded()
            }
            AdEvent.AdEventType.AD_BREAK_READY -> {
                playerInterface.adEventAdBreakReady()
            }
            AdEvent.AdEventType.STARTED -> {
                isAdRequest = true
                playerInterface.adEventStarted()
            }

            AdEvent.AdEventType.AD_PROGRESS -> {
                playerInterface.adEventAdProgress()
            }
            AdEvent.AdEventType.AD_BREAK_STARTED -> {
                playerInterface.adEventAdBreakStart()
            }

            AdEvent.AdEventType.AD_BREAK_ENDED -> {
                playerInterface.adEventAdBreakEnd()
            }

            AdEvent.AdEventType.AD_BUFFERING -> {
                playerInterface.adEventAdBuffering()
            }

            AdEvent.AdEventType.CLICKED -> {
                playerInterface.adEventClicked()
            }

            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                // Because isZeroIndexAd is cleared here, the cue-dropping steps in COMPLETED and
                // ALL_ADS_COMPLETED only run when an ad finishes without a pause request before
                // it.
                Ads.config(VAST_AD,AD_TAG_ID,AD_PROVIDER,prevPoint)
                if (isZeroIndexAd) {
                    isZeroIndexAd = false
                }
                if (exoPlayer!= null) {
                    // getPlayerViewTime consumes the elapsed time, so videoStartAd receives about
                    // 0 right after videoAdBreakStart.
                    jtvAnalyticsInterface.videoAdBreakStart(getPlayerViewTime(), getPlayerCurrentPosition())
                    jtvAnalyticsInterface.videoStartAd(getPlayerViewTime(), getPlayerCurrentPosition())
                }
                playerInterface.adEventContentPauseRequest()
            }

            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                Ads.config(VAST_AD,AD_TAG_ID,AD_PROVIDER,prevPoint)
                if (exoPlayer!= null) {
                    jtvAnalyticsInterface.videoStopAd(getPlayerViewTime(), getPlayerCurrentPosition())
                    jtvAnalyticsInterface.videoAdBreakStop(getPlayerViewTime(), getPlayerCurrentPosition())
                }
                playerInterface.adEventContentResumeRequest()
                // Playback is restarted explicitly once the ad break ends.
                exoPlayer?.let { it.playWhenReady = true }
            }

            AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> {
                if (exoPlayer!= null) {
                    // A failed break fetch is reported as a complete empty break: start, start ad,
                    // no ad received, then stop.
                    jtvAnalyticsInterface.videoAdBreakStart(getPlayerViewTime(), getPlayerCurrentPosition())
                    jtvAnalyticsInterface.videoStartAd(getPlayerViewTime(), getPlayerCurrentPosition())
                    jtvAnalyticsInterface.videoNoAdReceived(getPlayerViewTime(), getPlayerCurrentPosition())
                    jtvAnalyticsInterface.videoAdBreakStop(getPlayerViewTime(), getPlayerCurrentPosition())
                }
                playerInterface.adEventAdBreakFetchError()
            }
            AdEvent.AdEventType.COMPLETED -> {
                exoPlayer?.let {
                    playerInterface
                        .playerDuration(it.duration)
                }
                startProgressHandler()
                isAdRequest = false
                // After the zero-index ad, the smallest cue (0 ms when the first raw entry is "0")
                // is dropped from cues, so checkAdPlay no longer matches it.
                if (!isZeroIndexAdPlayed && zeroIndexCuePointPresent(cuePoints)) {
                    isZeroIndexAdPlayed = true
                }
                if (isZeroIndexAd) {
                    isZeroIndexAd = false
                    if (cues!!.isNotEmpty()) {
                        (cues as ArrayList<Long>).removeAt(0)
                    }
                }
                playerInterface.adEventCompleted()
            }
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                exoPlayer?.let {
                    playerInterface
                        .playerDuration(it.duration)
                }
                startProgressHandler()
                isAdRequest = false
                if (!isZeroIndexAdPlayed && zeroIndexCuePointPresent(cuePoints)) {
                    isZeroIndexAdPlayed = true
                }
                if (isZeroIndexAd) {
                    isZeroIndexAd = false
                    if (cues!!.isNotEmpty()) {
                        (cues as ArrayList<Long>).removeAt(0)
                    }

                    // Without bumpers, the main video is loaded again once the zero-index ads are
                    // done.
                    if (!_isBumper)
                        playMainVideo() //Play main video after zero index oparation
                }
                playerInterface.adEventAllAdCompleted()
            }
            else -> {
            }
        }
    }

    // An ad error ends the request and applies the same zero-index cleanup. It loads the main
    // video when no bumper list exists, then reports a missing ad and the end of the break.
    override fun onAdError(adErrorEvent: AdErrorEvent) {
        Log.e("onAdEvent____","adErrorEvent ")
        isAdRequest = false
        if (isZeroIndexAd) {
            isZeroIndexAd = false
            if (cues!!.isNotEmpty()) {
                (cues as ArrayList<Long>).removeAt(0)
            }
            if (bumperRollList == null){
                playMainVideo()
            }
        }
        playerInterface.adEventAdError()

        Ads.config(VAST_AD,AD_TAG_ID,AD_PROVIDER,prevPoint)
        jtvAnalyticsInterface.videoNoAdReceived(getPlayerViewTime(), getPlayerCurrentPosition())
        jtvAnalyticsInterface.videoAdBreakStop(getPlayerViewTime(), getPlayerCurrentPosition())
    }

    // playBumperVideo and playMainVideo each add one of these listeners. It tracks moves between
    // bumper items and the main video and reports the first rendered frame.
    inner class MyPlayerListener : Player.Listener {
 /**
  * Recognises the main video by comparing the item URI with videoURL. For a bumper, reasons 1 and
  * 2 (automatic advance and seek) first close the previous bumper in analytics. The bumper_url
  * entry at the player's current index is then configured, and a skip time is set when skip is
  * true and skip_time exists. Any failure, such as an index past the end of bumperRollArray, is
  * caught and printed.
  */
 @SuppressLint("SuspiciousIndexOf")
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            if (mediaItem != null) {
                try {
                    val uri: Uri = mediaItem.localConfiguration!!.uri
                    val url = uri.toString()
                    if (_isSkipBtnShow) {
                        hideSkipButton()
                    }
                    if (url == videoURL) {
                        _isBumper = false
                        playerInterface.isBumper(_isBumper)
                        exoPlayer?.let {
                            playerInterface.playerDuration(it.duration)
                        }
                        playerInterface.bumperEnd()
                        if (bumperRollArray != null){
                            jtvAnalyticsInterface.bumperStop()
                        }
                    } else {
                        val previousIndex = currentMediaItemIndex
                        if (reason == 1 || reason == 2) {
                            Log.d("onMediaItemTransition111", "Video ${previousIndex + 1} ended")
                            jtvAnalyticsInterface.bumperStop()
                        }
                        Log.d(
                            "onMediaItemTransition111",
                            "Video ${currentMediaItemIndex + 1} started"
                        )

                        val medial_index = exoPlayer?.currentMediaItemIndex
                        val mediaData = bumperRollArray!![medial_index!!] as JSONObject
                        Bumper.config(mediaData)
                        currentMediaItemIndex = exoPlayer?.currentMediaItemIndex!!
                        jtvAnalyticsInterface.bumperStart()
                        if (mediaData.has("skip") && mediaData.has("skip_time")) {
                            if (mediaData.getBoolean("skip")) {
                                skipTimer =  mediaData.getLong("skip_time")
                                playerInterface.skipBtnShowTime(skipTimer!!)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Load time is wall-clock milliseconds since readyToPlayVideo began; starting at 1000 and
         * rendering at 2800 gives 1800. It is sent with the stream rate and the position in
         * seconds.
         */
        override fun onRenderedFirstFrame() {
            if (!isRenderFirstFrame) {
                isRenderFirstFrame = true
                val currentStreamRate = getStreamRate()
                val loadTime = System.currentTimeMillis() - playerStartTime
                val currentPosition = getPlayerCurrentPosition()
                jtvAnalyticsInterface.videoLoadComplete(currentStreamRate, loadTime, currentPosition)
            }
        }
        override fun onPlaybackStateChanged(state: Int) {

        }
    }

}

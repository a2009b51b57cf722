/*
 * Builds a video player's control overlay entirely in code and connects it to a host through
 * PlayerControllerInterface. Button clicks, scrubbing and brightness changes are forwarded to
 * playerInterface, and the host reports player state back by calling this view's own overrides of
 * the same interface. The init block first reads the item JSON into flags and next-item data, then
 * creates the views, lays them out in dependency order and starts with the controls hidden.
 * playerDuration later parses cue points and builds the time bar, whose scrub callbacks drive the
 * thumbnail preview and the seek. Shared flags such as isPauseVideo, seekEnabled and
 * isControllerShowing tie the play and pause buttons, the next-item countdown and the auto-hide
 * timer together.
 */
package com.daldatro.dovechannel.player.playerComponent

import androidx.media3.common.C
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.TimeBar
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.CustomImageViewComponent
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomMidTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.parser.EpisodeDetailsParser
import com.daldatro.dovechannel.player.bifSupport.BaseIndexFrames
import com.daldatro.dovechannel.player.bifSupport.ImageFrame
import com.daldatro.dovechannel.player.overlay.EpisodeOverlay
import com.daldatro.dovechannel.player.overlay.SettingsOverlay
import com.daldatro.dovechannel.player.playerModel.AudioTrackModel
import com.daldatro.dovechannel.player.playerModel.CCTrackModel
import com.daldatro.dovechannel.utils.AppUtils
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.formatMillisecondsToHMS
import com.daldatro.dovechannel.utils.relativeLayoutMatchMatch
import com.daldatro.dovechannel.utils.relativeLayoutWrapWrap
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.media3.exoplayer.ExoPlayer
import androidx.mediarouter.app.MediaRouteButton
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.Formatter
import java.util.Locale

/**
 * Full-screen control overlay that also implements PlayerControllerInterface, so the host can push
 * duration, position, track lists, ad events and bumper state into it. Sizes and margins branch on
 * isTablet throughout. jsonObject may be null, in which case every optional flag keeps its default
 * and no episode list is requested.
 */
class PlayerControllerComponent @JvmOverloads constructor(
        context: Context,
        private val playerInterface: PlayerControllerInterface,
        jsonObject: JSONObject? = null,
        private val window: Window,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : RelativeLayout(context, attrs, defStyleAttr), PlayerControllerInterface {

    /**
     * Cue-point times in milliseconds, filled by convertToLongArray. It stays unset when the item
     * has no cuepoints string, and setCuePointSeekbarLayout reads it inside a try for that reason.
     */
    private lateinit var adGroupTimesMs: LongArray
    /**
     * Number of entries in adGroupTimesMs, passed to the time bar as the ad group count.
     */
    private var adCount = 0
    /**
     * One flag per cue point, same length as adGroupTimesMs, all false after parsing.
     */
    private lateinit var playedAdGroups: BooleanArray

    /**
     * Main-looper handler behind the next-item countdown. It is assigned anew on every
     * nextPlayProgressUpdate call, and forceHideNextPlayView clears whatever it holds.
     */
    private lateinit var handler: Handler
    /**
     * Runs hideAction for the controller auto-hide timer.
     */
    private var timeOutHandler = Handler()

    /**
     * Last duration from playerDuration. updatePreviewX treats 0 as "unknown" and returns x = 0.
     */
    private var playerDuration: Long = 0
    private var playerPosition: Long = 0
    private var imageThumb: ImageFrame? = null
    private var bitmapThumb: Bitmap? = null

    /**
     * When false, the time bar's touch listener consumes every touch, so scrubbing is blocked.
     * Both setCuePointSeekbarLayout and the bumper callbacks write it.
     */
    private var seekEnabled = true
    /**
     * Starts true, so the showHideController call at the end of init takes its hide branch and the
     * overlay first appears hidden.
     */
    private var isControllerShowing = true
    /**
     * True after the user pauses from the playImageView click. It stops the next-item countdown
     * from rescheduling and keeps showNextPlayItem from starting it.
     */
    private var isPauseVideo = false
    /**
     * Next-item countdown value on the 0..100 progress indicator, raised by 5 per tick.
     */
    private var progressStatus = 0
    /**
     * Set only in showNextPlayItem. Once true, rewinding or starting a scrub hides the next-item
     * card, and resuming restarts the countdown.
     */
    private var isNextPlayProgressUpdate = false
    /**
     * Kept so a rebuilt time bar can drop its previous scrub listener before adding a new one.
     */
    private var scrubListener: TimeBar.OnScrubListener? = null

    /**
     * Comma-separated cue-point seconds from the item JSON. An empty string means no ad markers.
     */
    private var cuepoints = ""
    private var title = ""

    private var type = ""
    private var subscriber_type = ""
    private var series_item_id = ""

    /**
     * Audio and subtitle track lists handed to SettingsOverlay. The host replaces them through
     * multipleAudioTrack and multipleSubTitleTrack.
     */
    private var multipleAudio = ArrayList<AudioTrackModel>()
    private var multipleSubTitle = ArrayList<CCTrackModel>()

    /**
     * Languages from the last selectSubTitleTrack and selectAudioTrack calls. hideSubTitle resets
     * the subtitle one to an empty string.
     */
    private var selectSubTitle: String? = ""
    private var selectAudioTrack: String? = ""

    private val isTablet = checkTablet(context)

    //Next Play-Objects
    private var _isNextPlay = false
    /**
     * Assigned only when the JSON has next_item, and then _isNextPlay is true.
     */
    private lateinit var nextPlayObj: JSONObject
    private var nextPlayThumbnail: String? = null
    /**
     * Stored in milliseconds: the JSON value in seconds is multiplied by 1000 during init, so 30
     * becomes 30000. nextPlayDuration is stored unscaled.
     */
    private var nextPlayStartTime: Int? = null
    private var nextPlayDuration: Int? = null
    private var nextPlayItemId: String? = null

    private var isPreRollStatus = false
    private var isTrailer = false
    private var isPromo = false
    private var jsonArray: JSONArray? = null

    private lateinit var parentView : RelativeLayout
    private lateinit var centerView : RelativeLayout
    private lateinit var bottomView : RelativeLayout
    private lateinit var skipBtnView : RelativeLayout
    private lateinit var nextPlayView : RelativeLayout
    private lateinit var brightnessView : RelativeLayout
    private lateinit var chromeCastView : RelativeLayout
    private lateinit var bifView : LinearLayout
    private lateinit var bifPreView : LinearLayout

    private lateinit var backImageView : CustomImageViewComponent
    private lateinit var pauseImageView : CustomImageViewComponent
    private lateinit var playImageView : CustomImageViewComponent
    private lateinit var rewindImageView : CustomImageViewComponent
    private lateinit var forwardImageView : CustomImageViewComponent
    private lateinit var settingImageView : CustomImageViewComponent
    private lateinit var episodeImageView : CustomImageViewComponent
    private lateinit var nextPlayImageView : ShapeableImageView
    private lateinit var _nextPlayImageView : CustomImageViewComponent
    private lateinit var brightnessImageView : CustomImageViewComponent
    private lateinit var nextPlayProgress : CircularProgressIndicator
    private lateinit var brightnessSeekBar : SeekBar
    private lateinit var bifImageView : CustomImageViewComponent
    private lateinit var mediaRouteBtn : MediaRouteButton
    private lateinit var cuePointSeekbar : DefaultTimeBar
    private lateinit var exoPosition : CustomSmallTextView
    private lateinit var exoDuration : CustomSmallTextView
    private lateinit var trackProgressTime : CustomSmallTextView
    private lateinit var skipTxt : CustomSmallTextView
    private lateinit var videoTitle : CustomMidTextView

    private lateinit var formatBuilder: StringBuilder
    private lateinit var formatter: Formatter

    companion object{
        /**
         * Bitmap index frames for the scrub preview, held in the companion so it is shared by
         * every instance. While it is null, the scrub preview stays hidden and loadPreview only
         * moves the preview and updates the time text.
         */
        @JvmField var baseIndexFrames : BaseIndexFrames ?=null
    }

    /**
     * Parsing happens before any view is built, because several layout helpers read isTrailer,
     * isPromo, type and title when they set visibility and text.
     */
    init {
        if (jsonObject != null){
            // Every key is checked with has() first, so a missing key leaves the default in place
            // instead of throwing.
            if (jsonObject.has("cuepoints")){
                cuepoints = jsonObject.getString("cuepoints")
            }
            if (jsonObject.has("title")){
                title = jsonObject.getString("title")
            }
            if (jsonObject.has("next_item")){
                _isNextPlay = true
                nextPlayObj = jsonObject.getJSONObject("next_item")
                if (nextPlayObj.has("thumb_land")){
                    nextPlayThumbnail = nextPlayObj.getString("thumb_land")
                }
                if (nextPlayObj.has("notification_start_time")){
                    nextPlayStartTime = nextPlayObj.getInt("notification_start_time")
                    nextPlayStartTime = nextPlayStartTime!! * 1000
                }
                if (nextPlayObj.has("notification_duration")){
                    nextPlayDuration = nextPlayObj.getInt("notification_duration")
                }
                if (nextPlayObj.has("item_id")){
                    nextPlayItemId = nextPlayObj.getString("item_id")
                }
            }

            if (jsonObject.has("trailer")){
                isTrailer = jsonObject.getBoolean("trailer")
            }
            if (jsonObject.has("is_promo"))
                isPromo = jsonObject.getBoolean("is_promo")

            // The details object supplies type, subscriber_type and series_item_id.
            // subscriber_type later decides whether ad markers are drawn.
            if (jsonObject.has("details")){
                val detailsObj = jsonObject.getJSONObject("details")
                if (detailsObj.has("type")) {
                    type = detailsObj.getString("type")
                }
                if (detailsObj.has("subscriber_type")) {
                    subscriber_type = detailsObj.getString("subscriber_type")
                }
                if (detailsObj.has("series_item_id")) {
                    series_item_id = detailsObj.getString("series_item_id")
                }

                // An "episode" item always requests the episode list. An "episodic" item requests
                // it only when series_item_id is neither empty nor the literal text "null". Any
                // other type requests nothing, so jsonArray stays null.
                when (type) {
                    "episode" -> {
                        callEpisodeList(series_item_id)
                    }

                    "episodic" -> {
                        if (series_item_id != "" && series_item_id != "null") {
                            callEpisodeList(series_item_id)
                        }
                    }
                }
            }
        }
        // The containers are created before the child views because the layout helpers add into
        // them and read the ids assigned below.
        parentView = RelativeLayout(context)
        centerView = RelativeLayout(context)
        bottomView = RelativeLayout(context)
        skipBtnView = RelativeLayout(context)
        nextPlayView = RelativeLayout(context)
        brightnessView = RelativeLayout(context)
        chromeCastView = RelativeLayout(context)

        // The preview column stacks the bordered thumbnail frame above the time text and stays
        // GONE until a scrub starts.
        bifView = LinearLayout(context)
        bifPreView = LinearLayout(context)
        bifPreView.orientation = LinearLayout.VERTICAL
        bifPreView.visibility = View.GONE
        bifView.background = ResourcesCompat.getDrawable(resources, R.drawable.video_frame, null)
        val padding = dpToPx(context, 2)
        bifView.setPadding(padding, padding, padding, padding)
        val preViewLayoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        preViewLayoutParams.addRule(ALIGN_PARENT_BOTTOM)
        // Lifts the preview above the time bar: 90 dp on tablets, 50 dp on phones.
        val bifMarginDp = if (isTablet){
            90
        }else{
            50
        }
        val bif_margin_bottom = dpToPx(context, bifMarginDp)
        preViewLayoutParams.setMargins(0, 0, 0, bif_margin_bottom)
        bifPreView.layoutParams = preViewLayoutParams
        bifView.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        bifPreView.addView(bifView)

        // The bottom strip holds the time bar, the position and duration labels, the skip button
        // and the next-item card. Its height is 220 dp on tablets and 150 dp on phones.
        val relativeLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT,
            if (isTablet){
                dpToPx(context,180+40)
            }else{
                dpToPx(context,150)
            }
        )
        relativeLayoutParams.addRule(ALIGN_PARENT_BOTTOM)
        relativeLayoutParams.setMargins(dpToPx(context,15), dpToPx(context,15), dpToPx(context,15),
            if (isTablet) dpToPx(context,30+15)else dpToPx(context,15))
        bottomView.layoutParams = relativeLayoutParams

        // Ids are generated here, before setSettingBntLayout and the rewind and forward layouts,
        // because those place their views BELOW chromeCastView or beside centerView by id.
        chromeCastView.id = generateViewId()
        chromeCastView.background = ContextCompat.getDrawable(context, R.drawable.button_bg)
        centerView.id = generateViewId()
        val centerViewParams = relativeLayoutWrapWrap()
        centerViewParams.addRule(CENTER_IN_PARENT)
        centerView.layoutParams = centerViewParams
        parentView.setBackgroundColor(ContextCompat.getColor(context, R.color.player_color))
        parentView.layoutParams = relativeLayoutMatchMatch()

        backImageView = CustomImageViewComponent(context)
        pauseImageView = CustomImageViewComponent(context)
        playImageView = CustomImageViewComponent(context)
        rewindImageView = CustomImageViewComponent(context)
        forwardImageView = CustomImageViewComponent(context)
        settingImageView = CustomImageViewComponent(context)
        episodeImageView = CustomImageViewComponent(context)
        nextPlayImageView = ShapeableImageView(context)
        _nextPlayImageView = CustomImageViewComponent(context)
        brightnessImageView = CustomImageViewComponent(context)
        nextPlayProgress = CircularProgressIndicator(context)
        brightnessSeekBar = SeekBar(context, null, R.style.CustomSeekBar)
        bifImageView = CustomImageViewComponent(context)
        mediaRouteBtn = MediaRouteButton(context)
        cuePointSeekbar = DefaultTimeBar(context, null)
        exoPosition = CustomSmallTextView(context)
        exoDuration = CustomSmallTextView(context)
        trackProgressTime = CustomSmallTextView(context)
        skipTxt = CustomSmallTextView(context)
        videoTitle = CustomMidTextView(context)

        // Add order sets z-order inside parentView. Views added later by the layout helpers draw
        // above these four containers.
        parentView.addView(chromeCastView)
        parentView.addView(bottomView)
        parentView.addView(centerView)
        parentView.addView(bifPreView)

        // formatBuilder is reused by stringForTime, which clears it before each format.
        formatBuilder = StringBuilder()
        formatter = Formatter(formatBuilder, Locale.getDefault())

        // Order matters. setSettingBntLayout assigns the id that setEpisodeBntLayout places below.
        // setExoDurationLayout must run before setSkipBtnLayout and setNextPlayViewLayout, which
        // anchor to exoDuration's id.
        setBackBtnLayout()
        setPauseBtnLayout()
        setPlayBtnLayout()
        setRewindBtnLayout()
        setForwardBtnLayout()
        setSettingBntLayout()
        setEpisodeBntLayout()
        setBrightnessLayout()
        setChromeCastBtnLayout()
        setExoPositionLayout()
        setExoDurationLayout()
        setVideoTitleLayout()
        setBifViewLayout()
        setSkipBtnLayout()
        setNextPlayViewLayout()
        // setViewOnclick wires play, pause, forward and rewind after those views exist. The time
        // bar is not built here but later, in playerDuration.
        setViewOnclick()
        // isControllerShowing is true at this point, so this call hides parentView and schedules
        // no timer.
        showHideController()
        this.addView(parentView)
    }

    /**
     * Posted by hideController and removed by showHideController. hideAction is declared after
     * init, but it is only read when hideController or removeCallbacks run, which happens after
     * construction.
     */
    private val hideAction = Runnable { hide() }
    private fun hide() {
        parentView.visibility = GONE
        isControllerShowing = false
    }

    /**
     * Fills jsonArray from the parser's callback. Until that callback runs, jsonArray is null and
     * the episode overlay receives null.
     */
    private fun callEpisodeList(seriesItemId: String) {
        EpisodeDetailsParser().getEpisodeList(seriesItemId) { jsonArray = it }
    }

    /**
     * Toggles the overlay. Showing also arms a 5 s auto-hide, and hiding leaves no timer pending.
     * Any earlier pending hide is removed first, so repeated taps never stack several timers.
     */
    private fun showHideController() {
        timeOutHandler.removeCallbacks(hideAction)
        if (!isControllerShowing) {
            if (parentView.visibility != View.VISIBLE) {
                parentView.visibility = View.VISIBLE
                isControllerShowing = true
            }
            hideController()
        } else {
            parentView.visibility = View.GONE
            isControllerShowing = false
        }
    }

    /**
     * Turns the cue-point string into ad marker data, e.g. "5,30,60" gives [5000, 30000, 60000],
     * adCount 3 and three false played flags. Each comma-separated part must parse as a whole
     * number, otherwise toLong throws, and parts with surrounding spaces count as unparseable.
     */
    private fun convertToLongArray(cuepointsString: String) {
        val stringArray = cuepointsString.split(",")
        val longArray = stringArray.map { it.toLong() * 1000 }.toLongArray()
        Log.e("cuepointsLongArray"," ${longArray.contentToString()}")
        val size = longArray.size

        adGroupTimesMs = longArray
        adCount = size
        playedAdGroups = BooleanArray(size)
        for (i in 0..<size){
            playedAdGroups[i] = false
        }
    }

    private fun setSeekEnabled(seek :Boolean){
        seekEnabled = seek
    }

    /**
     * Schedules hideAction once, 5000 ms from now, on timeOutHandler.
     */
    private fun hideController() {
        timeOutHandler.postDelayed(hideAction, 5000)
    }

    /**
     * Drives the next-item ring: every 500 ms it adds 5, so it goes from 0 to 100 in 20 ticks,
     * about 10 s. Each tick schedules the next one unless the video is paused. Resuming restarts
     * the loop from the current progressStatus.
     */
    private fun nextPlayProgressUpdate(){
        handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            progressStatus += 5
            nextPlayProgress.progress = progressStatus
            if (!isPauseVideo){
                nextPlayProgressUpdate()
            }
        },500)
    }

    /**
     * Hides at once without touching the auto-hide timer.
     */
    private fun forceHideController() {
        parentView.visibility = View.GONE
        isControllerShowing = false
    }

    /**
     * Hides the next-item card and drops every pending countdown tick posted to handler.
     */
    private fun forceHideNextPlayView(){
        hideNextPlayItem()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Moves the preview horizontally to follow the scrub position, writes the time text, and then
     * picks the thumbnail whose frame interval contains the position.
     */
    private fun loadPreview(seekBar: TimeBar, position: Long) {
        val progress = updatePreviewX(position.toInt(),playerDuration.toInt())
        bifPreView.x = progress.toFloat()
        trackProgressTime.text = stringForTime(position)
        if (baseIndexFrames == null) return
        // For each index i the test is timestamps[i] <= position < timestamps[i + 1]. With
        // timestamps [0, 10000, 20000, 30000], this loop checks i 0 and 1, so a position of 12000
        // selects images[1].
        for (i in 0..<baseIndexFrames!!.timestamps!!.size-2) {
            try {
                if (baseIndexFrames!!.timestamps!![i]!!.toInt() <= position && position < baseIndexFrames!!.timestamps!![i + 1]!!.toInt()) {
                    Log.e("BIF_PROGRESS", "BIF_PROGRESS")
                    // While a thumbnail is shown, the position and duration labels are hidden.
                    // onScrubStop makes them visible again.
                    exoPosition.visibility = View.GONE
                    exoDuration.visibility = View.GONE
                    imageThumb = baseIndexFrames!!.images!![i]
                    bitmapThumb = BitmapFactory.decodeByteArray(imageThumb!!.image, 0, imageThumb!!.image.size)
                    bifImageView.setImageBitmap(bitmapThumb)
                }
            }catch (e:Throwable){
                Log.e("PlayerActivity", "loadPreview " + e.message)
                e.printStackTrace()
            }
        }
    }

    private fun onProgressSeekTracking(
        seekBar: TimeBar,
        position: Long
    ) {
        loadPreview(seekBar,position)
    }

    /**
     * The back button is 60 dp square on tablets and 50 dp on phones, pinned top left.
     */
    private fun setBackBtnLayout() {
        val imageViewParams = LayoutParams(
            if (isTablet) dpToPx(context, 60)else dpToPx(context, 50),
            if (isTablet) dpToPx(context, 60) else dpToPx(context, 50)
        )
        val margin1 = dpToPx(context, 15)
        val margin2 = if (isTablet) dpToPx(context, 30) else dpToPx(context, 20)
        val margin3 = dpToPx(context, 0)
        val margin4 = dpToPx(context, 0)
        imageViewParams.setMargins(margin1,margin2,margin3,margin4)
        backImageView.setDrawable(R.drawable.back)
        backImageView.layoutParams = imageViewParams
        parentView.addView(backImageView)
        // The player is released before the host handles the back action.
        backImageView.setOnClickListener {
            Log.e("backImageView","backImageView")
            playerInterface.releasePlayer()
            playerInterface.playerBackBtnClick()
        }
    }

    /**
     * The thumbnail is 180x120 dp on tablets and 120x80 dp on phones, stretched with FIT_XY. The
     * time text is added below it inside the vertical preview column.
     */
    private fun setBifViewLayout() {
        val imageViewParams = LayoutParams(
            if (isTablet) dpToPx(context, 180) else dpToPx(context, 120),
            if (isTablet) dpToPx(context, 120) else dpToPx(context, 80)
        )
        bifImageView.scaleType = ImageView.ScaleType.FIT_XY
        bifImageView.layoutParams = imageViewParams

        bifView.addView(bifImageView)

        val customTextViewParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        customTextViewParams.setMargins(0, dpToPx(context, 2), 0, 0)
        customTextViewParams.gravity = CENTER_HORIZONTAL
        trackProgressTime.setTextColor(ContextCompat.getColor(trackProgressTime.context, R.color.white))
        trackProgressTime.textSize = 14f
        trackProgressTime.textAlignment = TEXT_ALIGNMENT_CENTER
        trackProgressTime.setShadowLayer(15f, 2f, 2f, ContextCompat.getColor(trackProgressTime.context, R.color.black))
        trackProgressTime.layoutParams = customTextViewParams
        bifPreView.addView(trackProgressTime)
    }

    /**
     * Returns the preview's x so it stays centred over the thumb on the time bar and inside the
     * parent. Example at density 2: bar left 100 and right 900 give offset 16, track 116..884 and
     * width 768. At 50 % the thumb sits at 500, so a 200 px preview spans 400..600. With left 0
     * and parent end 1000, the result is 400.
     */
    private fun updatePreviewX(progress: Int, max: Int): Int {
        // A zero duration returns 0 before any division.
        if (max == 0) {
            return 0
        }
        // bifPreView must already be attached, as it is inside parentView, for the cast and the
        // measured sizes to hold.
        val parent = bifPreView.parent as ViewGroup
        val layoutParams = bifPreView.layoutParams
        layoutParams as ViewGroup.MarginLayoutParams
        val percent = progress.toFloat() / max.toFloat()
        val baseViewX = bifPreView.left
        val endOfParent = parent.width - parent.paddingRight - layoutParams.rightMargin
        // Half of 16 dp is taken off each end of the bar, so the thumb track is 8 dp inside the
        // bar's left and right.
        val paddingOffset =
            dpToPx(resources.displayMetrics,16) / 2
        val startPadding = cuePointSeekbar.left.toFloat() + paddingOffset
        val endPadding = cuePointSeekbar.right.toFloat() - paddingOffset
        val usableTrackWidth = endPadding - startPadding
        val thumbPosition = (usableTrackWidth * percent) + startPadding
        val thumbLeft = thumbPosition - (bifPreView.width / 2.0f)
        val thumbRight = thumbLeft + bifPreView.width
        var baseThumbX = baseViewX
        // Three cases. If the preview fits, it is centred on the thumb. If it would overflow on
        // the right, it is pinned flush to the parent end, e.g. parent end 950 and width 200 give
        // 750. If it would start left of the view's own left, it stays at that left.
        if (thumbLeft >= baseViewX && thumbRight <= endOfParent) {
            baseThumbX = thumbLeft.toInt()
        } else if (thumbLeft >= baseViewX) {
            baseThumbX = endOfParent - bifPreView.width
        }
        return baseThumbX
    }


    /**
     * The vertical brightness control sits on the left, centred vertically and pulled 20 dp past
     * the edge.
     */
    private fun setBrightnessLayout() {
        val layoutParams = relativeLayoutWrapWrap()
        layoutParams.addRule(CENTER_VERTICAL)
        layoutParams.leftMargin = dpToPx(context,-20)
        brightnessView.layoutParams = layoutParams
        parentView.addView(brightnessView)

        val seekWidth1 = dpToPx(context, 120)
        val seekHeight1 =  dpToPx(context, 150)

        val seekParams1 = RelativeLayout.LayoutParams(seekWidth1, seekHeight1).apply {}
        val trackColor = ColorStateList.valueOf(Color.WHITE)
        val thumbColor = ColorStateList.valueOf(Color.WHITE)

        brightnessSeekBar.apply {
            id = generateViewId()
            // Rotating 270 degrees turns the horizontal seek bar vertical, so dragging up raises
            // the value.
            rotation = 270f
            max = 100
            isIndeterminate = false
            splitTrack = false
            progressDrawable = ContextCompat.getDrawable(context, R.drawable.seekbar_background_custom)
            progressTintList = trackColor
            thumbTintList = thumbColor
            this.layoutParams = seekParams1
        }
        // The start value of 70 is set before the listener is attached, so it sends no brightness
        // change.
        brightnessSeekBar.progress = 70
        brightnessView.addView(brightnessSeekBar)

        val brightnessImageViewParams = LayoutParams(
            dpToPx(context, 120),
            dpToPx(context, 25)
        )
        brightnessImageViewParams.addRule(BELOW, brightnessSeekBar.id)
        brightnessImageView.setDrawable(R.drawable.brightness)
        brightnessImageView.layoutParams = brightnessImageViewParams
        brightnessView.addView(brightnessImageView)

        brightnessSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Maps 0..100 to 0.0..1.0 for the host, e.g. 70 becomes 0.7.
                playerInterface.changeBrightness(progress.toFloat().div(100))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
    }

    /**
     * The cast button frame is pinned top right. It is hidden for trailers and promos, and
     * bumperStart and bumperEnd may change that later.
     */
    private fun setChromeCastBtnLayout() {
        val imageViewParams = LayoutParams(
            if (isTablet) dpToPx(context, 60)else dpToPx(context, 50),
            if (isTablet) dpToPx(context, 60) else dpToPx(context, 50)
        )
        val margin1 = dpToPx(context, 0)
        val margin2 = if (isTablet) dpToPx(context, 30) else dpToPx(context, 20)
        val margin3 = dpToPx(context, 15)
        val margin4 = dpToPx(context, 0)
        imageViewParams.setMargins(margin1,margin2,margin3,margin4)
        imageViewParams.addRule(ALIGN_PARENT_RIGHT)
        chromeCastView.layoutParams = imageViewParams

        val mediaRouteBtnParams = LayoutParams(
            if (isTablet) dpToPx(context, 60)else dpToPx(context, 50),
            if (isTablet) dpToPx(context, 60) else dpToPx(context, 50)
        )
        mediaRouteBtn.layoutParams = mediaRouteBtnParams
        chromeCastView.addView(mediaRouteBtn)
        if (isTrailer || isPromo){
            chromeCastView.visibility = GONE
        }else{
            chromeCastView.visibility = VISIBLE
        }

        // The route button is passed on, so the host handles the cast click with the view itself.
        mediaRouteBtn.setOnClickListener {
            playerInterface.chromeCastClick(mediaRouteBtn)
        }
    }

    /**
     * Called from playerDuration, possibly more than once. It restyles the time bar, sets the
     * duration, optionally draws ad markers, sets seek permission and reattaches a fresh scrub
     * listener.
     */
    private fun setCuePointSeekbarLayout(duration: Long) {
        val customSeekbarParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        customSeekbarParams.addRule(ALIGN_PARENT_BOTTOM)
        val bottom = dpToPx(context, 25)
        customSeekbarParams.setMargins(0,bottom,0,0)
        cuePointSeekbar.id = R.id.pgb_default
        cuePointSeekbar.setScrubberColor(ContextCompat.getColor(cuePointSeekbar.context, R.color.default_scrubber_color))
        cuePointSeekbar.setUnplayedColor(ContextCompat.getColor(cuePointSeekbar.context, R.color.default_unplayed_color))
        cuePointSeekbar.setBufferedColor(ContextCompat.getColor(cuePointSeekbar.context, R.color.default_unplayed_color))
        cuePointSeekbar.setPlayedColor(ContextCompat.getColor(cuePointSeekbar.context, R.color.appColor))
        cuePointSeekbar.setDuration(duration)
        cuePointSeekbar.setAdMarkerColor(ContextCompat.getColor(cuePointSeekbar.context, R.color.appColor))
        Log.e("subscriber_type__"," $subscriber_type")
        Log.e("isPreRollStatus"," $isPreRollStatus")
        // Markers are drawn only outside a bumper and only for a known subscriber type that is
        // neither paid nor rental. In that case seeking is enabled. Otherwise seeking is enabled
        // unless a bumper is playing.
        if (!isPreRollStatus && subscriber_type != "paid" && subscriber_type != "rental" && subscriber_type != ""){
            try {
                // If no cue points were parsed, reading these unset arrays throws, the catch
                // prints it, and the bar is left without markers.
                val adGroupTimesMs = adGroupTimesMs
                val playedAdGroups = playedAdGroups
                // Ad marker count, times and played flags on the time bar, then redraw
                cuePointSeekbar.setAdGroupTimesMs(adGroupTimesMs, playedAdGroups, adCount)
            } catch (e : Exception){
                e.printStackTrace()
            }
            seekEnabled = true
        }else{
            seekEnabled = !isPreRollStatus
        }

        // Consumes touches while seeking is disabled
        cuePointSeekbar.setOnTouchListener { _, _ -> !seekEnabled }

        cuePointSeekbar.layoutParams = customSeekbarParams
        // Removing the earlier listener keeps repeated calls from stacking several scrub handlers
        // on one bar.
        scrubListener?.let { cuePointSeekbar.removeListener(it) }
        scrubListener = object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                Log.e("onScrubStart","onScrubStart")
                // The preview and the host's scrub-start callback depend on baseIndexFrames.
                // Without frames the preview stays hidden and the host is not told the scrub
                // started.
                if (baseIndexFrames == null) {
                    bifPreView.visibility = View.GONE
                }else{
                    bifPreView.visibility = View.VISIBLE
                    playerInterface.playerOnScrubStart()
                }
                // Starting a scrub cancels a running next-item countdown and hides its card.
                if (isNextPlayProgressUpdate){
                    forceHideNextPlayView()
                }
            }

            override fun onScrubMove(timeBar: TimeBar, position: Long) {
                Log.e("onScrubMove","onScrubMove")
                onProgressSeekTracking(timeBar,position)
            }

            // Seeks to the released position even when the scrub was cancelled, then tells the
            // host the scrub stopped.
            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                Log.e("onScrubStop","onScrubStop")
                bifPreView.visibility = View.GONE
                exoPosition.visibility = View.VISIBLE
                exoDuration.visibility = View.VISIBLE
                playerInterface.playerSeekTo(position)
                playerInterface.playerOnScrubStop()
            }
        }
        cuePointSeekbar.addListener(scrubListener!!)
        // The bar is detached from any previous parent before being added to bottomView, because a
        // view can have only one parent.
        if (cuePointSeekbar.parent != null) (cuePointSeekbar.parent as ViewGroup).removeView(cuePointSeekbar)
        bottomView.addView(cuePointSeekbar)
    }

    /**
     * The episode button sits below the settings button. It is shown for "episode" items and for
     * "episodic" items that are neither trailer nor promo, and hidden for everything else.
     */
    private fun setEpisodeBntLayout() {
        val episodeParams = LayoutParams(
            if (isTablet) dpToPx(context, 60)else dpToPx(context, 50),
            if (isTablet) dpToPx(context, 60) else dpToPx(context, 50)
        )
        episodeParams.addRule(ALIGN_PARENT_RIGHT)
        episodeParams.addRule(BELOW, settingImageView.id)

        val margin1 = dpToPx(context, 0)
        val margin2 = if (isTablet) dpToPx(context, 20) else dpToPx(context, 10)
        val margin3 = dpToPx(context, 15)
        val margin4 = dpToPx(context, 0)
        episodeParams.setMargins(margin1,margin2,margin3,margin4)

        episodeImageView.setDrawable(R.drawable.view_episode)
        episodeImageView.layoutParams = episodeParams
        if (type != "episode"){
            if (type == "episodic" && !isTrailer && !isPromo){
                episodeImageView.visibility = VISIBLE
            }else{
                episodeImageView.visibility = GONE
            }
        }else{
            episodeImageView.visibility = VISIBLE
        }
        parentView.addView(episodeImageView)

        // Pauses playback, switches the centre icon to its paused state and opens EpisodeOverlay
        // with the episode list loaded so far.
        episodeImageView.setOnClickListener {
            pauseImageView.visibility = View.VISIBLE
            playImageView.visibility = View.GONE
            playerInterface.playerPause()
            val episodeOverlay = EpisodeOverlay(it, context,jsonArray,playerInterface,window)
        }
    }

    /**
     * The duration label, bottom right, shows 0 until playerDuration updates it. Its id anchors
     * the skip button and the next-item card.
     */
    private fun setExoDurationLayout() {
        val exoDurationParams = relativeLayoutWrapWrap()
        exoDurationParams.addRule(ALIGN_PARENT_RIGHT)
        exoDurationParams.addRule(ALIGN_PARENT_BOTTOM)
        exoDurationParams.bottomMargin = dpToPx(context, 20)
        exoDuration.id = R.id.exo_duration
        exoDuration.text = formatMillisecondsToHMS(0)
        exoDuration.setTextColor(ContextCompat.getColor(context, R.color.white))
        exoDuration.layoutParams = exoDurationParams
        bottomView.addView(exoDuration)
    }

    /**
     * The position label, bottom left, is updated by playerCurrentPosition.
     */
    private fun setExoPositionLayout() {
        val exoPositionParams = relativeLayoutWrapWrap()
        exoPositionParams.addRule(ALIGN_PARENT_LEFT)
        exoPositionParams.addRule(ALIGN_PARENT_BOTTOM)
        exoPositionParams.bottomMargin = dpToPx(context, 20)
        exoPosition.id = R.id.exo_position
        exoPosition.text = formatMillisecondsToHMS(playerPosition)
        exoPosition.setTextColor(ContextCompat.getColor(context, R.color.white))
        exoPosition.layoutParams = exoPositionParams
        bottomView.addView(exoPosition)
    }

    /**
     * Forward sits right of the centre play and pause group, with a 40 dp gap.
     */
    private fun setForwardBtnLayout() {
        val imageViewParams = LayoutParams(
            if (isTablet) dpToPx(context, 50)else dpToPx(context, 40),
            if (isTablet) dpToPx(context, 50) else dpToPx(context, 40)
        )
        imageViewParams.addRule(CENTER_IN_PARENT)
        imageViewParams.addRule(RIGHT_OF, centerView.id)
        imageViewParams.setMargins(dpToPx(context, 40),0,0,0)
        forwardImageView.setDrawable(R.drawable.forword)
        forwardImageView.layoutParams = imageViewParams
        parentView.addView(forwardImageView)
    }

    /**
     * Builds the next-item card: a rounded, white-stroked thumbnail with a progress ring and a
     * play icon centred over it, placed above the duration label and hidden until
     * showNextPlayItem.
     */
    private fun setNextPlayViewLayout() {

        val relativeLayoutParams = relativeLayoutWrapWrap()
        relativeLayoutParams.addRule(ABOVE, exoDuration.id)
        relativeLayoutParams.addRule(ALIGN_PARENT_RIGHT)
        relativeLayoutParams.bottomMargin = dpToPx(context, 10)
        nextPlayView.layoutParams = relativeLayoutParams

        bottomView.addView(nextPlayView)

        val imageViewParams = LayoutParams(
            if (isTablet) dpToPx(context, 220) else dpToPx(context, 120),
            if (isTablet) dpToPx(context, 150) else dpToPx(context, 85)
        )
        // Every corner and edge treatment is set, and the sizes start at 0. The later
        // setAllCornerSizes call overrides the four sizes.
        val topLeftCorner = RoundedCornerTreatment()
        val topRightCorner = RoundedCornerTreatment()
        val bottomRightCorner = RoundedCornerTreatment()
        val bottomLeftCorner = RoundedCornerTreatment()
        val topLeftCornerSize = AbsoluteCornerSize(0f)
        val topRightCornerSize = AbsoluteCornerSize(0f)
        val bottomRightCornerSize = AbsoluteCornerSize(0f)
        val bottomLeftCornerSize = AbsoluteCornerSize(0f)
        val topEdge = EdgeTreatment()
        val rightEdge = EdgeTreatment()
        val bottomEdge = EdgeTreatment()
        val leftEdge = EdgeTreatment()
        val shapeBuilder = ShapeAppearanceModel.builder().apply {
            setTopLeftCorner(topLeftCorner)
            setTopRightCorner(topRightCorner)
            setBottomRightCorner(bottomRightCorner)
            setBottomLeftCorner(bottomLeftCorner)
            setTopLeftCornerSize(topLeftCornerSize)
            setTopRightCornerSize(topRightCornerSize)
            setBottomRightCornerSize(bottomRightCornerSize)
            setBottomLeftCornerSize(bottomLeftCornerSize)
            setTopEdge(topEdge)
            setRightEdge(rightEdge)
            setBottomEdge(bottomEdge)
            setLeftEdge(leftEdge)
            // All corner sizes 10
            setAllCornerSizes(10f)
        }
        val shapeModel = shapeBuilder.build()
        val strokeColorStateList = ColorStateList.valueOf(Color.WHITE)
        nextPlayImageView.apply {
            id = generateViewId()
            scaleType = ImageView.ScaleType.FIT_XY
            shapeAppearanceModel = shapeModel
            strokeWidth = 0.7f
            strokeColor = strokeColorStateList
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.cineverse))
            layoutParams = imageViewParams
        }
        // A default drawable is set first, so it shows until Glide replaces it with
        // nextPlayThumbnail.
        getContext().let { Glide.with(it) }.load(nextPlayThumbnail).into(nextPlayImageView)

        nextPlayView.addView(nextPlayImageView)

        val nextPlayImageViewParams = relativeLayoutWrapWrap()
        nextPlayImageViewParams.addRule(CENTER_IN_PARENT)
        nextPlayProgress.apply {
            trackColor = context.getColor(R.color.appColor)
            max = 100
            layoutParams = nextPlayImageViewParams
        }
        nextPlayView.addView(nextPlayProgress)

        val imageViewParams2 = LayoutParams(
            if (isTablet) dpToPx(context, 50) else dpToPx(context, 35),
            if (isTablet) dpToPx(context, 50) else dpToPx(context, 35)
        )
        imageViewParams2.addRule(CENTER_IN_PARENT)
        _nextPlayImageView.setDrawable(R.drawable.play_icon_epi)
        _nextPlayImageView.layoutParams = imageViewParams2

        nextPlayView.addView(_nextPlayImageView)
        nextPlayView.visibility = View.GONE
        // A tap anywhere on the card, not only the play icon, reaches the host.
        nextPlayView.setOnClickListener {
            playerInterface.clickOnNextPlayItem()
        }
    }

    /**
     * This view shows the play drawable and appears only while playback is paused. Its click
     * resumes playback.
     */
    private fun setPauseBtnLayout() {
        val imageViewParams = LayoutParams(
            if (isTablet) dpToPx(context, 80)else dpToPx(context, 70),
            if (isTablet) dpToPx(context, 80) else dpToPx(context, 70)
        )
        pauseImageView.setDrawable(R.drawable.play)
        pauseImageView.layoutParams = imageViewParams
        pauseImageView.visibility = GONE
        centerView.addView(pauseImageView)
    }

    /**
     * This view shows the resume drawable and is visible at start. Its click pauses playback.
     */
    private fun setPlayBtnLayout() {
        val imageViewParams = LayoutParams(
            if (isTablet) dpToPx(context, 80)else dpToPx(context, 70),
            if (isTablet) dpToPx(context, 80) else dpToPx(context, 70)
        )
        playImageView.setDrawable(R.drawable.resume)
        playImageView.layoutParams = imageViewParams
        centerView.addView(playImageView)
    }

    private fun setRewindBtnLayout() {
        val imageViewParams = LayoutParams(
            if (isTablet) dpToPx(context, 50)else dpToPx(context, 40),
            if (isTablet) dpToPx(context, 50) else dpToPx(context, 40)
        )
        imageViewParams.addRule(CENTER_IN_PARENT)
        // Rewind sits left of the centre group, mirroring forward.
        imageViewParams.addRule(LEFT_OF, centerView.id)
        imageViewParams.setMargins(0,0,dpToPx(context, 40),0)
        rewindImageView.setDrawable(R.drawable.backword)
        rewindImageView.layoutParams = imageViewParams
        parentView.addView(rewindImageView)
    }

    /**
     * The settings button sits below the cast button and is hidden for trailers and promos.
     */
    private fun setSettingBntLayout() {
        val imageViewParams = LayoutParams(
            if (isTablet) dpToPx(context, 60)else dpToPx(context, 50),
            if (isTablet) dpToPx(context, 60) else dpToPx(context, 50)
        )
        imageViewParams.addRule(ALIGN_PARENT_RIGHT)
        imageViewParams.addRule(BELOW, chromeCastView.id)

        val margin1 = dpToPx(context, 0)
        val margin2 = if (isTablet) dpToPx(context, 20) else dpToPx(context, 10)
        val margin3 = dpToPx(context, 15)
        val margin4 = dpToPx(context, 0)
        imageViewParams.setMargins(margin1,margin2,margin3,margin4)

        settingImageView.id = generateViewId()
        settingImageView.setDrawable(R.drawable.settings)
        settingImageView.layoutParams = imageViewParams
        if (isTrailer || isPromo){
            settingImageView.visibility = View.GONE
        }else{
            settingImageView.visibility = View.VISIBLE
        }

        parentView.addView(settingImageView)

        // Pauses playback, flips the centre icon and opens SettingsOverlay with the current track
        // lists and selected languages.
        settingImageView.setOnClickListener {
            Log.e("setting_click","click")
            playImageView.visibility = View.GONE
            pauseImageView.visibility = View.VISIBLE
            playerInterface.playerPause()
            val settingOverlay = SettingsOverlay(it,context,playerInterface,multipleAudio,multipleSubTitle,selectSubTitle,selectAudioTrack,window)
        }
    }

    /**
     * The skip button sits left of the duration label. It starts GONE and is switched by
     * isSkipBtnShow.
     */
    private fun setSkipBtnLayout() {
        val btnViewParams = LayoutParams(
            dpToPx(context, 100),
            dpToPx(context, 40)
        )
        btnViewParams.addRule(LEFT_OF, exoDuration.id)
        btnViewParams.addRule(ALIGN_PARENT_BOTTOM)
        btnViewParams.bottomMargin = dpToPx(context, 25)
        btnViewParams.rightMargin = dpToPx(context, 20)

        val textParams = relativeLayoutMatchMatch()
        textParams.addRule(CENTER_IN_PARENT)
        skipTxt.text = "Skip"
        skipTxt.gravity = Gravity.CENTER
        skipTxt.textAlignment = TEXT_ALIGNMENT_CENTER
        skipTxt.setTextColor(ContextCompat.getColor(context, R.color.white))
        skipTxt.layoutParams = textParams

        skipBtnView.background = ContextCompat.getDrawable(context, R.drawable.skip_btn_background)
        skipBtnView.layoutParams = btnViewParams
        skipBtnView.visibility = GONE

        skipBtnView.addView(skipTxt)
        bottomView.addView(skipBtnView)

        // The click is set on the text, which fills the button through match-parent params.
        skipTxt.setOnClickListener {
            playerInterface.skipVideo()
        }
    }

    /**
     * The title is centred at the top, 40 dp down on tablets and 20 dp on phones.
     */
    private fun setVideoTitleLayout() {
        val exoLiveTextParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        exoLiveTextParams.addRule(CENTER_HORIZONTAL)
        val topMargin = if (isTablet) dpToPx(context, 40) else dpToPx(context, 20)
        exoLiveTextParams.topMargin = topMargin
        videoTitle.id = generateViewId()
        videoTitle.text = title
        videoTitle.textAlignment = TEXT_ALIGNMENT_CENTER
        videoTitle.layoutParams = exoLiveTextParams
        parentView.addView(videoTitle)
    }

    private fun setViewOnclick() {
        // On resume, a running next-item countdown restarts from its saved value. progressStatus
        // is never negative here, so both branches just push the current value to the ring before
        // the loop restarts.
        pauseImageView.setOnClickListener {
            playerInterface.playerPlay()
            isPauseVideo = false
            AppUtils.isPlaying = true
            if (isNextPlayProgressUpdate){
                if(progressStatus > 0){
                    nextPlayProgress.progress = progressStatus
                }else{
                    progressStatus = 0
                    nextPlayProgress.progress = progressStatus
                }
                nextPlayProgressUpdate()
            }
            playImageView.visibility = View.VISIBLE
            pauseImageView.visibility = View.GONE
        }

        // Pausing sets isPauseVideo, which stops any countdown loop at its next tick.
        playImageView.setOnClickListener {
            playerInterface.playerPause()
            isPauseVideo = true
            AppUtils.isPlaying = false
            playImageView.visibility = View.GONE
            pauseImageView.visibility = View.VISIBLE
        }

        forwardImageView.setOnClickListener {
            playerInterface.playerForward()
        }

        // A running next-item countdown is cancelled before rewinding.
        rewindImageView.setOnClickListener {
            if (isNextPlayProgressUpdate){
                forceHideNextPlayView()
            }
            playerInterface.playerBackward()
        }
    }

    /**
     * Rounds down, e.g. 16 dp at density 2.625 gives 42 px.
     */
    private fun dpToPx(displayMetrics: DisplayMetrics, dps: Int): Int {
        return (dps * displayMetrics.density).toInt()
    }

    // Formats a position as mm:ss, or h:mm:ss when it reaches an hour; an unset time counts as 0
    private fun stringForTime(timeMs: Long): String {
        // Half a second is added before dividing, so values round to the nearest second. Example:
        // 3,725,400 ms gives 3725 s, which is 1 h, 2 min and 5 s, shown as "1:02:05". A value of
        // 59,600 ms gives 60 s, shown as "01:00".
        val totalSeconds = ((if (timeMs == C.TIME_UNSET) 0L else timeMs) + 500) / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        formatBuilder.setLength(0)
        return if (hours > 0) {
            formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            formatter.format("%02d:%02d", minutes, seconds).toString()
        }
    }

    private fun updateExoDuration() {
        exoDuration.text = formatMillisecondsToHMS(playerDuration)
    }

    /**
     * The host calls this on taps to toggle the overlay, which arms a 5 s auto-hide when it shows.
     */
    override fun playerControllerShowHide() {
        showHideController()
    }

    /**
     * No-op here. Play, pause, seek and the other player actions are forwarded from this view to
     * playerInterface and not handled by these overrides.
     */
    override fun playerPlay() {
    }

    override fun playerForward() {

    }

    override fun playerPause() {

    }

    override fun playerBackward() {

    }

    override fun playerOnScrubStop() {
    }

    override fun playerOnScrubStart() {

    }

    override fun playerSeekTo(position: Long) {

    }

    override fun setPlayerUnmute() {
    }

    override fun setPlayerMute() {
    }

    /**
     * Hides at once and leaves any pending auto-hide in place.
     */
    override fun playerControllerHide() {
        forceHideController()
    }

    override fun getPlayerPosition(position: Long) {
    }

    override fun getVideoInstance(player: ExoPlayer?) {
    }

    override fun getViewTime(viewTime: Int) {
    }

    override fun sendViewTime(viewTime: Int) {
    }

    override fun closeNextPlay() {
    }

    override fun chromeCastClick(mediaRouteButton: MediaRouteButton) {

    }

    override fun releasePlayer() {
    }

    override fun changeBrightness(brightness: Float) {
    }

    override fun playerStateBuffering() {
    }

    override fun skipVideo() {
    }

    /**
     * Going to the background always shows the paused-state icon.
     */
    override fun applicationSendToBackground() {
        playImageView.visibility = GONE
        pauseImageView.visibility = VISIBLE
    }

    /**
     * On return, the icon follows AppUtils.isPlaying, which the play and pause clicks keep
     * current.
     */
    override fun applicationSendToForeground() {
        if (AppUtils.isPlaying){
            playImageView.visibility = VISIBLE
            pauseImageView.visibility = GONE
        }else{
            playImageView.visibility = GONE
            pauseImageView.visibility = VISIBLE
        }
    }

    /**
     * Order matters. The duration is stored and shown first, then the cue points are parsed into
     * marker arrays, and only then is the time bar built, because it reads those arrays.
     */
    override fun playerDuration(duration: Long) {

        playerDuration = duration
        updateExoDuration()
        Log.e("isPrerollStatus"," $isPreRollStatus")
        if (cuepoints != ""){
            convertToLongArray(cuepoints)
        }

        setCuePointSeekbarLayout(duration)

    }

    override fun playerCurrentPosition(position: Long) {
        playerPosition = position
        exoPosition.text = formatMillisecondsToHMS(playerPosition)
    }

    /**
     * Only currentPosition and bufferedPosition feed the time bar. The first parameter is not
     * used.
     */
    override fun updatePlayerPosition(position: Long, currentPosition: Long, bufferedPosition: Long) {
        cuePointSeekbar.setPosition(currentPosition)
        cuePointSeekbar.setBufferedPosition(bufferedPosition)
    }

    override fun playerStateReady() {
    }

    /**
     * Hides the overlay when playback ends, without changing isControllerShowing.
     */
    override fun playerStateEnd() {
        parentView.visibility = GONE
    }

    override fun playerStateIdle() {
    }

    /**
     * Replaces the list reference that the next SettingsOverlay will receive.
     */
    override fun multipleAudioTrack(audioTrack: ArrayList<AudioTrackModel>) {
        multipleAudio = audioTrack
        Log.e("multipleAudio___"," ${multipleAudio.size}")
    }

    override fun multipleSubTitleTrack(subTitleTrack: ArrayList<CCTrackModel>) {
        multipleSubTitle = subTitleTrack
        Log.e("multipleSubTitle____"," ${multipleSubTitle.size}")
    }

    /**
     * Stores the chosen language and switches the centre icon to its paused state. codec and label
     * are not used.
     */
    override fun selectSubTitleTrack(
        codec: String?,
        label: String?,
        language: String?
    ) {
        selectSubTitle = language
        playImageView.visibility = GONE
        pauseImageView.visibility = VISIBLE
    }

    /**
     * An empty selectSubTitle stands for "subtitles off" in the next SettingsOverlay.
     */
    override fun hideSubTitle() {
        selectSubTitle = ""
        playImageView.visibility = GONE
        pauseImageView.visibility = VISIBLE
    }

    override fun showSubTitle() {

    }

    override fun selectAudioTrack(
        codec: String?,
        label: String?,
        language: String?
    ) {
        selectAudioTrack = language
        playImageView.visibility = GONE
        pauseImageView.visibility = VISIBLE
    }

    override fun playerBackBtnClick() {
    }

    /**
     * INVISIBLE, unlike GONE, keeps the overlay's layout while ads play.
     */
    override fun adEventLoaded() {
        parentView.visibility = INVISIBLE
    }

    override fun adEventStarted() {
        parentView.visibility = INVISIBLE
    }

    override fun adEventAdBreakReady() {

    }

    override fun adEventAdProgress() {
    }

    override fun adEventAdBuffering() {
    }

    override fun adEventContentResumeRequest() {
    }

    override fun adEventAllAdCompleted() {
    }

    override fun adEventCompleted() {

    }

    override fun adEventAdBreakFetchError() {

    }

    override fun adEventClicked() {
    }

    override fun adEventAdBreakStart() {
    }

    override fun adEventContentPauseRequest() {
    }

    override fun adEventAdBreakEnd() {
    }

    override fun adEventAdError() {
    }

    /**
     * Read by setCuePointSeekbarLayout, so it must be set before playerDuration to affect markers
     * and seeking.
     */
    override fun isBumper(status: Boolean) {
        isPreRollStatus = status
    }

    /**
     * Showing reveals the overlay only when the button was hidden. Hiding also makes the whole
     * overlay invisible.
     */
    override fun isSkipBtnShow(status: Boolean) {
        if (status){
            if (skipBtnView.visibility == GONE){
                skipBtnView.visibility = VISIBLE
                parentView.visibility = VISIBLE
            }
        }else{
            skipBtnView.visibility = GONE
            parentView.visibility = INVISIBLE
        }
    }

    override fun skipBtnShowTime(skip_time: Long) {
        Log.e("skipBtnShowTime"," ${skip_time}")
    }

    /**
     * While a bumper plays, seeking and the cast, settings, episode, forward and rewind buttons
     * are disabled or hidden. A false status only re-enables seeking and leaves the buttons as
     * they are.
     */
    override fun bumperStart(status : Boolean) {
        Log.e("preRollStart"," $status")
        if (status){
            settingImageView.visibility = GONE
            chromeCastView.visibility = GONE
            episodeImageView.visibility = GONE
            forwardImageView.visibility = GONE
            rewindImageView.visibility = GONE
            setSeekEnabled(false)
        }else{
            setSeekEnabled(true)
        }
    }

    /**
     * Restores what bumperStart hid, using the same trailer, promo and type rules as the initial
     * layout. An episodic trailer or promo leaves the episode button as it was.
     */
    override fun bumperEnd() {
        Log.e("preRollEnd___"," $isTrailer")
        if (isTrailer || isPromo){
            chromeCastView.visibility = GONE
            settingImageView.visibility = GONE
        }else{
            chromeCastView.visibility = VISIBLE
            settingImageView.visibility = VISIBLE
        }
        if (type == "episode"){
            episodeImageView.visibility = VISIBLE
        }else{
            if (type == "episodic" && !isTrailer && !isPromo){
                episodeImageView.visibility = VISIBLE
            }
        }
        forwardImageView.visibility = VISIBLE
        rewindImageView.visibility = VISIBLE
        setSeekEnabled(true)
    }

    /**
     * The new item's JSON is ignored, and the overlay is only toggled.
     */
    override fun playEpisodeItem(jsonObject: JSONObject) {
        showHideController()
    }


    //----------------------Next Play Item View---------------------------//
    override fun hideNextPlayItem() {
        // Hides the card but leaves countdown ticks pending. forceHideNextPlayView also clears
        // them.
        nextPlayView.visibility = GONE
    }

    /**
     * Always reveals the overlay and the card. The countdown restarts from 0 only while the video
     * is not paused. Otherwise the card shows without a running ring until playback is resumed.
     */
    override fun showNextPlayItem() {
        parentView.visibility = VISIBLE
        if (!isPauseVideo){
            isNextPlayProgressUpdate = true
            progressStatus = 0
            nextPlayProgress.setProgress(progressStatus)
            nextPlayProgressUpdate()
        }
        nextPlayView.visibility = VISIBLE
    }

    override fun clickOnNextPlayItem() {
    }
}

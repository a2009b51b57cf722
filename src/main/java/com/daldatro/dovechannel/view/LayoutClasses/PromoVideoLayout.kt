/*
 * Shows a promo banner: a muted, full-size video player with a thumbnail image stacked over it, a
 * title and genre line near the bottom, and play, details and watch-list controls. The constructor
 * builds one of four arrangements, chosen by whether the device counts as a tablet and by the
 * isMobile flag. setData fetches a shelf in the background, picks one random entry, and fills the
 * title, genres, thumbnail and buttons from it; when that entry carries a promo video URL it
 * starts playback through initializePlayer. setDataFromDetailsPage fills the same views from an
 * asset-details model instead. The player lives in the companion object, so every call to
 * initializePlayer releases whatever player was started before, from any instance.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.content.Context
import android.content.res.Configuration
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import coil.ImageLoader
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.MimeTypes
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.CustomButtonComponent.CustomButtonIconWithText
import com.daldatro.dovechannel.component.CustomButtonComponent.CustomButtonWithIconOnly
import com.daldatro.dovechannel.component.CustomGradientComponent.BottomGradientComponent
import com.daldatro.dovechannel.model.AssetDetailsModel
import com.daldatro.dovechannel.model.HomeShelfResponse
import com.daldatro.dovechannel.model.HomeShowsMovieResponseModel
import com.daldatro.dovechannel.model._promoInfo
import com.daldatro.dovechannel.parser.GetMethodParser
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AppUtils
import com.daldatro.dovechannel.utils.checkFileExtension
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.linearLayoutNoAlign
import com.daldatro.dovechannel.utils.ovalSolidGradient
import com.daldatro.dovechannel.utils.relativeLayoutAlignParentBottom
import com.daldatro.dovechannel.utils.relativeLayoutAlignParentBottomLeft
import com.daldatro.dovechannel.utils.relativeLayoutCenterHorizontalAlignParentBottom
import com.daldatro.dovechannel.utils.relativeLayoutCenterInParentAlign
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.getUserStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.random.Random

/**
 * isMobile only chooses which view arrangement init builds; nothing else reads it later. The
 * layout is a two-layer stack: childRelativeLayout holds the player, thumbnail and gradient, and
 * every text and button view is added to this outer layout after it, so they draw on top.
 */
class PromoVideoLayout(context: Context, isMobile: Boolean) : RelativeLayout(context) {
    private lateinit var bottomGradientComponent: BottomGradientComponent
    /**
     * Only assigned by createPromoDetailsLayout or createPromoDetailsTabLayout, so in the mobile
     * arrangements it stays uninitialized and must be checked with isInitialized before use.
     */
    lateinit var promoDetailsLayout: LinearLayout
    private lateinit var childRelativeLayout: RelativeLayout
    private var promoVideoUrl: String = ""
    private var posterThumbnail: String = ""
    private lateinit var trackSelector: DefaultTrackSelector
    private lateinit var promoPlayer: PlayerView
    /**
     * Holds the fetched shelf entries; callShelfApi replaces it with the list handed to its
     * callback.
     */
    var homeShelfResponseList: ArrayList<HomeShelfResponse> = arrayListOf()
    /**
     * Starts as an empty default instance and is replaced once the shelf fetch succeeds; every
     * click callback passes whatever instance is current at click time.
     */
    var homeShelfResponse: HomeShelfResponse = HomeShelfResponse()
    /**
     * Start and end positions are in milliseconds, because initializePlayer passes them to seekTo
     * and setClipEndPositionMs unchanged.
     */
    private var promoVideoStartDuration: Int = 0
    private var promoVideoEndDuration: Int = 0
    /**
     * Assigned only inside parseGenres and only when the genre text is non-empty, so it must not
     * be read before that.
     */
    private lateinit var countGenre: List<String>
    private var genreString: String = ""
    lateinit var promoThumbnail: ImageView
    /**
     * The three callbacks stay null until onInfoClick, onPlayClick or onWatchlistClick is called;
     * a click before that does nothing because of the safe-call invoke.
     */
    private var infoClickListener: ((HomeShelfResponse) -> Unit)? = null
    private var playClickListener: ((HomeShelfResponse) -> Unit)? = null
    private var watchListClickListener: ((HomeShelfResponse, Boolean) -> Unit)? = null
    lateinit var assetTitleLayout: AssetTitleLayout
    private lateinit var watchListIconView: ImageView
    /**
     * Mirrors the icon state; it is passed to the watch-list callback and is updated by
     * setWatchListIcon and by the shelf callback.
     */
    var isAddedToWatchList = false
    private val assetGenresLayout: AssetGenresDetailsLayout
    private lateinit var linearLayout: LinearLayout
    /**
     * Item ids of the user's watch list, filled in init only when user data exists; callShelfApi
     * checks the chosen entry's itemId against it.
     */
    var watchListData: ArrayList<String> = arrayListOf()
    /**
     * Both buttons are created in init but only placed in the tablet button row; playButton also
     * gets its label from setTabButton.
     */
    private lateinit var watchListButton: CustomButtonWithIconOnly
    private lateinit var playButton: CustomButtonIconWithText
    /**
     * Built in initializePlayer, which assigns it in exactly one of the two extension branches
     * before use.
     */
    private lateinit var mediaItem: MediaItem


    init {
        watchListIconView = ImageView(context)
        watchListButton = CustomButtonWithIconOnly(context)
        playButton = CustomButtonIconWithText(context)
        // The watch list is loaded only when user data is present and non-empty; otherwise
        // watchListData stays an empty list and no entry starts out marked as added.
        if (AppController.getInstance()!!.userData != null && AppController.getInstance()!!.userData!!.length() != 0) {
            watchListData = AppUtils.getWatchListData()
        }
        promoPlayer = PlayerView(context)
        promoThumbnail = ImageView(context)
        childRelativeLayout = RelativeLayout(context)
        promoThumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
        assetTitleLayout = AssetTitleLayout(context)
        assetGenresLayout = AssetGenresDetailsLayout(context)
        // The -1 and -2 sizes are the Android values for MATCH_PARENT and WRAP_CONTENT, the
        // convention used by all the layout helper calls in this file.
        addView(context.relativeLayoutNoAlign(childRelativeLayout, -1, -1))
        childRelativeLayout.addView(context.relativeLayoutNoAlign(promoPlayer, -1, -1))
        // The thumbnail is added after the player, so it draws over the video until the ready
        // handler in initializePlayer hides it.
        childRelativeLayout.addView((context.relativeLayoutNoAlign(promoThumbnail, -1, -1)))
        // Tablets stack title, genres and, outside mobile mode, the button row in one vertical
        // column anchored bottom-left; a tablet in mobile mode gets no button row.
        if (context.checkTablet()) {
            if (isMobile) {
                linearLayout = LinearLayout(context)
                linearLayout.orientation = LinearLayout.VERTICAL
                createAssetTitleTabLayout()
                createAssetGenreTabLayout()
            } else {
                linearLayout = LinearLayout(context)
                linearLayout.orientation = LinearLayout.VERTICAL
                createAssetTitleTabLayout()
                createAssetGenreTabLayout()
                createPromoDetailsTabLayout()
            }
            addView(context.relativeLayoutAlignParentBottomLeft(linearLayout, -1, -2, paddingLeft = 20))
        } else {
            if (isMobile) {
                Log.e("createAssetTitleLayout", "createAssetTitleLayout has been called")
                createAssetTitleLayout()
                createAssetGenreLayout(paddBottom = 20)

            } else {
                Log.e("createPromoDetailsLayout", "createPromoDetailsLayout has been called")
                createPromoDetailsLayout()
                createAssetTitleLayout(paddBottom = 140)
                createAssetGenreLayout(paddBottom = 90)
            }
        }
        // The gradient is added last to childRelativeLayout, so it draws over the video and
        // thumbnail but still under the outer title, genre and button views.
        createBottomGradient()

    }


    /**
     * A 100-pixel band at the bottom edge of the media layer, with the component and its layout
     * params both given height 100.
     */
    private fun createBottomGradient() {
        bottomGradientComponent =
            BottomGradientComponent(this.context, LayoutParams.MATCH_PARENT, 100)
        childRelativeLayout.addView(
            this.context.relativeLayoutAlignParentBottom(
                bottomGradientComponent,
                -1,
                100
            )
        )
    }


    /**
     * The default bottom padding of 0 would put the genre line on the bottom edge; init passes 20
     * or 90 depending on whether a button row sits below.
     */
    private fun createAssetGenreLayout(paddBottom: Int = 0) {
        addView(
            context.relativeLayoutCenterHorizontalAlignParentBottom(
                assetGenresLayout,
                -2,
                -2,
                paddingBottom = paddBottom
            )
        )

    }

    /**
     * In the tablet column, order of addition sets vertical order, so this must follow
     * createAssetTitleTabLayout to appear under the title.
     */
    private fun createAssetGenreTabLayout() {
        linearLayout.addView(
            context.linearLayoutNoAlign(
                assetGenresLayout,
                -2,
                -2,
                paddingBottom = 20
            )
        )
    }

    /**
     * A generated id gives the title view a unique id, as required for relative positioning
     * against it; the default 60 padding is overridden to 140 in the phone non-mobile arrangement.
     */
    private fun createAssetTitleLayout(paddBottom: Int = 60) {
        assetTitleLayout.id = View.generateViewId()
        addView(
            context.relativeLayoutCenterHorizontalAlignParentBottom(
                assetTitleLayout,
                -2,
                -2,
                paddingBottom = paddBottom
            )
        )
    }

    /**
     * Places the title as the first entry of the vertical column with a fixed 20 bottom padding.
     */
    private fun createAssetTitleTabLayout(paddBottom: Int = 60) {
        assetTitleLayout.id = View.generateViewId()
        linearLayout.addView(
            context.relativeLayoutNoAlign(
                assetTitleLayout,
                -2,
                -2,
                paddingBottom = 20
            )
        )
    }

    /**
     * Builds the phone button row, centred horizontally at the bottom. Left-to-right order follows
     * the calls below: details icon, play button, watch-list icon. The row starts hidden and
     * callShelfApi makes it visible once an entry has been chosen.
     */
    private fun createPromoDetailsLayout() {
        promoDetailsLayout = LinearLayout(context)
        promoDetailsLayout.gravity = Gravity.CENTER
        promoDetailsLayout.orientation = LinearLayout.HORIZONTAL
        addView(
            context.relativeLayoutAlignParentBottom(
                promoDetailsLayout,
                -1,
                -2,
                paddingBottom = 25
            )
        )
        promoDetailsLayout.visibility = View.GONE
        createPromoInfoLayout()
        createPlayButton()
        createPromoWatchListLayout()

    }

    /**
     * Builds the tablet button row inside the vertical column, ordered play, details, watch list.
     * Unlike the phone row it is visible from the start.
     */
    private fun createPromoDetailsTabLayout() {
        promoDetailsLayout = LinearLayout(context)
        promoDetailsLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.addView(
            context.relativeLayoutNoAlign(
                promoDetailsLayout,
                -1,
                -2,
                paddingBottom = 30
            )
        )
        createTabPlayButton()
        createPromoInfoTabLayout()
        createPromoWatchListTabLayout()

    }

    /**
     * A 55x55 round button with a 25x25 play icon centred in it. The listener reads
     * homeShelfResponse when clicked, so it reports the entry chosen by the latest fetch rather
     * than the one present at creation.
     */
    private fun createPlayButton() {
        val playView = RelativeLayout(context)
        playView.background = context.ovalSolidGradient(55, 55)
        promoDetailsLayout.addView(
            context.relativeLayoutNoAlign(
                playView,
                55,
                55
            )
        )
        val playImageView = ImageView(context)
        playImageView.setImageResource(R.drawable.play_black)
        playView.addView(
            context.relativeLayoutCenterInParentAlign(
                playImageView,
                25,
                25
            )
        )

        playView.setOnClickListener {

            playClickListener?.invoke(homeShelfResponse)

        }
    }

    /**
     * A 200x60 solid button; its text is set later by setTabButton according to subscription
     * rules.
     */
    private fun createTabPlayButton() {
        playButton.setResourceForSolidButton(
            R.font.open_sans_bold,
            22f,
            R.drawable.play_black
        )
        promoDetailsLayout.addView(
            context.relativeLayoutNoAlign(
                playButton,
                200,
                60,
                paddingEnd = 20
            )
        )
        playButton.setOnClickListener {
            playClickListener?.invoke(homeShelfResponse)
        }
    }

    /**
     * Returns at once; all loading and view updates happen inside the coroutine launched by
     * callShelfApi.
     */
    fun setData(
        homeShowsMovieResponseModel: HomeShowsMovieResponseModel,
    ) {
        callShelfApi(homeShowsMovieResponseModel)

    }


    /**
     * A 55x55 icon with 15 padding on each side, opening details for the current entry.
     */
    private fun createPromoInfoLayout() {
        val promoInfoIcon = ImageView(context)
        promoInfoIcon.id = View.generateViewId()
        promoInfoIcon.setImageResource(R.drawable.details_btn_home)
        promoInfoIcon.setOnClickListener {
            infoClickListener?.invoke(homeShelfResponse)
        }
        promoDetailsLayout.addView(
            context.relativeLayoutNoAlign(
                promoInfoIcon,
                55,
                55,
                paddingStart = 15,
                paddingEnd = 15
            )
        )
    }

    /**
     * A 200x60 outline button labelled Details that fires the same info callback as the phone
     * icon.
     */
    private fun createPromoInfoTabLayout() {
        val promoInfoButton = CustomButtonIconWithText(context)
        promoInfoButton.setResourceForOutlineButton(
            "Details",
            R.font.open_sans_semibold,
            22f,
            R.drawable.info_icon,
            R.color.white
        )
        promoDetailsLayout.addView(
            context.relativeLayoutNoAlign(
                promoInfoButton,
                200,
                60,
                paddingEnd = 20
            )
        )
        promoInfoButton.setOnClickListener {
            infoClickListener?.invoke(homeShelfResponse)
        }
    }

    /**
     * Replaces the ImageView created in init with a fresh one. The click only reports the current
     * entry and flag; the icon itself changes only when setWatchListIcon is called.
     */
    private fun createPromoWatchListLayout() {
        watchListIconView = ImageView(context)
        watchListIconView.id = View.generateViewId()
        watchListIconView.setOnClickListener {

            watchListClickListener?.invoke(homeShelfResponse,isAddedToWatchList)

        }
        promoDetailsLayout.addView(
            context.relativeLayoutNoAlign(
                watchListIconView,
                55,
                55,
                paddingStart = 15,
                paddingEnd = 15
            )
        )
    }

    /**
     * The tablet 60x60 watch-list button, reporting the same entry and flag as the phone icon.
     */
    private fun createPromoWatchListTabLayout() {
        watchListButton.setImageResource()
        watchListButton.setOnClickListener {

            watchListClickListener?.invoke(homeShelfResponse,isAddedToWatchList)
        }
        promoDetailsLayout.addView(
            context.relativeLayoutNoAlign(
                watchListButton,
                60,
                60,
                paddingEnd = 20
            )
        )
    }

    /**
     * Tears down the shared player and starts a new one for promoInfo, or shows the still
     * thumbnail when promoInfo lacks a URL, start or end.
     */
    internal fun initializePlayer(promoInfo: _promoInfo?) {
        try {
            // When no player exists yet, the !! throws a NullPointerException that the empty catch
            // absorbs, so the first call continues normally.
            promoExoPlayer!!.release()
        } catch (e: Exception) {
        }
        if (promoExoPlayer != null) promoExoPlayer = null
        if (promoExoPlayer == null) {
            // All four checks must pass; a promo with a URL but a null start or end goes to the
            // thumbnail branch instead of playing.
            if (promoInfo != null && promoInfo.promoVideoUrl != "" && promoInfo.promoVideoUrl != null && promoInfo.promoStart != null && promoInfo.promoEnd != null) {
                Log.e("ENTER_HERE", "")
                trackSelector = DefaultTrackSelector(context)
                promoExoPlayer = ExoPlayer.Builder(context).setTrackSelector(trackSelector).build()
                promoVideoUrl = promoInfo.promoVideoUrl.toString()
                // Example: promoStart 5000 and promoEnd 35000 on an m3u8 URL seek to 5 s and stop
                // at 35 s, showing 30 s; the same values on an mp4 play from 5 s to the end of the
                // file.
                promoVideoStartDuration = promoInfo.promoStart!!
                promoVideoEndDuration = promoInfo.promoEnd!!

                // Only HLS playlists get a clip end position, so an m3u8 promo stops at promoEnd
                // while any other file plays to its natural end. Only an exact "m3u8" extension
                // is treated as HLS.
                if (promoVideoUrl.checkFileExtension() == "m3u8") {
                    mediaItem = MediaItem.Builder().setUri(promoVideoUrl)
                        .setClipEndPositionMs(promoVideoEndDuration.toLong())
                        .setMimeType(MimeTypes.APPLICATION_M3U8).build()
                } else {

                    mediaItem = MediaItem.fromUri(promoVideoUrl)
                }

                promoPlayer.visibility = View.VISIBLE
                // mediaItem is always assigned by one of the branches above.
                promoExoPlayer!!.setMediaItem(mediaItem)
                // The seek is recorded before prepare, so playback begins at the start position
                // once the media loads.
                promoExoPlayer!!.seekTo(promoVideoStartDuration.toLong())
                promoExoPlayer!!.playWhenReady = true
                promoPlayer.player = promoExoPlayer
                // The promo plays muted and without on-screen controls, as a background preview.
                promoExoPlayer!!.volume = 0F
                promoPlayer.useController = false

                promoExoPlayer!!.addListener(object : Player.Listener {
                    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                    }

                    override fun onTracksChanged(
                        trackGroups: TrackGroupArray,
                        trackSelections: TrackSelectionArray
                    ) {
                    }

                    override fun onLoadingChanged(isLoading: Boolean) {
                    }

                    // Only this handler and onPlayerError do anything; the other overrides are
                    // empty.
                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        when (playbackState) {
                            Player.STATE_READY -> {
                                // Fade the thumbnail out a second after playback is ready
                                CoroutineScope(Dispatchers.Main).launch {
                                    delay(1000L)
                                    val fadeOutAnim: Animation =
                                        AnimationUtils.loadAnimation(context, R.anim.fade_out)
                                    promoThumbnail.startAnimation(fadeOutAnim)
                                    withContext(Dispatchers.Main) {
                                        Log.e("updateUI", "updateUI")
                                        promoThumbnail.visibility = GONE
                                    }
                                }

                            }
                            // Showing the thumbnail at the end covers the last video frame; for
                            // HLS promos this happens at the clip end.
                            Player.STATE_ENDED -> {
                                promoThumbnail.visibility = VISIBLE
                            }

                        }

                    }

                    override fun onPositionDiscontinuity(reason: Int) {
                    }

                    override fun onSeekProcessed() {
                    }

                    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                    }

                    override fun onRepeatModeChanged(repeatMode: Int) {
                    }

                    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                    }

                    // Errors are only logged; the thumbnail keeps its current visibility, so a
                    // failure before READY leaves it covering the player.
                    override fun onPlayerError(error: PlaybackException) {
                        Log.e("onPlayerError", "onPlayerError")
                    }
                })
                // stop followed by prepare starts loading the media item; with playWhenReady set,
                // reaching STATE_READY starts playback and triggers the thumbnail fade above.
                if (promoExoPlayer != null) {
                    promoExoPlayer!!.stop()
                    promoExoPlayer!!.prepare()
                    promoExoPlayer!!.playWhenReady = true
                    // Fixed-height mode keeps the video at the view's height and sizes its width
                    // from the video's aspect ratio.
                    promoPlayer.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT

                }
            } else {
                // Fallback: hides the player and loads posterThumbnail into the thumbnail view,
                // with a portrait placeholder while loading or when the request fails.
                Log.e("ENTER_HERE", "fooo")
                promoThumbnail.visibility = VISIBLE
                promoPlayer.visibility = GONE
                val promoImageLoader = promoThumbnail.context.imageLoader
                val promoImageBuilder = ImageRequest.Builder(promoThumbnail.context)
                    .data(posterThumbnail).target(promoThumbnail)
                promoImageBuilder.crossfade(true)
                promoImageBuilder.placeholder(R.drawable.no_thum_portrait)
                promoImageLoader.enqueue(promoImageBuilder.build())
            }

        }


    }

    /**
     * Fetches the shelf on the IO dispatcher and, in the parser's callback, chooses one entry and
     * fills every view from it. An empty result leaves the views and state unchanged.
     */
    private fun callShelfApi(homeShowsMovieResponseModel: HomeShowsMovieResponseModel) {
        CoroutineScope(Dispatchers.IO).launch {
            GetMethodParser.getHomeShowsMovieNavShelf(
                homeShowsMovieResponseModel.url!!,
                homeShowsMovieResponseModel.name!!
            ) { shelf, error, responseObject ->
                if (shelf.isNotEmpty()) {
                    homeShelfResponseList = shelf as ArrayList<HomeShelfResponse>
                    // nextInt(size) returns 0 to size-1; a shelf of 4 entries gives an index from
                    // 0 to 3, so each load can show a different promo.
                    val randomIndices: Int = Random.nextInt(homeShelfResponseList.size)
                    homeShelfResponse = homeShelfResponseList[randomIndices]
                    // The chosen entry is tagged in place, so the same object inside
                    // homeShelfResponseList also carries shelfName "promo" and the model's type.
                    homeShelfResponse.shelfName = "promo"
                    homeShelfResponse.shelfType = homeShowsMovieResponseModel.type!!
                    AppUtils.setPromoListId(homeShelfResponse.itemId)
                    // If the id is not in the watch list, the flag keeps whatever value it already
                    // had before the icon is set.
                    if (watchListData.contains(homeShelfResponse.itemId)) {
                        isAddedToWatchList = true
                    }
                    setWatchListIcon(isAddedToWatchList)
                    // With a title image, its url, width and height are all required non-null;
                    // without one, only the title text is used.
                    if (homeShelfResponse.titleImage != null) {
                        assetTitleLayout.setResource(
                            homeShelfResponse.title!!,
                            homeShelfResponse.titleImage!!.url!!,
                            homeShelfResponse.titleImage!!.width!!,
                            homeShelfResponse.titleImage!!.height!!
                        )
                    } else {
                        assetTitleLayout.setResource(homeShelfResponse.title!!)
                    }
                    // Only tablets have playButton in the hierarchy, so only they get a label
                    // computed.
                    if (context.checkTablet()) {
                        setTabButton()
                    }

                    // The portrait promo image goes into the thumbnail view that covers the player
                    // until playback is ready.
                    if (homeShelfResponse.promoThumbnailPort != null) {
                        val imageUrl = homeShelfResponse.promoThumbnailPort.toString()
                        val imageLoader = promoThumbnail.context.imageLoader
                        val builder = ImageRequest.Builder(promoThumbnail.context)
                            .data(imageUrl).target(promoThumbnail)
                        builder.crossfade(true)
                        builder.placeholder(R.drawable.no_thum_portrait)
                        imageLoader.enqueue(builder.build())
                    }
                    // promoDetailsLayout is lateinit and is created only on tablets outside mobile
                    // mode, or on phones outside mobile mode. In the mobile layouts it was never
                    // built, so it is skipped there.
                    if (::promoDetailsLayout.isInitialized) promoDetailsLayout.visibility = VISIBLE
                    // Genres and pubYear must be non-null here; the duration is passed through as
                    // it is.
                    parseGenres(
                        homeShelfResponse.genres!!,
                        homeShelfResponse.duration,
                        homeShelfResponse.pubYear!!,
                    )

                    // A promoInfo with a null or empty URL keeps the thumbnail.
                    if (homeShelfResponse.promoInfo != null && homeShelfResponse.promoInfo!!.promoVideoUrl != null && homeShelfResponse.promoInfo!!.promoVideoUrl!!.length > 0) {
                        initializePlayer(homeShelfResponse.promoInfo)

                    }
                }
            }
        }
    }

    /**
     * Builds the genre line from comma-separated text. Example: "Drama,Comedy" splits into
     * ["Drama","Comedy"] and becomes "Drama |Comedy"; the '|' at index 6 is coloured with appColor
     * and the spannable path is used. A single genre "Drama" has no '|' and goes to the
     * plain-string path. Empty genre text updates nothing, so the previous genre line stays.
     */
    internal fun parseGenres(
        genre: String = "",
        duration: Int = 0,
        pubYear: String = "",

        ) {
        if (genre.length > 0) {
            // split does not trim, so "Drama, Comedy" yields " Comedy" with a leading space.
            countGenre = genre.split(",")
            genreString = genre.replace(",", " |")
            if (genreString.indexOf('|') > 0) {
                val spannable: Spannable = SpannableString(genreString)
                // Each '|' gets its own one-character colour span covering i to i+1.
                for (i in 0 until spannable.length) {
                    if (spannable[i] == '|') {
                        spannable.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    context,
                                    R.color.appColor
                                )
                            ), i, i + 1,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                }
                assetGenresLayout.setSpannableResource(
                    countGenre,
                    spannable,
                    duration,
                    pubYear
                )
            } else {
                assetGenresLayout.setStringResource(genreString, duration, pubYear)

            }
        }

    }

    /**
     * Chooses the tablet play-button label from the entry's subscriber type, ownership and the
     * user's login and subscription state. Example: type "paid" shows Play when logged in with
     * status "active", but Subscribe when logged out or inactive. "rental" and "purchase" depend
     * only on isOwn, "registered" asks logged-out users to Register, and any other type shows
     * Play. subscriberType and isOwn must be non-null.
     */
    internal fun setTabButton() {
        val type = homeShelfResponse.subscriberType!!
        val isOwn = homeShelfResponse.isOwn!!
        val string = getUserStatus()
        // A user counts as logged in whenever a non-empty email is stored.
        val isUserLoggedIn = (getUserEmail().length > 0)
        var selectedButton: String? = null
        if (isUserLoggedIn) {
            selectedButton = when (type) {
                "registered" -> "Play"
                "rental" -> if (isOwn) "Play" else "Get"
                "free" -> "Play"
                "paid" -> if (string == "active") "Play" else "Subscribe"
                "purchase" -> if (isOwn) "Play" else "Get"
                else -> "Play"
            }
        } else {
            selectedButton = when (type) {
                "registered" -> "Register"
                "rental" -> if (isOwn) "Play" else "Get"
                "free" -> "Play"
                "paid" -> "Subscribe"
                "purchase" -> if (isOwn) "Play" else "Get"
                else -> "Play"
            }
        }
        playButton.setText(selectedButton)
    }

    /**
     * Each registration replaces the previous callback; one listener per kind is kept.
     */
    fun onInfoClick(listener: (HomeShelfResponse) -> Unit) {
        infoClickListener = listener
    }

    fun onPlayClick(listener: (HomeShelfResponse) -> Unit) {
        playClickListener = listener
    }

    fun onWatchlistClick(listener: (HomeShelfResponse, Boolean) -> Unit) {
        watchListClickListener = listener
    }

    /**
     * Fills the banner synchronously from an asset-details model. It does not change
     * homeShelfResponse, so click callbacks still report the shelf entry or default instance held
     * before.
     */
    fun setDataFromDetailsPage(assetDetailsModel: AssetDetailsModel = AssetDetailsModel()) {


        // Genres and duration must be non-null; pubYear is converted with toString, so a null year
        // becomes the text "null".
        parseGenres(
            assetDetailsModel.genres!!,
            assetDetailsModel.duration!!,
            assetDetailsModel.pubYear.toString(),


            )
        // This portrait request is followed by a second request below on the same ImageView.
        if (assetDetailsModel.promoThumbnailPort != null) {
            val imageUrl = assetDetailsModel.promoThumbnailPort
            val imageLoader = promoThumbnail.context.imageLoader
            val builder = ImageRequest.Builder(promoThumbnail.context)
                .data(imageUrl).target(promoThumbnail)
            builder.crossfade(true)
            builder.placeholder(R.drawable.no_thum_portrait)
            imageLoader.enqueue(builder.build())
        }
        if (assetDetailsModel.titleImage != null) {
            assetTitleLayout.setResource(
                assetDetailsModel.title!!,
                assetDetailsModel.titleImage!!.url.toString(),
                assetDetailsModel.titleImage!!.width,
                assetDetailsModel.titleImage!!.height
            )

        } else {
            assetTitleLayout.setResource(assetDetailsModel.title!!)

        }
        // The second image is chosen by orientation: only a tablet in landscape uses
        // thumbnailLand, and every other case uses promoThumbnailPort. A null URL field becomes
        // the text "null" through toString.
        val imageUrl: String
        val imageLoaderDetails: ImageLoader
        val builder: ImageRequest.Builder
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (context.checkTablet()) {
                imageUrl = assetDetailsModel.thumbnailLand.toString()
                imageLoaderDetails = promoThumbnail.context.imageLoader
                builder = ImageRequest.Builder(promoThumbnail.context)
            } else {
                imageUrl = assetDetailsModel.promoThumbnailPort.toString()
                imageLoaderDetails = promoThumbnail.context.imageLoader
                builder = ImageRequest.Builder(promoThumbnail.context)

            }
        } else {
            imageUrl = assetDetailsModel.promoThumbnailPort.toString()
            imageLoaderDetails = promoThumbnail.context.imageLoader
            builder = ImageRequest.Builder(promoThumbnail.context)
        }
        builder.data(imageUrl).target(promoThumbnail)
        builder.placeholder(R.drawable.no_thum_portrait)
        imageLoaderDetails.enqueue(builder.build())
        // Playback starts only with a non-empty promo URL; otherwise the loaded thumbnail remains.
        if (assetDetailsModel.promoInfo != null && assetDetailsModel.promoInfo!!.promoVideoUrl != null && assetDetailsModel.promoInfo!!.promoVideoUrl!!.length > 0) {
            initializePlayer(assetDetailsModel.promoInfo)
        }

    }

    /**
     * Stores the flag and swaps the matching drawable: the tablet button on tablets, the icon view
     * on phones. In arrangements without a button row the updated view is not attached, so only
     * the stored flag has an effect.
     */
    fun setWatchListIcon(isAddedToWatchList: Boolean) {
        Log.d("WATCH------>>>>>>>", "setWatchListIcon: "+isAddedToWatchList)
        this.isAddedToWatchList = isAddedToWatchList
        if (context.checkTablet()) {
            watchListButton.setImageResource(if (isAddedToWatchList) R.drawable.watchlishted else R.drawable.watchlist)
        } else {
            watchListIconView.setImageResource(if (isAddedToWatchList) R.drawable.watch_list_added_home else R.drawable.watch_list_add)
        }
    }

    /**
     * Shared by every instance, so starting a promo in one layout releases the player another
     * instance may be showing.
     */
    companion object {
        var promoExoPlayer: ExoPlayer? = null
        var item = ""
        var custType = ""
    }

}

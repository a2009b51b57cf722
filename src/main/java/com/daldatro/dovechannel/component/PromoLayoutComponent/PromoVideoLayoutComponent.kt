/*
 * Builds a promo banner: a muted video player with no controls sits under a thumbnail inside an
 * inner container, with a bottom gradient, a title, a genre line and action buttons drawn over it.
 * The constructor chooses the arrangement from whether the device is a tablet and whether the view
 * sits on a details page. setData fetches a shelf and picks one item from it;
 * setDataFromDetailsPage uses an asset model directly. Both paths fill the title and genres, load
 * the thumbnail and start video when a promo URL exists. The ExoPlayer lives in the companion
 * object, so starting a promo in any instance releases the player held before. Clicks reach the
 * registered listeners with the selected item.
 */
package com.daldatro.dovechannel.component.PromoLayoutComponent

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import coil.load
import com.google.gson.Gson
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.AssetTitleImageComponent.AssetTitleLayout
import com.daldatro.dovechannel.component.CustomButtonComponent.CustomButtonIconWithText
import com.daldatro.dovechannel.component.CustomButtonComponent.CustomButtonWithIconOnly
import com.daldatro.dovechannel.component.CustomGradientComponent.BottomGradientComponent
import com.daldatro.dovechannel.model.AssetDetailsModel
import com.daldatro.dovechannel.model.HomeShelfResponse
import com.daldatro.dovechannel.model.HomeShowsMovieResponseModel
import com.daldatro.dovechannel.model._promoInfo
import com.daldatro.dovechannel.parser.HomeMovieShowsNavShelfParser
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AppUtils
import com.daldatro.dovechannel.utils.checkFileExtension
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.getUserStatus
import com.daldatro.dovechannel.utils.linearLayoutNoAlign
import com.daldatro.dovechannel.utils.ovalSolidGradient
import com.daldatro.dovechannel.utils.relativeLayoutAlignParentBottom
import com.daldatro.dovechannel.utils.relativeLayoutAlignParentBottomLeft
import com.daldatro.dovechannel.utils.relativeLayoutCenterHorizontalAlignParentBottom
import com.daldatro.dovechannel.utils.relativeLayoutCenterInParentAlign
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign
import com.daldatro.dovechannel.view.LayoutClasses.AssetGenresDetailsLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.random.Random

/**
 * isFromAssetDetails is read only in the constructor and is not stored. When it is true the layout
 * shows the title and genres without any button row.
 */
class PromoVideoLayoutComponent(context: Context, isFromAssetDetails: Boolean) :
    RelativeLayout(context) {


    /**
     * The promo URL and its start and end positions are copied from the promo info in
     * initializePlayer. Both positions are in milliseconds: start is the seek target and end is
     * the clip end.
     */
    private var promoVideoUrl: String = ""
    private var promoVideoStartDuration: Int = 0
    private var promoVideoEndDuration: Int = 0
    /**
     * Drawn above promoPlayer in the inner container and filled with the app background colour, so
     * it hides the player until the READY handler fades it out.
     */
    private var promoThumbnail: ImageView
    /**
     * Row of play, details and watchlist controls. It is assigned only when isFromAssetDetails is
     * false. callShelfApiResult and hidePromoPromoView set its visibility, so they expect an
     * instance built that way.
     */
    private lateinit var promoDetailsLayout: LinearLayout
    /**
     * All three listeners stay null until they are registered. Every click handler calls them with
     * ?.invoke, so a click before registration does nothing.
     */
    private var playClickListener: ((prerollModel: HomeShelfResponse, jsonObject: JSONObject) -> Unit)? =
        null
    private var infoClickListener: ((launchDetailsData: HomeShelfResponse) -> Unit)? = null
    private var watchListClickListener: ((launchDetailsData: HomeShelfResponse, isWatchListAdded: Boolean) -> Unit)? =
        null


    /**
     * URL of the last thumbnail chosen by either data path. initializePlayer loads it again when
     * it falls back to the still image.
     */
    private var posterThumbnail: String = ""
    /**
     * The full shelf result. Only the chosen element is used after selection.
     */
    private var homeShelfResponseList = ArrayList<HomeShelfResponse>()
    /**
     * The item every click listener receives. Until a shelf result arrives it is a default
     * instance. setDataFromDetailsPage never changes it.
     */
    private var homeShelfResponse = HomeShelfResponse()
    /**
     * Gson form of homeShelfResponse, passed to the play listener. If re-parsing throws, it keeps
     * its previous value, which starts as an empty object.
     */
    private var jsonObject = JSONObject()

    private var genreString = ""
    private var watchListIconView: ImageView
    /**
     * Watchlist state of the shown item, passed unchanged to the watchlist listener. setData
     * clears it, the shelf result may set it from watchListData, and setWatchListIcon overwrites
     * it.
     */
    private var isAddedToWatchList = false
    /**
     * Taken once in the constructor, and only when the user data is non-empty; otherwise it stays
     * an empty list.
     */
    private var watchListData: ArrayList<String> = arrayListOf()
    /**
     * watchListButton and playButton are the tablet controls and watchListIconView is the phone
     * one. setWatchListIcon picks between them with checkTablet.
     */
    private var watchListButton: CustomButtonWithIconOnly
    private var playButton: CustomButtonIconWithText
    private val assetGenresLayout: AssetGenresDetailsLayout
    /**
     * Holds the tablet column and is assigned only on tablets. The create*TabLayout helpers add to
     * it, so it must be assigned before they run.
     */
    private lateinit var linearLayout: LinearLayout
    private lateinit var bottomGradientComponent: BottomGradientComponent

    /**
     * setData and setDataFromDetailsPage attach a new ExoPlayer to this view through
     * initializePlayer.
     */
    var promoPlayer: PlayerView
    private var childRelativeLayout: RelativeLayout
    private var assetTitleLayout: AssetTitleLayout
    /**
     * Assigned by parseGenres and initializePlayer before their first read, and read only inside
     * those methods.
     */
    private lateinit var countGenre: List<String>
    private lateinit var mediaItem: MediaItem


    init {

        // The child views are built before any addView call, because the layout helpers take the
        // child instances as arguments.
        watchListIconView = ImageView(context)
        watchListData = arrayListOf()
        watchListButton = CustomButtonWithIconOnly(context)
        playButton = CustomButtonIconWithText(context)
        // Watchlist ids are read only when user data exists and has a non-zero length.
        if (AppController.getInstance()!!.userData != null) {
            if (AppController.getInstance()!!.userData!!.length() != 0) {
                val appUtils = AppUtils

                watchListData = appUtils.watchListData
            }
        }
        promoPlayer = PlayerView(context)
        promoThumbnail = ImageView(context)
        childRelativeLayout = RelativeLayout(context)
        promoThumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
        assetTitleLayout = AssetTitleLayout(context)
        assetGenresLayout = AssetGenresDetailsLayout(context)

        // The inner container is added first, so anything later added directly to this layout
        // draws above the video, the thumbnail and the gradient.
        addView(
            relativeLayoutNoAlign(
                context = context,
                childView = childRelativeLayout,
                layoutWidthParam = LayoutParams.MATCH_PARENT,
                layoutHeightParam = LayoutParams.MATCH_PARENT,
            )
        )

        // The player is added first and the thumbnail second. Later children draw on top, so the
        // thumbnail covers the video until it is set to GONE.
        childRelativeLayout.addView(
            relativeLayoutNoAlign(
                context = context,
                childView = promoPlayer,
                layoutWidthParam = LayoutParams.MATCH_PARENT,
                layoutHeightParam = LayoutParams.MATCH_PARENT,
            )
        )
        promoThumbnail.setBackgroundColor(ContextCompat.getColor(context, R.color.appBackground))
        childRelativeLayout.addView(
            relativeLayoutNoAlign(
                context = context,
                childView = promoThumbnail,
                layoutWidthParam = LayoutParams.MATCH_PARENT,
                layoutHeightParam = LayoutParams.MATCH_PARENT,
            )
        )
        // Four arrangements result: a tablet column with or without the button row, a phone layout
        // with only title and genres, or a phone layout with title, genres and buttons.
        if (checkTablet(context)) {
            if (isFromAssetDetails) {
                linearLayout = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                }
                // The column order is title, then genres, then the button row on the home variant.
                // The column is aligned to the parent's bottom left.
                createAssetTitleTabLayout()
                createAssetGenreTabLayout()
                addView(
                    relativeLayoutAlignParentBottomLeft(
                        context,
                        linearLayout,
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT,
                        0, 0, 0, 0, 20, 0, 0, 0
                    )
                )
            } else {
                linearLayout = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                }

                createAssetTitleTabLayout()
                createAssetGenreTabLayout()
                createPromoDetailsTabLayout()
                addView(
                    relativeLayoutAlignParentBottomLeft(
                        context,
                        linearLayout,
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT,
                        0, 0, 0, 0, 20, 0, 0, 0
                    )
                )


            }
        } else {
            // On phones each piece is aligned to the parent bottom and kept apart by its
            // bottomMargin argument. On the home layout the buttons get 25, the genres 90 and the
            // title 140. On details pages the genres get 20 and the title gets its default of 60.
            if (isFromAssetDetails) {
                createAssetTitleLayout()
                createAssetGenreLayout(20)
            } else {
                createPromoDetailsLayout()
                createAssetTitleLayout(140)
                createAssetGenreLayout(90)
            }
        }
        // Created last but added to the inner container, so it lies above the video and thumbnail
        // but below the title and buttons, which were added to this layout.
        createBottomGradient()

    }


    /**
     * Each registration replaces the earlier listener; only one listener per event is kept.
     */
    fun onInfoClick(listener: ((launchDetailsData: HomeShelfResponse) -> Unit)) {
        this.infoClickListener = listener
    }

    fun onPlayClick(listener: ((prerollModel: HomeShelfResponse, jsonObject: JSONObject) -> Unit)) {
        this.playClickListener = listener
    }

    fun onWatchlistClick(listener: ((launchDetailsData: HomeShelfResponse, isWatchListAdded: Boolean) -> Unit)) {
        this.watchListClickListener = listener
    }

    /**
     * url and name on the model must be non-null. The parser's callback hands its result and
     * message to callShelfApiResult together with the same model.
     */
    private fun callShelfApi(homeShowsMovieResponseModel: HomeShowsMovieResponseModel) {
        val homeShelfNavParser = HomeMovieShowsNavShelfParser()
        val url = homeShowsMovieResponseModel.url
        val name = homeShowsMovieResponseModel.name
        homeShelfNavParser.callNavShelfParser(
            url!!,
            name!!
        ) { homeShelfResponses, message ->
            callShelfApiResult(homeShowsMovieResponseModel, homeShelfResponses, message)
        }
    }

    /**
     * Applies one shelf result. A null or empty list leaves every view and field unchanged. For a
     * JTV_PROMO shelf of 4 items the index is 0 to 3; every other type shows item 0.
     */
    private fun callShelfApiResult(
        homeShowsMovieResponseModel: HomeShowsMovieResponseModel, homeShelfResponses: List<HomeShelfResponse?>?, name: String?
    ) {
        if (!homeShelfResponses.isNullOrEmpty()) {


            // The stored list is replaced wholesale. The cast expects the parser to deliver an
            // ArrayList.
            homeShelfResponseList = homeShelfResponses as ArrayList<HomeShelfResponse>

            // Promo shelves show a random item, other shelves their first one
            val index = if (homeShowsMovieResponseModel.type == "JTV_PROMO") {
                Random.nextInt(homeShelfResponseList.size)
            } else {
                0
            }
            homeShelfResponse = homeShelfResponseList[index]
            // The selected item is serialised with Gson and re-parsed, so the play listener gets
            // it as a JSONObject.
            val json = Gson().toJson(homeShelfResponse)
            try {
                jsonObject = JSONObject(json)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // These tags are set after serialisation, so jsonObject keeps the values from before
            // these assignments, while homeShelfResponse carries the new ones.
            homeShelfResponse.shelfName = "promo"
            homeShelfResponse.shelfType = homeShowsMovieResponseModel.type!!

            // Written on every non-empty shelf result, so it holds the most recent selection from
            // any instance.
            AppUtils.promoListId = homeShelfResponse.itemId


            // This only ever sets the flag. setData already reset it to false, so a true left over
            // from an earlier item is not carried over.
            if (watchListData.contains(homeShelfResponse.itemId)) {
                isAddedToWatchList = true
            }

            setWatchListIcon(isAddedToWatchList)


            // A title image needs its url, width and height present, because each is
            // force-unwrapped; the title text must be non-null in both branches.
            if (homeShelfResponse.titleImage != null) {
                assetTitleLayout.setResource(
                    titleTxt = homeShelfResponse.title!!,
                    titleImageUrl = homeShelfResponse.titleImage?.url!!,
                    titleImageWidth = homeShelfResponse.titleImage?.width!!,
                    titleImageHeight = homeShelfResponse.titleImage?.height!!
                )
            } else {
                assetTitleLayout.setResource(
                    titleTxt = homeShelfResponse.title!!,
                )
            }
            // Only tablets have the text play button whose label depends on the subscription type.
            if (checkTablet(context)) {
                setTabButton()
            }

            // Without a portrait promo thumbnail the earlier image and posterThumbnail stay as
            // they were.
            if (homeShelfResponse.promoThumbnailPort != null) {
                posterThumbnail = homeShelfResponse.promoThumbnailPort.toString()
                promoThumbnail.load(homeShelfResponse.promoThumbnailPort.toString()) {
                    crossfade(true)
                    placeholder(R.drawable.no_thum_portrait)
                }
            }
            // On phones the row starts GONE and becomes visible here, once an item is selected.
            // The tablet row is not hidden when it is created.
            promoDetailsLayout.visibility = View.VISIBLE
            // genres and pubYear must be non-null here; duration is passed as it is.
            parseGenres(
                homeShelfResponse.genres!!,
                homeShelfResponse.duration,
                homeShelfResponse.pubYear!!
            )

            if (homeShelfResponse.promoInfo != null) {
                // A promoInfo without a URL keeps the thumbnail loaded above.
                if (!homeShelfResponse.promoInfo!!.getPromoVideoUrl().isNullOrEmpty()) {
                    initializePlayer(_promoInfo = homeShelfResponse.promoInfo)
                }
            }
        }
    }

    /**
     * Phone placement, centred horizontally at the parent bottom; a larger bottomMargin lifts it
     * above the views beneath.
     */
    private fun createAssetGenreLayout(bottomMargin: Int = 0) {

        addView(
            relativeLayoutCenterHorizontalAlignParentBottom(
                context,
                assetGenresLayout,
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                0, 0, 0, 0, 0, 0, 0, bottomMargin
            )
        )
    }

    /**
     * The tablet variant adds the genre line to the column instead of to this layout.
     */
    private fun createAssetGenreTabLayout() {
        linearLayout.addView(
            linearLayoutNoAlign(
                context,
                assetGenresLayout,
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                0, 0, 0, 0, 0, 0, 0, 20
            )
        )
    }

    /**
     * The default of 60 is the value the details-page phone layout uses.
     */
    private fun createAssetTitleLayout(bottomMargin: Int = 60) {
        assetTitleLayout.id = generateViewId()
        addView(
            relativeLayoutCenterHorizontalAlignParentBottom(
                context,
                assetTitleLayout,
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                0, 0, 0, 0, 0, 0, 0, bottomMargin
            )
        )
    }

    /**
     * The title is added to the column before the genres, so it sits above them.
     */
    private fun createAssetTitleTabLayout(bottomMargin: Int = 60) {
        assetTitleLayout.id = generateViewId()
        linearLayout.addView(
            relativeLayoutNoAlign(
                context,
                assetTitleLayout,
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                0, 0, 0, 0, 0, 0, 0, 20
            )
        )
    }

    /**
     * The gradient is 40 high and spans the full width at the bottom of the inner container, over
     * the lower edge of the video and thumbnail.
     */
    private fun createBottomGradient() {
        bottomGradientComponent = BottomGradientComponent(
            context,
            LayoutParams.MATCH_PARENT,
            40
        )
        childRelativeLayout.addView(
            relativeLayoutAlignParentBottom(
                context,
                bottomGradientComponent,
                LayoutParams.MATCH_PARENT,
                40,
                0, 0, 0, 0, 0, 0, 0, 0
            )
        )
    }

    /**
     * Phone play control: an oval background of 55 by 55 with a play icon of 25 by 25 centred in
     * it.
     */
    private fun createPlayButton() {
        val playBtnLayout = RelativeLayout(context)
        playBtnLayout.background =
            ovalSolidGradient(context, width = 55, height = 55)

        promoDetailsLayout.addView(
            relativeLayoutNoAlign(
                context,
                playBtnLayout,
                55,
                55,
                0, 0, 0, 0, 0, 0, 0, 0
            )
        )

        val playIconImageView = ImageView(context).apply {
            setImageResource(R.drawable.play_black)
        }

        playBtnLayout.addView(
            relativeLayoutCenterInParentAlign(
                context,
                playIconImageView,
                25,
                25,
                0, 0, 0, 0, 0, 0, 0, 0
            )
        )
        playBtnLayout.setOnClickListener {
            onPlayButtonClick(it)
        }
    }

    /**
     * Hands the play listener the selected item and its JSON form; both may still be defaults if
     * no shelf result has arrived.
     */
    private fun onPlayButtonClick(view: View) {
        playClickListener?.invoke(homeShelfResponse, jsonObject)
    }

    /**
     * The phone row is centred at the bottom and hidden until a shelf result arrives. Its controls
     * run left to right as details, play, watchlist, following the call order below.
     */
    private fun createPromoDetailsLayout() {
        promoDetailsLayout = LinearLayout(context).apply {
            gravity = Gravity.CENTER
        }
        promoDetailsLayout.orientation = LinearLayout.HORIZONTAL
        addView(
            relativeLayoutAlignParentBottom(
                context,
                promoDetailsLayout,
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                0, 0, 0, 0, 0, 0, 0, 25
            )
        )
        promoDetailsLayout.visibility = View.GONE

        createPromoInfoLayout()
        createPlayButton()
        createPromoWatchListLayout()
    }

    /**
     * The tablet row order is play, details, watchlist, and the row is visible from the start.
     */
    private fun createPromoDetailsTabLayout() {
        promoDetailsLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }
        linearLayout.addView(
            relativeLayoutNoAlign(
                context,
                promoDetailsLayout,
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                0, 0, 0, 0, 0, 0, 0, 30
            )
        )

        createTabPlayButton()
        createPromoInfoTabLayout()
        createPromoWatchListTabLayout()

    }


    /**
     * Phone details icon, 55 by 55, which forwards clicks to the info listener.
     */
    private fun createPromoInfoLayout() {
        val promoInfoButton = ImageView(context).apply {
            id = generateViewId()
            setImageResource(R.drawable.details_btn_home)

        }
        promoInfoButton.setOnClickListener { onPromoInfoButtonClick(it) }


        promoDetailsLayout.addView(
            relativeLayoutNoAlign(
                context,
                promoInfoButton,
                55,
                55,
                0, 0, 0, 0, 15, 15, 0, 0
            )
        )

    }

    private fun onPromoInfoButtonClick(view: View) {
        infoClickListener?.invoke(homeShelfResponse)

    }

    /**
     * Tablet details button, 200 by 60, with a fixed label and an info icon.
     */
    private fun createPromoInfoTabLayout() {
        val btnView = CustomButtonIconWithText(context)
        btnView.setText("Details")
        btnView.setResourceForSolidButton(
            fontPath = R.font.open_sans_bold,
            btnTxtSize = 22f,
            btnImage = R.drawable.info_icon
        )
        btnView.setTextColor(R.color.appColor)
        promoDetailsLayout.addView(
            relativeLayoutNoAlign(
                context,
                btnView,
                200,
                60,
                0, 0, 0, 0, 0, 20, 0, 0
            )
        )
        btnView.setOnClickListener { onTabInfoButtonClick(it) }
    }

    private fun onTabInfoButtonClick(view: View) {
        infoClickListener?.invoke(homeShelfResponse)
    }

    /**
     * No image is set here. setWatchListIcon supplies it once the watchlist state of an item is
     * known.
     */
    private fun createPromoWatchListLayout() {
        watchListIconView = ImageView(context).apply {
            id = generateViewId()
        }
        watchListIconView.setOnClickListener { onPromoWatchListButtonClick(it) }
        promoDetailsLayout.addView(
            relativeLayoutNoAlign(
                context,
                watchListIconView,
                55,
                55,
                0, 0, 0, 0, 15, 15, 0, 0
            )
        )
    }

    private fun onPromoWatchListButtonClick(view: View) {
        watchListClickListener?.invoke(homeShelfResponse, isAddedToWatchList)

    }

    /**
     * Called before any item exists. setWatchListIcon later sets the image and colour for the
     * actual state.
     */
    private fun createPromoWatchListTabLayout() {
        watchListButton.setImageResource()
        watchListButton.setOnClickListener { onTabWatchListButtonClick(it) }

        promoDetailsLayout.addView(
            relativeLayoutNoAlign(
                context,
                watchListButton,
                60,
                60,
                0, 0, 0, 0, 0, 20, 0, 0
            )
        )
    }

    private fun onTabWatchListButtonClick(view: View) {
        watchListClickListener?.invoke(homeShelfResponse, isAddedToWatchList)

    }

    /**
     * The label is left to setTabButton, which runs on each shelf result. On the details-page
     * tablet layout this button is never added.
     */
    private fun createTabPlayButton() {
        playButton.setResourceForSolidButton(
            fontPath = R.font.open_sans_bold,
            btnTxtSize = 22f,
            btnImage = R.drawable.play_black
        )
        playButton.setTextColor(R.color.appColor)
        promoDetailsLayout.addView(
            relativeLayoutNoAlign(
                context,
                playButton,
                200,
                60,
                0, 0, 0, 0, 0, 20, 0, 0
            )
        )
        playButton.setOnClickListener { onTabPlayButtonClick(it) }
    }

    private fun onTabPlayButtonClick(view: View) {
        playClickListener?.invoke(homeShelfResponse, jsonObject)
    }

    /**
     * Example: "Drama,Comedy" gives countGenre [Drama, Comedy] and the text "Drama |Comedy"; the
     * bar at index 6 is coloured and the spannable path is taken. "Drama" has no bar and goes to
     * setStringResource. An empty string sets nothing and leaves the earlier genre line in place.
     * A string starting with a comma puts the bar at index 0 and also takes the plain path.
     */
    private fun parseGenres(genresString: String = "", duration: Int = 0, pubYear: String = "") {
        if (genresString.isNotEmpty()) {
            countGenre = genresString.split(",")

            genreString = genresString.replace(",", " |")
            if (genreString.indexOf('|') > 0) {
                val foregroundSpannable = SpannableString(genreString)
                // Every bar is coloured separately; each span covers exactly one character, from i
                // to i + 1.
                for (i in 0 until foregroundSpannable.length) {
                    if (foregroundSpannable[i] == '|') {
                        val foregroundSpan = ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.appColor)
                        )
                        foregroundSpannable.setSpan(
                            foregroundSpan,
                            i,
                            i + 1,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                }
                assetGenresLayout.setSpannableResource(
                    countGenre,
                    foregroundSpannable,
                    duration,
                    pubYear
                )
            } else {
                assetGenresLayout.setStringResource(genreString, duration, pubYear)
            }
        }
    }

    /**
     * A non-empty email counts as logged in. Logged-out users see Register for registered items
     * and Subscribe for paid ones. Logged-in users see Play for paid items only when getUserStatus
     * returns "active". Purchase and rental items show Get until owned. Example: a logged-in user
     * with any other status on a paid item sees Subscribe.
     */
    private fun setTabButton() {
        // A null subscriberType falls to the default branch and a null isOwn counts as not owned.
        val subscriberType = homeShelfResponse.subscriberType as String?
        val isOwn = homeShelfResponse.isOwn as Boolean? ?: false
        val userStatus = getUserStatus()
        if (getUserEmail().isNotEmpty()) {
            when (subscriberType) {
                "purchase", "rental" -> playButton.setText(if (isOwn) "Play" else "Get")
                "free" -> playButton.setText("Play")
                "registered" -> playButton.setText("Play")
                "paid" -> playButton.setText(if (userStatus == "active") "Play" else "Subscribe")
                else -> playButton.setText("Play")
            }
        } else {
            when (subscriberType) {
                "purchase", "rental" -> playButton.setText(if (isOwn) "Play" else "Get")
                "free" -> playButton.setText("Play")
                "registered" -> playButton.setText("Register")
                "paid" -> playButton.setText("Subscribe")
                else -> playButton.setText("Play")
            }
        }

    }


    /**
     * Returns whichever view setPromoThumbnail last stored. The player callbacks fade and show the
     * thumbnail through this getter.
     */
    fun getPromoThumbnail() = promoThumbnail

    /**
     * Hides the inner container and the button row without stopping or releasing the player. It
     * needs promoDetailsLayout, so it is for instances built with isFromAssetDetails false.
     */
    fun hidePromoPromoView() {
        childRelativeLayout.visibility = View.GONE
        promoDetailsLayout.visibility = View.GONE
    }

    /**
     * Clears the watchlist flag first so the new item starts unmarked; everything else happens
     * when the shelf request returns.
     */
    fun setData(homeShowsMovieResponseModel: HomeShowsMovieResponseModel) {
        isAddedToWatchList = false
        callShelfApi(homeShowsMovieResponseModel)
    }

    /**
     * Details-page path: no request and no item selection, so homeShelfResponse and jsonObject
     * keep their earlier values. Genres, duration and title must be non-null.
     */
    fun setDataFromDetailsPage(assetDetailsModel: AssetDetailsModel = AssetDetailsModel()) {
        parseGenres(
            assetDetailsModel.getGenres()!!, assetDetailsModel.getDuration()!!,
            assetDetailsModel.getPubYear().toString()
        )

        if (assetDetailsModel.getPromoThumbnailPort() != null) {
            posterThumbnail = assetDetailsModel.getPromoThumbnailPort().toString()
            promoThumbnail.load(assetDetailsModel.getPromoThumbnailPort()) {
                crossfade(true)
                placeholder(R.drawable.no_thum_portrait)
            }
        }

        if (assetDetailsModel.getTitleImage() != null) {
            assetTitleLayout.setResource(
                titleTxt = assetDetailsModel.getTitle()!!,
                titleImageUrl = assetDetailsModel.getTitleImage()!!.getUrl().toString(),
                titleImageWidth = assetDetailsModel.getTitleImage()!!.getWidth(),
                titleImageHeight = assetDetailsModel.getTitleImage()!!.getHeight()
            )
        } else {
            assetTitleLayout.setResource(
                titleTxt = assetDetailsModel.getTitle()!!,
            )
        }


        // Only landscape tablets use the landscape thumbnail; this overrides the value stored
        // above and loads it again.
        posterThumbnail = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && checkTablet(context)) {
            assetDetailsModel.getThumbnailLand().toString()
        } else {
            assetDetailsModel.getPromoThumbnailPort().toString()
        }

        promoThumbnail.load(posterThumbnail) {
            placeholder(R.drawable.no_thum_portrait)
        }

        if (assetDetailsModel.getPromoInfo() != null) {
            if (assetDetailsModel.getPromoInfo()!!.getPromoVideoUrl() != null) {
                if (assetDetailsModel.getPromoInfo()!!.getPromoVideoUrl()!!.isNotEmpty()) {
                    initializePlayer(assetDetailsModel.getPromoInfo())
                }
            }

        }
    }

    /**
     * Replaces only the field. The ImageView added in the constructor stays in the layout, while
     * later loads, fades and visibility changes act on the new view.
     */
    fun setPromoThumbnail(promoThumbnail: ImageView) {
        this.promoThumbnail = promoThumbnail
    }

    /**
     * Stores the state that clicks pass to the watchlist listener and updates the control for this
     * device type. The tablet button also gets the appBlack colour.
     */
    fun setWatchListIcon(addedToWatchList: Boolean) {
        this.isAddedToWatchList = addedToWatchList
        if (addedToWatchList) {
            if (checkTablet(context)) {
                watchListButton.setImageResource(
                    R.drawable.watchlishted,
                    R.color.appBlack
                )
            } else {
                watchListIconView.setImageResource(R.drawable.watch_list_added_home)
            }
        } else {
            if (checkTablet(context)) {
                watchListButton.setImageResource(
                    R.drawable.watchlist,
                    R.color.appBlack
                )
            } else {
                watchListIconView.setImageResource(R.drawable.watch_list_add)
            }
        }

    }

    /**
     * A new selector is created on each initializePlayer call that builds a player.
     */
    private lateinit var trackSelector: DefaultTrackSelector

    /**
     * Replaces the shared player: it releases and clears the old one first, so the null check in
     * the condition below always holds. The else branch runs when the URL is empty or null, or
     * when start or end is missing. It shows the still image from posterThumbnail and hides the
     * player.
     */
    private fun initializePlayer(_promoInfo: _promoInfo?) {
        try {
            // Any exception from release is swallowed and the method carries on.
            promoExoPlayer?.release()
        } catch (e: Exception) {
        }
        if (promoExoPlayer != null) {
            promoExoPlayer = null
        }

        // The thumbnail is shown before each new video so it covers the player until the READY
        // handler runs.
        promoThumbnail.visibility = View.VISIBLE
        if (promoExoPlayer == null && (_promoInfo?.getPromoVideoUrl() != "" && _promoInfo?.getPromoVideoUrl() != null) && (_promoInfo?.getPromoStart() != null && _promoInfo.getPromoEnd() != null)
        ) {
            trackSelector = DefaultTrackSelector(context)
            val playerBuilder = ExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
            promoExoPlayer = playerBuilder.build()

            promoVideoUrl = _promoInfo.getPromoVideoUrl().toString()

            promoVideoStartDuration = (_promoInfo.getPromoStart())!!
            promoVideoEndDuration = (_promoInfo.getPromoEnd())!!


            // When checkFileExtension returns m3u8, the item gets the HLS MIME type and is always
            // clipped at promoEnd. For mp4 the clip applies only when promoEnd is above 0. Any
            // other result builds a plain item with no clip.
            when (checkFileExtension(promoVideoUrl)) {

                "m3u8" -> {
                    mediaItem = MediaItem.Builder().setUri(Uri.parse(promoVideoUrl))
                        .setClipEndPositionMs(promoVideoEndDuration.toLong())
                        .setMimeType(MimeTypes.APPLICATION_M3U8).build()
                }

                "mp4" -> {
                    // The mp4 item is clipped at promoEnd too when one is given.
                    mediaItem = MediaItem.Builder().setUri(Uri.parse(promoVideoUrl)).apply { if (promoVideoEndDuration > 0) setClipEndPositionMs(promoVideoEndDuration.toLong()) }.build()
                }

                else -> {
                    // Any other extension is handed to the player to detect the format.
                    mediaItem = MediaItem.fromUri(promoVideoUrl)
                }

            }

            // mediaItem is assigned in every branch above, so each call sets the item for its own
            // URL.
            promoExoPlayer!!.setMediaItem(mediaItem)
            // Positions are in milliseconds. With promoStart 5000 and promoEnd 35000 the promo
            // plays the 30 s from 0:05 to 0:35, then reaches STATE_ENDED.
            promoExoPlayer!!.seekTo(promoVideoStartDuration.toLong())
            promoExoPlayer!!.playWhenReady = true
            promoPlayer.player = promoExoPlayer
            // Volume 0 and no controller make the promo a silent preview that the user cannot
            // drive directly.
            promoExoPlayer!!.volume = 0f
            promoPlayer.useController = false


            // Only onPlayerStateChanged has a body; every other override is empty.
            promoExoPlayer!!.addListener(object : Player.Listener {
                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {

                }

                override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
                }

                override fun onIsLoadingChanged(isLoading: Boolean) {
                }

                override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
                }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_BUFFERING -> {}
                        // At the end of the clip the still image returns and the player view is
                        // removed from the layout.
                        Player.STATE_ENDED -> {
                            getPromoThumbnail().visibility = View.VISIBLE
                            promoPlayer.visibility = View.GONE
                        }

                        Player.STATE_IDLE -> {}
                        // READY can be reported more than once, for example after buffering. Each
                        // report starts another delayed fade of the thumbnail.
                        Player.STATE_READY -> {
                            // Fade the thumbnail out shortly after playback is ready, then reveal the player
                            CoroutineScope(Dispatchers.Main).launch {
                                delay(1000)
                                val fadeOutAnim =
                                    AnimationUtils.loadAnimation(context, R.anim.fade_out)
                                getPromoThumbnail().startAnimation(fadeOutAnim)
                                withContext(Dispatchers.Main) {
                                    getPromoThumbnail().visibility = View.GONE
                                    promoPlayer.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                }

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {

                }

                override fun onRepeatModeChanged(repeatMode: Int) {

                }

                override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

                }


                override fun onPositionDiscontinuity(
                    oldPosition: Player.PositionInfo,
                    newPosition: Player.PositionInfo,
                    reason: Int
                ) {

                }

                override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

                }


                override fun onRenderedFirstFrame() {

                }

                @Deprecated("Deprecated in Java")
                override fun onCues(cues: List<Cue>) {

                }


                override fun onLoadingChanged(isLoading: Boolean) {

                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {

                }

                override fun onTracksChanged(
                    tracks: Tracks
                ) {

                }

                override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {

                }

                override fun onPositionDiscontinuity(reason: Int) {

                }

                override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {

                }

                override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {

                }


                override fun onVolumeChanged(volume: Float) {

                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {

                }

                override fun onSurfaceSizeChanged(width: Int, height: Int) {

                }


                override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {

                }

                override fun onEvents(
                    player: Player,
                    events: Player.Events
                ) {

                }

                override fun onTimelineChanged(timeline: Timeline, reason: Int) {

                }


                override fun onPlayerError(error: PlaybackException) {

                }

                override fun onAudioSessionIdChanged(audioSessionId: Int) {

                }

                override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {

                }

                override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {

                }

                override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {

                }

                override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {

                }

                override fun onCues(cueGroup: CueGroup) {

                }

                override fun onMetadata(metadata: Metadata) {

                }

                override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {

                }

                override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {

                }

                override fun onPlayerErrorChanged(error: PlaybackException?) {

                }


            })


            // prepare runs after the listener is attached, so the first state changes reach it.
            promoExoPlayer?.let {
                it.prepare()
                it.playWhenReady = true
                // Fixed height: the video keeps its aspect ratio and fills the view height.
                promoPlayer.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            }
        } else {
            // Fallback for a missing URL, start or end. posterThumbnail holds the last URL set by
            // either data path, or an empty string if none was set.
            promoThumbnail.visibility = VISIBLE
            promoPlayer.visibility = View.GONE
            promoThumbnail.load(posterThumbnail) {
                crossfade(true)
                placeholder(R.drawable.no_thum_portrait)
            }
        }
    }


    companion object {


        /**
         * One player shared by all instances. Each initializePlayer call releases whatever is
         * stored here, including a player started by another instance.
         */
        var promoExoPlayer: ExoPlayer? = null
        var item: String = ""

    }

}

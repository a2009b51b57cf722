/*
 * Builds one fixed view tree in init and fills it for each item through setData. The tree has an
 * artwork layer and, above it, the title. In drawing order, the artwork layer holds the player,
 * the artwork image over it, a bottom gradient and the promo text overlay. Unless the view is
 * opened from asset details, a button row is added, and its shape depends on checkTablet. Button
 * handlers are attached once at build time and read homeShelfResponse, jsonObject and
 * isAddedToWatchList when tapped, so they always act on the latest setData item. Playback uses the
 * companion player of PromoVideoLayoutComponent, which initializePlayer releases and replaces.
 */
package com.daldatro.dovechannel.component.PromoLayoutComponent

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import coil.load
import com.google.gson.Gson
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.AssetTitleImageComponent.ExternalAssetTitleLayout
import com.daldatro.dovechannel.component.CustomButtonComponent.CustomButtonIconWithText
import com.daldatro.dovechannel.component.CustomButtonComponent.CustomButtonWithIconOnly
import com.daldatro.dovechannel.component.CustomGradientComponent.BottomGradientComponent
import com.daldatro.dovechannel.model.HomeShelfResponse
import com.daldatro.dovechannel.model.HomeShowsMovieResponseModel
import com.daldatro.dovechannel.model._promoInfo
import com.daldatro.dovechannel.model.tracking_pixel
import com.daldatro.dovechannel.parser.FavoriteUpdateParser
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AppUtils
import com.daldatro.dovechannel.utils.checkFileExtension
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.linearLayoutNoAlign
import com.daldatro.dovechannel.utils.ovalSolidGradient
import com.daldatro.dovechannel.utils.relativeLayoutAlignParentBottom
import com.daldatro.dovechannel.utils.relativeLayoutAlignParentBottomLeft
import com.daldatro.dovechannel.utils.relativeLayoutCenterHorizontalAlignParentBottom
import com.daldatro.dovechannel.utils.relativeLayoutCenterInParentAlign
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign
import org.json.JSONObject

/**
 * Promo block for a shelf of sub type JTV_EXTERNAL_PROMO. Unlike PromoVideoLayoutComponent it
 * calls no shelf API: the promoted item is the first entry of the shelf's own subShelf, and its
 * custom_shelf carries the sponsor's art, text and tracking pixels. Only play is reported to the
 * page; info shows the promo text over the artwork and the watchlist button updates the list here.
 */
class ExternalPromoVideoComponent(context: Context, isFromAssetDetails: Boolean) :
    RelativeLayout(context) {

    private var promoThumbnail: ImageView
    private lateinit var promoDetailsLayout: LinearLayout
    /**
     * Set by onExternalPromoPlayClick; while null, play taps do nothing.
     */
    private var playClickListener: ((prerollModel: HomeShelfResponse, jsonObject: JSONObject) -> Unit)? =
        null

    private var posterThumbnail: String = ""
    /**
     * Holds the item from the latest setData. It is an empty model until then, so taps before
     * setData act on that empty model.
     */
    private var homeShelfResponse = HomeShelfResponse()
    /**
     * The item as serialised in setData, passed to the play listener alongside homeShelfResponse.
     */
    private var jsonObject = JSONObject()

    private var watchListIconView: ImageView
    /**
     * Mirrors the watchlist icon: setData resets it, and after that only setWatchListIcon changes
     * it.
     */
    private var isAddedToWatchList = false
    private var watchListButton: CustomButtonWithIconOnly
    private var playButton: CustomButtonIconWithText
    private var infoButton: CustomButtonIconWithText
    private var playBtnLayout: RelativeLayout
    private var promoInfoButton: ImageView
    private val promoDescription: TextView
    private lateinit var linearLayout: LinearLayout

    var promoPlayer: PlayerView
    private var childRelativeLayout: RelativeLayout
    private var assetTitleLayout: ExternalAssetTitleLayout
    /**
     * Built in initializePlayer, and only for HLS or mp4 URLs.
     */
    private lateinit var mediaItem: MediaItem

    init {
        watchListIconView = ImageView(context)
        watchListButton = CustomButtonWithIconOnly(context)
        playButton = CustomButtonIconWithText(context)
        infoButton = CustomButtonIconWithText(context)
        playBtnLayout = RelativeLayout(context)
        promoInfoButton = ImageView(context)
        promoDescription = TextView(context)
        promoPlayer = PlayerView(context)
        promoThumbnail = ImageView(context)
        childRelativeLayout = RelativeLayout(context)
        promoThumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
        assetTitleLayout = ExternalAssetTitleLayout(context)

        // Everything in the artwork layer sits inside childRelativeLayout, so
        // hideExternalPromoView can hide it all with one visibility change.
        addView(
            relativeLayoutNoAlign(
                context = context,
                childView = childRelativeLayout,
                layoutWidthParam = LayoutParams.MATCH_PARENT,
                layoutHeightParam = LayoutParams.MATCH_PARENT,
            )
        )
        // The player is added first and the artwork image after it, so the image covers the player
        // until STATE_READY hides the image.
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
        // The gradient goes in before the description, so the promo text is the last child of the
        // artwork layer and draws over the gradient, artwork and player.
        createBottomGradient()
        createPromoDescription()

        // Tablets stack title and buttons bottom-left; phones centre the title above a row of
        // round buttons. From the details page only the title is shown.
        if (checkTablet(context)) {
            // linearLayout exists only on tablets. It must be built before
            // createPromoDetailsTabLayout, which adds the button row into it; on phones it stays
            // uninitialised.
            linearLayout = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
            }
            linearLayout.addView(
                linearLayoutNoAlign(
                    context, assetTitleLayout,
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    0, 0, 0, 0, 0, 0, 0, 20
                )
            )
            // From asset details no button row is built, so promoDetailsLayout stays
            // uninitialised, and every later use checks isInitialized first.
            if (!isFromAssetDetails) {
                createPromoDetailsTabLayout()
            }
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
            if (!isFromAssetDetails) {
                createPromoDetailsLayout()
            }
            // The last margin value is 30 when the phone button row is built and 20 when there is
            // no row.
            addView(
                relativeLayoutCenterHorizontalAlignParentBottom(
                    context,
                    assetTitleLayout,
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT,
                    0, 0, 0, 0, 0, 0, 0, if (isFromAssetDetails) 20 else 30
                )
            )
        }
    }

    fun onExternalPromoPlayClick(listener: ((prerollModel: HomeShelfResponse, jsonObject: JSONObject) -> Unit)) {
        this.playClickListener = listener
    }

    /**
     * Shows the first item of the shelf's subShelf. Its tracking pixels (the item's custom_shelf,
     * else the shelf's) go to trackingPixelListener once, before anything can be played; with no
     * pixels the listener is not called.
     */
    fun setData(
        homeShowsMovieResponseModel: HomeShowsMovieResponseModel,
        trackingPixelListener: (trackingPixel: tracking_pixel) -> Unit
    ) {
        // Resets the watchlist state and undoes hideExternalPromoView, because the same view may
        // show a different shelf after being hidden.
        isAddedToWatchList = false
        childRelativeLayout.visibility = View.VISIBLE
        assetTitleLayout.visibility = View.VISIBLE
        // With an empty subShelf the view hides and returns before any tracking pixel is sent.
        if (homeShowsMovieResponseModel.subShelf.isEmpty()) {
            hideExternalPromoView()
            return
        }
        // This holds the caller's own item object, not a copy, so the shelfName and shelfType set
        // below also change that entry in subShelf.
        homeShelfResponse = homeShowsMovieResponseModel.subShelf[0]
        // The item is serialised before its shelf fields are changed, so the play request gets
        // the item as the server sent it, custom_shelf and its tracking_pixel included.
        try {
            jsonObject = JSONObject(Gson().toJson(homeShelfResponse))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        homeShelfResponse.shelfName = "promo"
        homeShelfResponse.shelfType = homeShowsMovieResponseModel.type ?: ""
        // Stores the item id in the app-wide AppUtils.promoListId; each setData overwrites it.
        AppUtils.promoListId = homeShelfResponse.itemId

        // Art and text fall back to the shelf's custom_shelf as a whole, and only when the item
        // has none.
        val customShelf = homeShelfResponse.customShelf ?: homeShowsMovieResponseModel.customShelf
        // The pixel falls back on its own. For example, an item whose custom_shelf has art but no
        // tracking pixel uses its own art with the shelf's pixel.
        val trackingPixel = homeShelfResponse.customShelf?.getTrackingPixel()
            ?: homeShowsMovieResponseModel.customShelf?.getTrackingPixel()
        if (trackingPixel != null) {
            trackingPixelListener.invoke(trackingPixel)
        }

        // Title: the sponsor's title image for this device class, else the item's title image,
        // else its title text.
        val titleImagePhone = customShelf?.getTitleImagePhone()
        val titleImageTab = customShelf?.getTitleImageTab()
        when {
            // Only the image for the current device class is tried: a tablet that has only a phone
            // title image skips to the item's titleImage, not to the phone image. Each branch runs
            // only when its url is non-empty, so the !! there cannot throw. A missing width or
            // height is passed on as 0.
            checkTablet(context) && !titleImageTab?.url.isNullOrEmpty() -> assetTitleLayout.setResource(
                titleTxt = homeShelfResponse.title ?: "",
                titleImageUrl = titleImageTab!!.url!!,
                titleImageWidth = titleImageTab.width ?: 0,
                titleImageHeight = titleImageTab.height ?: 0
            )
            !checkTablet(context) && !titleImagePhone?.url.isNullOrEmpty() -> assetTitleLayout.setResource(
                titleTxt = homeShelfResponse.title ?: "",
                titleImageUrl = titleImagePhone!!.url!!,
                titleImageWidth = titleImagePhone.width ?: 0,
                titleImageHeight = titleImagePhone.height ?: 0
            )
            !homeShelfResponse.titleImage?.url.isNullOrEmpty() -> assetTitleLayout.setResource(
                titleTxt = homeShelfResponse.title ?: "",
                titleImageUrl = homeShelfResponse.titleImage?.url!!,
                titleImageWidth = homeShelfResponse.titleImage?.width ?: 0,
                titleImageHeight = homeShelfResponse.titleImage?.height ?: 0
            )
            else -> assetTitleLayout.setResource(titleTxt = homeShelfResponse.title ?: "")
        }

        // Artwork: the sponsor's background for this device class, else the promo portrait.
        val bgImage = if (checkTablet(context)) customShelf?.getBgImage()?.getBgTab() else customShelf?.getBgImage()?.getBgPhone()
        // An empty or null background falls back to promoThumbnailPort, and then to an empty
        // string.
        posterThumbnail = if (!bgImage.isNullOrEmpty()) bgImage else homeShelfResponse.promoThumbnailPort ?: ""
        promoThumbnail.visibility = View.VISIBLE
        // Coil shows no_thum_portrait while loading and cross-fades to the image.
        promoThumbnail.load(posterThumbnail) {
            crossfade(true)
            placeholder(R.drawable.no_thum_portrait)
        }

        // The info text is the sponsor's event text, else the item's description.
        val eventDescription = customShelf?.getEventDescription()
        // Either source may leave the text empty, in which case toggleDescription keeps the
        // overlay closed.
        promoDescription.text = if (!eventDescription.isNullOrEmpty()) eventDescription else homeShelfResponse.description
        // The overlay is closed on every bind, so a new item never opens with the previous item's
        // text showing.
        promoDescription.visibility = View.GONE
        // Reattached on each bind; setting the listener again replaces the earlier one.
        onSetInfo()

        // The state comes from the app-wide AppUtils.watchListData, which onSetWatchList updates
        // after each confirmed change.
        if (AppUtils.watchListData.contains(homeShelfResponse.itemId)) {
            isAddedToWatchList = true
        }
        setWatchListIcon(isAddedToWatchList)
        if (checkTablet(context)) {
            playButton.setText("Play")
        }
        // The row is shown only now that there is an item; it does not exist when the view is
        // opened from asset details.
        if (this::promoDetailsLayout.isInitialized) {
            promoDetailsLayout.visibility = View.VISIBLE
        }

        // Without a promo video URL the player is hidden and the artwork stays.
        if (!homeShelfResponse.promoInfo?.getPromoVideoUrl().isNullOrEmpty()) {
            initializePlayer(homeShelfResponse.promoInfo)
        } else {
            promoPlayer.visibility = View.GONE
        }
    }

    /**
     * Hides the artwork, player and buttons; the page shows the in-app promo instead.
     */
    fun hideExternalPromoView() {
        childRelativeLayout.visibility = View.GONE
        assetTitleLayout.visibility = View.GONE
        if (this::promoDetailsLayout.isInitialized) {
            promoDetailsLayout.visibility = View.GONE
        }
    }

    private fun createBottomGradient() {
        // Adds a gradient strip 40 high at the bottom of the artwork layer. It goes in before the
        // promo text, so the text overlay draws over it.
        val bottomGradientComponent = BottomGradientComponent(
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
     * The promo text covers the artwork when info is tapped; it starts hidden.
     */
    private fun createPromoDescription() {
        // Uses 20 dp padding on every side, with 20 sp text on tablets and 16 sp on phones.
        val padding = dpToPx(context, 20)
        promoDescription.setPadding(padding, padding, padding, padding)
        promoDescription.gravity = Gravity.CENTER
        promoDescription.setTextColor(ContextCompat.getColor(context, R.color.white))
        promoDescription.setBackgroundColor(Color.parseColor("#CC000000"))
        promoDescription.textSize = if (checkTablet(context)) 20f else 16f
        promoDescription.visibility = View.GONE
        // The overlay fills the whole artwork layer, so when shown it covers the artwork and
        // player and takes the taps on them.
        childRelativeLayout.addView(
            relativeLayoutNoAlign(
                context,
                promoDescription,
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
    }

    private fun createPromoDetailsLayout() {
        // Phones get a centred row of three round buttons, each 55 wide: info, play and watchlist,
        // left to right in the order they are added.
        promoDetailsLayout = LinearLayout(context).apply {
            gravity = Gravity.CENTER
            orientation = LinearLayout.HORIZONTAL
        }
        addView(
            relativeLayoutAlignParentBottom(
                context,
                promoDetailsLayout,
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                0, 0, 0, 0, 0, 0, 0, 25
            )
        )
        // The button row stays hidden until setData has an item to act on.
        promoDetailsLayout.visibility = View.GONE

        promoInfoButton.id = generateViewId()
        promoInfoButton.setImageResource(R.drawable.details_btn_home)
        promoDetailsLayout.addView(
            relativeLayoutNoAlign(context, promoInfoButton, 55, 55, 0, 0, 0, 0, 15, 15, 0, 0)
        )
        // Each handler is attached right after its button is added, and reads the current item
        // when tapped.
        onPromoInfoButtonClick()

        // The play button is an oval with a 25-wide play icon centred in it.
        playBtnLayout.background = ovalSolidGradient(context, width = 55, height = 55)
        promoDetailsLayout.addView(
            relativeLayoutNoAlign(context, playBtnLayout, 55, 55, 0, 0, 0, 0, 0, 0, 0, 0)
        )
        val playIconImageView = ImageView(context).apply {
            setImageResource(R.drawable.play_black)
        }
        playBtnLayout.addView(
            relativeLayoutCenterInParentAlign(context, playIconImageView, 25, 25, 0, 0, 0, 0, 0, 0, 0, 0)
        )
        onPlayButtonClick()

        watchListIconView.id = generateViewId()
        promoDetailsLayout.addView(
            relativeLayoutNoAlign(context, watchListIconView, 55, 55, 0, 0, 0, 0, 15, 15, 0, 0)
        )
        // This method is shared with the tablet row; here it attaches to watchListIconView because
        // only phones build this row.
        onSetWatchList()
    }

    private fun createPromoDetailsTabLayout() {
        // Tablets get a row inside linearLayout, under the title: play and info buttons with text,
        // then a watchlist icon button.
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
        promoDetailsLayout.visibility = View.GONE

        playButton.setResourceForSolidButton(
            fontPath = R.font.open_sans_bold,
            btnTxtSize = 22f,
            btnImage = R.drawable.play_black
        )
        playButton.setTextColor(R.color.appColor)
        promoDetailsLayout.addView(
            relativeLayoutNoAlign(context, playButton, 200, 60, 0, 0, 0, 0, 0, 20, 0, 0)
        )
        onTabPlayButtonClick()

        infoButton.setText("Info")
        infoButton.setResourceForSolidButton(
            fontPath = R.font.open_sans_bold,
            btnTxtSize = 22f,
            btnImage = R.drawable.info_icon
        )
        infoButton.setTextColor(R.color.appColor)
        promoDetailsLayout.addView(
            relativeLayoutNoAlign(context, infoButton, 200, 60, 0, 0, 0, 0, 0, 20, 0, 0)
        )
        onSetTabInfo()

        // Called with no arguments to give the button its initial look; setWatchListIcon sets the
        // real icon on each bind.
        watchListButton.setImageResource()
        promoDetailsLayout.addView(
            relativeLayoutNoAlign(context, watchListButton, 60, 60, 0, 0, 0, 0, 0, 20, 0, 0)
        )
        onSetWatchList()
    }

    private fun onPlayButtonClick() {
        playBtnLayout.setOnClickListener {
            // Passes the item and its serialised JSON from the latest setData; the tablet play
            // button passes the same pair.
            playClickListener?.invoke(homeShelfResponse, jsonObject)
        }
    }

    private fun onTabPlayButtonClick() {
        playButton.setOnClickListener {
            playClickListener?.invoke(homeShelfResponse, jsonObject)
        }
    }

    /**
     * Both info buttons only toggle the overlay and report nothing to the page.
     */
    private fun onPromoInfoButtonClick() {
        promoInfoButton.setOnClickListener {
            toggleDescription()
        }
    }

    private fun onSetTabInfo() {
        infoButton.setOnClickListener {
            toggleDescription()
        }
    }

    /**
     * A tap on the shown promo text closes it again.
     */
    private fun onSetInfo() {
        promoDescription.setOnClickListener {
            promoDescription.visibility = View.GONE
        }
    }

    private fun toggleDescription() {
        // An empty text never opens the overlay, so an item with no description and no event text
        // shows nothing when info is tapped.
        if (promoDescription.text.isNullOrEmpty()) return
        promoDescription.visibility =
            if (promoDescription.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Sends the opposite of the current state for a signed-in user; the icon and the shared
     * watchlist change only once the server confirms.
     */
    private fun onSetWatchList() {
        // One listener serves both device classes and reads the current item at tap time.
        val listener = View.OnClickListener {
            // Nothing happens for a signed-out user or for an item without an id.
            if (AppController.instance?.userData == null) return@OnClickListener
            val itemId = homeShelfResponse.itemId ?: return@OnClickListener
            // The state is captured before the request, and the callback applies exactly the flip
            // that was sent.
            val wasAdded = isAddedToWatchList
            // Sends the opposite of the current state: a listed item is removed and an unlisted
            // one is added.
            FavoriteUpdateParser().addToWatchList(!wasAdded, itemId, homeShelfResponse.cust ?: "") {
                // post moves the update onto this view's UI thread, because the icon and the
                // shared list are changed from inside the request's callback.
                post {
                    if (wasAdded) AppUtils.watchListData.remove(itemId) else AppUtils.watchListData.add(itemId)
                    setWatchListIcon(!wasAdded)
                }
            }
        }
        if (checkTablet(context)) watchListButton.setOnClickListener(listener)
        else watchListIconView.setOnClickListener(listener)
    }

    private fun setWatchListIcon(addedToWatchList: Boolean) {
        // Keeps the flag in step with the icon, so the next tap sends the opposite of what is
        // shown.
        this.isAddedToWatchList = addedToWatchList
        // Tablets and phones use different drawables, and the tablet button is also passed
        // appBlack.
        if (checkTablet(context)) {
            watchListButton.setImageResource(
                if (addedToWatchList) R.drawable.watchlishted else R.drawable.watchlist,
                R.color.appBlack
            )
        } else {
            watchListIconView.setImageResource(
                if (addedToWatchList) R.drawable.watch_list_added_home else R.drawable.watch_list_add
            )
        }
    }

    /**
     * Plays the promo clip muted and without controls over the artwork, on the player shared with
     * PromoVideoLayoutComponent so the pages release one player. The artwork stays when the URL
     * is neither HLS nor mp4, and comes back when the clip ends.
     */
    private fun initializePlayer(_promoInfo: _promoInfo?) {
        try {
            // Only one promo player exists app-wide. Any earlier one, whether created here or by
            // PromoVideoLayoutComponent, is released first, and errors from release are ignored.
            PromoVideoLayoutComponent.promoExoPlayer?.release()
        } catch (e: Exception) {
        }
        // The field is cleared before the URL check, so an unsupported URL never leaves a released
        // player in the shared field.
        PromoVideoLayoutComponent.promoExoPlayer = null

        val promoVideoUrl = _promoInfo?.getPromoVideoUrl() ?: ""
        // promoStart defaults to 0, the start of the clip; promoEnd may be null.
        val promoStart = _promoInfo?.getPromoStart() ?: 0
        val promoEnd = _promoInfo?.getPromoEnd()
        // The type comes from the URL's extension via checkFileExtension. HLS gets its MIME type
        // set explicitly, while mp4 leaves it to the player.
        mediaItem = when (checkFileExtension(promoVideoUrl)) {
            "m3u8" -> {
                val builder = MediaItem.Builder().setUri(Uri.parse(promoVideoUrl))
                    .setMimeType(MimeTypes.APPLICATION_M3U8)
                // A positive promoEnd is the clip's end in ms. For example, promoStart 5000 and
                // promoEnd 15000 play 10 seconds starting at 5 s; a null or non-positive end plays
                // to the end of the media.
                if (promoEnd != null && promoEnd > 0) builder.setClipEndPositionMs(promoEnd.toLong())
                builder.build()
            }
            "mp4" -> MediaItem.Builder().setUri(Uri.parse(promoVideoUrl)).apply { if (promoEnd != null && promoEnd > 0) setClipEndPositionMs(promoEnd.toLong()) }.build()
            else -> {
                // For any other extension the player is hidden, the artwork stays and the shared
                // field stays null.
                promoPlayer.visibility = View.GONE
                return
            }
        }

        val player = ExoPlayer.Builder(context).build()
        // Stored in the shared field at once, so the next release, here or in
        // PromoVideoLayoutComponent, reaches this player.
        PromoVideoLayoutComponent.promoExoPlayer = player
        player.setMediaItem(mediaItem)
        // Seeking before prepare makes playback start at promoStart ms.
        player.seekTo(promoStart.toLong())
        // Muted and, with the controller off below, the player only displays video.
        player.volume = 0f
        promoPlayer.player = player
        promoPlayer.useController = false
        // STATE_READY swaps the artwork for the video and STATE_ENDED swaps it back, so the
        // artwork returns after the clip ends. Other states leave both views as they are.
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        promoThumbnail.visibility = View.GONE
                        promoPlayer.visibility = View.VISIBLE
                    }
                    Player.STATE_ENDED -> {
                        promoThumbnail.visibility = View.VISIBLE
                        promoPlayer.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        })
        // With playWhenReady set, playback starts as soon as the media is ready, which fires the
        // STATE_READY branch above.
        player.prepare()
        player.playWhenReady = true
        // With fixed height, the video fills the view's height and its width follows the video's
        // aspect ratio.
        promoPlayer.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
    }
}

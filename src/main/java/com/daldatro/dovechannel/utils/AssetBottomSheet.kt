/*
 * Builds a preview bottom sheet for one asset from a JSON argument, fills its metadata, badges and
 * resume progress, and sends the user onward to playback, a details callback, registration, a
 * watchlist update or a share chooser. setupDialog does all the work in a fixed order: it parses
 * the JSON into fields, binds the views in onInitViews, fills them, reports the asset to
 * Asset.config, and then sizes the sheet. The watchlist toggle reads and updates the app-wide
 * AppUtils.watchListData id list. The play button stores the shelf name on AppController before it
 * starts playback.
 */
package com.daldatro.dovechannel.utils

import androidx.core.content.ContextCompat

import androidx.core.graphics.drawable.DrawableCompat

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout

import coil.Coil
import coil.request.ImageRequest

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.Analytics.CineAnalytics.Asset
import com.daldatro.dovechannel.Analytics.CineAnalytics.JTVAnalytics
import com.daldatro.dovechannel.network.Constants
import com.daldatro.dovechannel.parser.FavoriteUpdateParser
import com.daldatro.dovechannel.parser.PostGetPlayVideoParser
import com.daldatro.dovechannel.view.activity.RegistrationActivity

import org.json.JSONObject

/**
 * Bottom sheet that previews one asset from a JSON string passed in the "jsonObject" argument;
 * every exit that leaves the sheet goes through assetMoreInfo or starts playback, then dismisses.
 * A sheet the system recreates (after a rotation) has no assetMoreInfo: its details exits only
 * dismiss.
 */
class AssetBottomSheet(private val assetMoreInfo: AssetMoreInfo? = null) : BottomSheetDialogFragment() {

    /**
     * Receives the asset id and the full parsed JSON when the user asks for the asset's details,
     * whether by tap, by play fallback or by dragging the sheet up.
     */
    interface AssetMoreInfo {
        fun onAssetMoreInfoClick(item_id: String?, jsonObject: JSONObject)
    }

    private lateinit var rootView: View
    private lateinit var name: TextView
    private lateinit var duration: TextView
    private lateinit var description: TextView
    private lateinit var image: ImageView
    private lateinit var shadowView: RelativeLayout
    private lateinit var year: TextView
    private lateinit var rating: TextView
    private lateinit var season: TextView
    private lateinit var imgPremium: ImageView
    private lateinit var imgRent: ImageView
    private lateinit var imgRow8: ImageView
    private lateinit var circle_year: ImageView
    private lateinit var circle_duration: ImageView
    private lateinit var circle_season: ImageView
    private lateinit var more_info: ImageView
    private lateinit var add_to_watchList: ImageView
    private lateinit var remove_to_watchList: ImageView
    private lateinit var img_share: ImageView
    private lateinit var img_play_icon: ImageView
    private lateinit var img_row8_icon: ImageView
    private lateinit var tv_watchlist: TextView
    private lateinit var cardView: CardView
    /**
     * Holds the parsed "jsonObject" argument; it is set in setupDialog and is passed unchanged to
     * playback and to the details callback.
     */
    lateinit var jsonObj: JSONObject
    private var item_id: String = ""
    private var cust: String = ""
    private var title: String = ""
    private var thumbnail: String = ""
    private var isRent: Boolean = false
    private var isOwn: Boolean = false
    private var assetDescription: String = ""
    private var assetDuration: String = ""
    private var pub_year: String = ""
    private var rating_code: String = ""
    private var subscriber_type: String = ""
    /**
     * Holds every sub_channel entry joined as plain text, for example "row8,extra", and is used
     * only for badge selection; subChannel below holds only the first entry, which goes to
     * analytics.
     */
    private var sub_channel: String? = ""
    private var subChannel: String = ""
    private var asset_season = 0
    private var asset_episode = 0
    private var asset_Duration: Long = 0
    private var type: String = ""
    private var series_id: String = ""
    private var series_Title: String = ""
    private var streamtype: String = ""
    private var num_episodes: Int = 0
    /**
     * Is filled from num_seasons and compared with 1 to choose between a season count and an
     * episode count.
     */
    private var num_seasons: Int? = 0
    private lateinit var asset_progress: LinearLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var remainingTxt: TextView
    /**
     * Holds the text "null" when the config or the AppController instance is missing, because a
     * null result's toString() returns "null"; the watchlist clicks therefore test for that text
     * as well as for an empty string.
     */
    private var favoriteUrl: String=""
    private var userName: String ?=""
    private var userStatus: String ?=""
    /**
     * Is replaced by AppUtils.watchListData only for a signed-in user; otherwise it stays empty
     * and the watchlist icons keep their layout defaults.
     */
    private var watchListData = arrayListOf<String>()

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        favoriteUrl =  AppController.getInstance()?.getDmsConfigData("favoritesUpdateURL").toString()
        userName =  getUserEmail()
        userStatus =  getUserStatus()
        // A user counts as signed in only when the stored email is neither null, empty, nor the
        // literal text "null".
        if (userName!=null&&userName!!.isNotEmpty()&&userName!!.length>0&&userName!="null") {
            watchListData = AppUtils.watchListData
        }
        val jsonObjectString = arguments?.getString("jsonObject")
        // A missing "jsonObject" argument fails here with a NullPointerException, and malformed
        // text throws a JSONException, so the caller must always supply valid JSON.
        jsonObj = jsonObjectString?.let { JSONObject(it) }!!
        Log.d("jsonObj",jsonObj.toString())
        rootView = View.inflate(requireContext(),R.layout.asset_bottom_sheet_layout, null)
        dialog.setContentView(rootView)
        dialog.window?.setDimAmount(0.7f)
        // Each key is read only when present, so an absent key keeps the empty or zero default set
        // on the field.
        if (jsonObj.has("item_id")) {
            item_id = jsonObj.getString("item_id")
        }

        if (jsonObj.has("cust")) {
            cust = jsonObj.getString("cust")
        }

        if (jsonObj.has("title")) {
            title = jsonObj.getString("title")
        }
        if (jsonObj.has("thumbnail")) {
            thumbnail = jsonObj.getString("thumbnail")
        }
        if (jsonObj.has("description")) {
            assetDescription = jsonObj.getString("description")
        }
        if (jsonObj.has("duration")) {
            assetDuration = jsonObj.getString("duration")
        }
        if (jsonObj.has("pub_year")) {
            pub_year = jsonObj.getString("pub_year")
        }

        if (jsonObj.has("rating_code")) {
            rating_code = jsonObj.getString("rating_code")
        }
        if (jsonObj.has("subscriber_type")) {
            subscriber_type = jsonObj.getString("subscriber_type")
        }

        // "duration" is read a second time as a number for analytics; a value that is not numeric
        // makes getLong throw.
        if (jsonObj.has("duration")) {
            asset_Duration = jsonObj.getLong("duration")
        }
        if (jsonObj.has("streamtype")) {
            streamtype = jsonObj.getString("streamtype")
        }

        if (jsonObj.has("episode")) {
            asset_episode = jsonObj.getInt("episode")
        }
        if (jsonObj.has("season")) {
            asset_season = jsonObj.getInt("season")
        }

        if (jsonObj.has("sub_channel")) {
            // For an array such as ["row8","extra"], subChannel becomes row8 and sub_channel
            // becomes row8,extra once the brackets and quotes are stripped; an empty array leaves
            // both fields as "".
            val len = jsonObj.getJSONArray("sub_channel").length()
            if (len > 0) {
                subChannel = jsonObj.getJSONArray("sub_channel").get(0).toString()
                sub_channel = jsonObj.getString("sub_channel").replace("[", "").replace("]", "").replace("\"", "")
            }
        }
        if (jsonObj.has("type")) {
            type = jsonObj.getString("type")
        }

        if (jsonObj.has("num_episodes")) {
            num_episodes = jsonObj.getInt("num_episodes")
        }
        if (jsonObj.has("num_seasons")) {
            num_seasons = jsonObj.getInt("num_seasons")
        }

        if (jsonObj.has("is_rented")) {
            isRent =jsonObj.getBoolean("is_rented")
        }
        if (jsonObj.has("is_own")) {
            isOwn =jsonObj.getBoolean("is_own")
        }



        // An "episodic" item is the series itself, so it is its own series; an "episode" must
        // carry a series_details object or getJSONObject throws.
        if (type == "episodic") {
            series_id = item_id
            series_Title = title
        } else if (type == "episode") {
            val seriesDetailsJsonObject = jsonObj.getJSONObject("series_details")
            if (seriesDetailsJsonObject.has("item_id")) {
                series_id = seriesDetailsJsonObject.getString("item_id")
                series_Title = seriesDetailsJsonObject.getString("title")
            }
            // The series-level sub_channel, subscriber_type and streamtype override the episode's
            // own values, so the badges, the play label and the analytics below use the series'
            // values.
            if (seriesDetailsJsonObject.has("sub_channel")) {
                val len = seriesDetailsJsonObject.getJSONArray("sub_channel").length()
                if (len > 0) {
                    subChannel = seriesDetailsJsonObject.getJSONArray("sub_channel").get(0).toString()
                }
            }
            if (seriesDetailsJsonObject.has("subscriber_type")) {
                subscriber_type = seriesDetailsJsonObject.getString("subscriber_type")
            }
            if (seriesDetailsJsonObject.has("streamtype")) {
                streamtype = seriesDetailsJsonObject.getString("streamtype")
            }
        }
        // The views must be bound before anything below touches them, because the lateinit view
        // fields throw if read earlier; the watchlist state set up inside onInitViews also needs
        // item_id and watchListData to be filled already.
        onInitViews()

        // The progress row appears only for a positive pause_time; duration must be integer text
        // here, because Integer.parseInt throws on a value like "5400.0".
        if (jsonObj.has("pause_time") && jsonObj.has("duration")&&jsonObj.getInt("pause_time")>0) {
            val durationTime = jsonObj.getString("duration")
            val pauseTime = jsonObj.getInt("pause_time")
            setPauseTimeContent(Integer.parseInt(durationTime), pauseTime)
            asset_progress.visibility = View.VISIBLE
        }

        name.text = title
        description.text = assetDescription

        // Coil loads the thumbnail asynchronously into the image view, showing the portrait
        // placeholder until the load completes and then crossfading.
        val imageLoader = coil.Coil.imageLoader(image.context)
        val request = ImageRequest.Builder(image.context).data(thumbnail).target(image)
            .apply {
                crossfade(true)
                placeholder(R.drawable.no_thum_portrait)
            }
            .build()
        imageLoader.enqueue(request)

        // A JSON null read with getString arrives as the text "null", so that value is treated the
        // same as a missing year.
        if (!pub_year.isNullOrEmpty() && pub_year != "null") {
            year.visibility = View.VISIBLE
            circle_year.visibility = View.VISIBLE
            year.text = pub_year
        } else {
            year.visibility = View.GONE
            circle_year.visibility = View.GONE
        }

        // A duration of "0" is also hidden, along with its separator dot.
        if (!assetDuration.isNullOrEmpty() && assetDuration != "0" &&assetDuration != "null") {
            duration.visibility = View.VISIBLE
            circle_duration.visibility = View.VISIBLE

            val timeString: String =  convertTime(assetDuration)
            duration.text = timeString
        } else {
            duration.visibility = View.GONE
            circle_duration.visibility = View.GONE
        }

        if (!rating_code.isNullOrEmpty() && rating_code != "null") {
            rating.visibility = View.VISIBLE
            rating.text = rating_code
        } else {
            rating.visibility = View.GONE
        }


        if (subscriber_type == "paid") {
            imgPremium.visibility = View.VISIBLE
        }

        // Only a sub_channel of exactly "row8" takes the first branch: for a rental it shows the
        // row8 badge and swaps the play icon for the row8 icon. A list such as "row8,extra" falls
        // to the else branch and shows the normal rent badge instead.
        if (sub_channel == null || sub_channel == "row8") {
            if (subscriber_type == "rental") {
                imgRow8.visibility = View.VISIBLE
                img_row8_icon.visibility = View.VISIBLE
                img_play_icon.visibility = View.GONE
            }
        } else {
            if (subscriber_type == "rental") {
                imgRent.visibility = View.VISIBLE
            }
        }

        // For example, num_seasons 1 with num_episodes 8 shows "8 Episodes", while num_seasons 3
        // shows "3 Seasons".
        if (type == "episodic" && num_seasons != null) {
            season.text = if (num_seasons!! > 1) StringBuilder().append(num_seasons).append(" Seasons").toString()
            else StringBuilder().append(num_episodes).append(" Episodes").toString()
            season.visibility = View.VISIBLE
            circle_season.visibility = View.VISIBLE
        } else {
            season.visibility = View.GONE
            circle_season.visibility = View.GONE
        }

        // This runs after the series_details override, so an episode is reported with its series'
        // subscriber_type, streamtype and first sub channel.
        Asset.config(
            item_id,
            title,
            series_id,
            series_Title,
            asset_Duration,
            type,
            subscriber_type,
            streamtype,
            subChannel,
            asset_season,
            asset_episode,
            false
        )

        // After setContentView, the inflated root sits inside the bottom sheet container, whose
        // layout params carry the BottomSheetBehavior; if it is any other kind of parent, the cast
        // throws.
        val parent = rootView.parent as View
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior is BottomSheetBehavior<*>) {
            // Turning fitToContents off lets the half-expanded ratio take effect. peekHeight is in
            // pixels: 400 with a 0.25 ratio on a tablet, and 600 with 0.37 otherwise.
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            behavior.isFitToContents = false
            if (checkTablet(requireContext())) {
                behavior.peekHeight = 400
                behavior.halfExpandedRatio = 0.25f
            } else {
                behavior.peekHeight = 600
                behavior.halfExpandedRatio = 0.37f
            }
        }
        // Returns the same behavior configured above; the state callback only logs.
        val bottomSheetBehavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> Log.e("Behavior", "STATE_HIDDEN")
                    BottomSheetBehavior.STATE_EXPANDED -> Log.e("Behavior", "STATE_EXPANDED")
                    BottomSheetBehavior.STATE_COLLAPSED -> Log.e("Behavior", "STATE_COLLAPSED")
                    BottomSheetBehavior.STATE_DRAGGING -> Log.e("Behavior", "STATE_DRAGGING")
                    BottomSheetBehavior.STATE_SETTLING -> Log.e("Behavior", "STATE_SETTLING")
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Offsets between 0 and 0.42 only log. Dragging the sheet above 0.42 counts as a
                // request for full details: it hands the asset to the callback and closes the
                // sheet. An offset of exactly 0 or 0.42 matches no branch.
                if (slideOffset > 0 && slideOffset.toDouble() < 0.42) Log.e(
                    "slideOffset",
                    "dragging"
                ) else if (slideOffset < 0) Log.e("slideOffset", "down") else if (slideOffset.toDouble() > 0.42) {
                    assetMoreInfo?.onAssetMoreInfoClick(item_id,jsonObj)
                    dismiss()
                }
            }
        })

    }

    /**
     * status is the current state, not the wanted one: false adds the item and true removes it.
     * The callback ignores its argument, so the shared list and the icons flip whenever the parser
     * calls back.
     */
    private fun addToWatchList(status: Boolean, item_id: String, cust: String) {
        FavoriteUpdateParser().addToWatchList(status, item_id, cust) { _ ->
            if (!status) {
                AppUtils.watchListData.add(item_id)
                add_to_watchList.visibility = View.GONE
                remove_to_watchList.visibility = View.VISIBLE
                tv_watchlist.text = "My List"
                JTVAnalytics.sendAddToWatchListEvent()
            } else {
                AppUtils.watchListData.remove(item_id)
                add_to_watchList.visibility = View.VISIBLE
                remove_to_watchList.visibility = View.GONE
                tv_watchlist.text = "Watchlist"
            }
        }
    }

    /**
     * Returns the default display's size in pixels, or (0, 0) when no display is available.
     */
    private val screenSize: Point
        get() {
            val size = Point()
            val windowManager =
                requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            if (display != null) {
                display.getSize(size)
            }
            return size
        }

    /**
     * Binds every view and then wraps the card, so setStroke must run after cardView is assigned.
     */
    private fun onInitViews() {
        image = rootView.findViewById(R.id.image)
        shadowView = rootView.findViewById(R.id.shadowView)
        circle_year = rootView.findViewById(R.id.circle_year)
        circle_duration = rootView.findViewById(R.id.circle_duration)
        circle_season = rootView.findViewById(R.id.circle_season)
        name = rootView.findViewById(R.id.name)
        duration = rootView.findViewById(R.id.duration)
        description = rootView.findViewById(R.id.description)
        year = rootView.findViewById(R.id.year)
        rating = rootView.findViewById(R.id.rating)
        season = rootView.findViewById(R.id.season)
        imgPremium = rootView.findViewById(R.id.imgPremium)
        imgRent = rootView.findViewById(R.id.imgRent)
        imgRow8 = rootView.findViewById(R.id.imgRow8)
        more_info = rootView.findViewById(R.id.more_info)
        add_to_watchList = rootView.findViewById(R.id.add_to_watchList)
        remove_to_watchList = rootView.findViewById(R.id.remove_to_watchList)
        img_share = rootView.findViewById(R.id.img_share)
        img_play_icon = rootView.findViewById(R.id.img_play_icon)
        img_row8_icon = rootView.findViewById(R.id.img_row8_icon)
        tv_watchlist = rootView.findViewById(R.id.tv_watchlist)
        cardView = rootView.findViewById(R.id.cardView)
        asset_progress = rootView.findViewById(R.id.asset_progress)
        progressBar = rootView.findViewById(R.id.progressBar)
        remainingTxt =  rootView.findViewById(R.id.remainingTxt)

        setStroke()

        more_info.setOnClickListener { v ->
            assetMoreInfo?.onAssetMoreInfoClick(item_id,jsonObj)
            dismiss()
        }
        // getButtonLabel decides between playing now and showing details; userStatus!! throws if
        // the stored status was null. Either way the sheet is dismissed afterward.
        img_play_icon.setOnClickListener {
            val buttonName =
                getButtonLabel(subscriber_type, isRent, isOwn, userStatus!!)

            // The shelf name is stored app-wide before playback or details start, and an asset
            // without shelfName stores "".
            val shelfName = if (jsonObj.has("shelfName")) jsonObj.get("shelfName").toString() else ""
            AppController.getInstance()!!.shelfName = shelfName
            if (buttonName.equals("PLAY")) {
                PostGetPlayVideoParser(requireContext()).callGetPlayVideoApi(jsonObj, false)
            } else {
                assetMoreInfo?.onAssetMoreInfoClick(item_id,jsonObj)
            }
            dismiss()
        }

        // Behaves like the play icon but leaves the stored shelf name untouched; it is visible
        // only for row8 rentals.
        img_row8_icon.setOnClickListener {
            val buttonName =
                getButtonLabel(subscriber_type, isRent, isOwn, userStatus!!)
            if (buttonName.equals("PLAY")) {
                PostGetPlayVideoParser(requireContext()).callGetPlayVideoApi(jsonObj, false)
            } else {
                assetMoreInfo?.onAssetMoreInfoClick(item_id,jsonObj)
            }
            dismiss()
        }

        // With an empty list, which is the case for a signed-out user or an empty watchlist,
        // neither branch runs and the layout's default icon state stays.
        if (!watchListData.isEmpty()) {
            if (watchListData.contains(item_id)) {
                add_to_watchList.visibility = View.GONE
                remove_to_watchList.visibility = View.VISIBLE
                tv_watchlist!!.text = "My List"
            } else {
                add_to_watchList.visibility = View.VISIBLE
                remove_to_watchList.visibility = View.GONE
                tv_watchlist!!.text = "Watchlist"
            }
        }

        add_to_watchList.setOnClickListener {
            Log.d("userName",userName)
            // A signed-out user is sent to registration instead, and the sheet closes so it is not
            // left behind the new screen.
            if (userName==null||userName=="null"||userName=="") {
               startActivity(Intent(requireActivity(),
                            RegistrationActivity::class.java))
                dismiss()
            } else {
                // Without a usable favorites URL the tap does nothing.
                if (favoriteUrl != null && favoriteUrl != "null" && favoriteUrl != "") {
                    addToWatchList(false, item_id, cust)
                }
            }
        }

        remove_to_watchList.setOnClickListener {
            if (favoriteUrl != null && favoriteUrl != "null"&& favoriteUrl!="") {
                addToWatchList(true, item_id , cust )
            }
        }

        img_share.setOnClickListener { shareOnClick() }

    }
    /**
     * Tints the card background with the border color, then moves the card into a new frame that
     * draws a 1-pixel rounded border with a transparent fill. The frame takes over the card's
     * layout params, and the card then fills the frame.
     */
    private fun setStroke() {
        val borderColor = ContextCompat.getColor(requireContext(), R.color.channel_border)
        val strokeStateList: ColorStateList = ColorStateList.valueOf(borderColor)
        DrawableCompat.setTintList(cardView.background, strokeStateList)
        val backgroundShape = GradientDrawable()
        backgroundShape.setStroke(1, borderColor)
        backgroundShape.cornerRadius = 10f
        backgroundShape.setColor(Color.TRANSPARENT)
        val parent = cardView.parent as ViewGroup
        val cardIndex = parent.indexOfChild(cardView)
        parent.removeView(cardView)
        // Wrap the card in a frame that draws the rounded border
        val frameLayout = AppController.getInstance()?.context?.let { FrameLayout(it) }
        if (frameLayout != null) {
            frameLayout.layoutParams = cardView.layoutParams
            frameLayout.background = backgroundShape
            cardView.layoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            frameLayout.addView(cardView)
        }
        // The index is looked up before the card was removed, so the frame takes the card's
        // original place in the parent.
        parent.addView(frameLayout, cardIndex)
    }

    /**
     * The remaining time is duration minus pause time: for example, 5400 and 1800 hand 3600 to
     * convertTime, while calculateProgress sets the bar from the same two values.
     */
    private fun setPauseTimeContent(duration: Int, pauseTime: Int) {
        progressBar.progress = calculateProgress(duration.toDouble(), pauseTime.toDouble())
        val timeString: String = convertTime(( duration-pauseTime).toString())
        remainingTxt.text = "$timeString remaining"
    }
    private fun shareOnClick() {
        // The title is appended without encoding, so item 123 titled My Film yields SHARE_LINK
        // followed by "123/My Film".
        val shareAssetLink: String = Constants.SHARE_LINK + item_id + "/" + title
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareAssetLink)
        sendIntent.type = "text/plain"
        JTVAnalytics.sendShareAssetEvent()
        // The share event is sent before the chooser opens, so it is recorded even if the user
        // cancels.
        startActivity(Intent.createChooser(sendIntent, null))
    }

    /**
     * Supplies the style used for this sheet's dialog.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}

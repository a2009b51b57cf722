/*
 * Builds and runs the home screen entirely in code, with no layout file. onCreate reads stored
 * user and config values, starts the billing client, sets up registration analytics, builds the
 * view tree and starts the home navigation request; onCreateView only returns that prebuilt tree.
 * When the response arrives, the shelf list is parsed, handed to the strip list and searched for a
 * promo shelf, which fills one of two overlapping promo components. Adapter and component
 * callbacks then route clicks to the details page, a bottom sheet, other tabs, the video player or
 * an external browser, while deep-link buttons are parsed into in-app screens. State is shared
 * through the AppController, NavigationSingleton and AppUtils singletons.
 */
package com.daldatro.dovechannel.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import androidx.core.view.GravityCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegistrationAnalytics
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.adapter.ChannelListAdapter
import com.daldatro.dovechannel.adapter.CustomShelfButtonAdapter
import com.daldatro.dovechannel.adapter.StripViewContinueShelfListAdapter
import com.daldatro.dovechannel.adapter.StripViewShelfListAdapter
import com.daldatro.dovechannel.component.CustomGradientComponent.TopGradientComponent
import com.daldatro.dovechannel.component.PromoLayoutComponent.ExternalPromoVideoComponent
import com.daldatro.dovechannel.component.PromoLayoutComponent.PromoVideoLayoutComponent
import com.daldatro.dovechannel.iap.BillingClientConfig
import com.daldatro.dovechannel.iap.BillingInterface
import com.daldatro.dovechannel.model.Btn
import com.daldatro.dovechannel.model.HomeShelfResponse
import com.daldatro.dovechannel.model.HomeShowsMovieResponseModel
import com.daldatro.dovechannel.model.tracking_pixel
import com.daldatro.dovechannel.navigation.NavigationSingleton
import com.daldatro.dovechannel.network.Constants
import com.daldatro.dovechannel.parser.FavoriteUpdateParser
import com.daldatro.dovechannel.parser.HomeNavigationParser
import com.daldatro.dovechannel.parser.PixelTrackingParser
import com.daldatro.dovechannel.parser.PostGetPlayVideoParser
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AppUtils
import com.daldatro.dovechannel.utils.AssetBottomSheet
import com.daldatro.dovechannel.utils.SharedPreferencesUtil
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.checkVideoPlayable
import com.daldatro.dovechannel.utils.getDeviceType
import com.daldatro.dovechannel.utils.getScreenResolution
import com.daldatro.dovechannel.utils.getSessionId
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.getUserStatus
import com.daldatro.dovechannel.utils.hideProgress
import com.daldatro.dovechannel.utils.relativeLayoutBelowAlign
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign
import com.daldatro.dovechannel.utils.showProgress
import com.daldatro.dovechannel.view.LayoutClasses.ChannelListLayout
import com.daldatro.dovechannel.view.LayoutClasses.HomeHeaderLayout
import com.daldatro.dovechannel.view.LayoutClasses.StripViewListLayout
import com.daldatro.dovechannel.view.activity.LoginActivity
import com.daldatro.dovechannel.view.activity.RegistrationActivity
import com.daldatro.dovechannel.view.activity.SubscriptionActivity
import org.json.JSONObject

/**
 * Receives clicks from the shelf, continue-watching, channel and action-button adapters and from
 * the asset bottom sheet, and billing events from BillingClientConfig, which is given this
 * fragment as its BillingInterface in onCreate.
 */
class HomeFragment : Fragment(),
    StripViewShelfListAdapter.ShelfComponentClick, ChannelListAdapter.ChannelClick,
    AssetBottomSheet.AssetMoreInfo, CustomShelfButtonAdapter.ActionButtonClick,
    StripViewContinueShelfListAdapter.ContinueShelfComponentClick,
    BillingInterface {

    //dynamic views
    private lateinit var parentLayout: RelativeLayout
    /**
     * Set once in createParentLayout to fill the parent in both directions.
     */
    private var layoutParams: RelativeLayout.LayoutParams? = null

    //Custom Views
    private lateinit var headerGradientComponent: TopGradientComponent
    private lateinit var childRelativeLayout: RelativeLayout
    private lateinit var homeHeaderLayout: HomeHeaderLayout
    private lateinit var nestedScrollView: NestedScrollView
    private lateinit var subChildRelativeLayout: RelativeLayout
    private lateinit var promoLayout: RelativeLayout
    private lateinit var promoVideoLayoutComponent: PromoVideoLayoutComponent
    private lateinit var externalPromoVideoLayout: ExternalPromoVideoComponent
    /**
     * Becomes true when onPromoShelfCountLoaded picks an external promo; onHiddenChanged then
     * replays the page-load pixels each time the fragment is shown again.
     */
    private var isExternalPromo = false
    private lateinit var channelListLayout: ChannelListLayout
    private lateinit var stripViewListLayout: StripViewListLayout

    //strings
    private var channelUrl = ""
    private var userName: String = ""
    private var userStatus: String = ""
    private var deviceType: String = ""


    //Objects
    private var promoShelfData = HomeShowsMovieResponseModel()
    /**
     * Replaced as a whole by each home navigation response; onPromoShelfCountLoaded searches it
     * for the promo shelf.
     */
    private var homeShowsMovieResponseModelList: ArrayList<HomeShowsMovieResponseModel> =
        ArrayList()
    private lateinit var billingConfig: BillingClientConfig
    private var userData = JSONObject()
    /**
     * Read from the AppController singleton when the fragment is constructed, so it must exist by
     * then; onCreate puts the session id and report URLs into this object before handing it to the
     * analytics setup.
     */
    private var regData = AppController.getInstance()!!.regData
    private var regReportURL: String = ""
    private var jtvRegistrationAnalytics = JTVRegistrationAnalytics()
    /**
     * Holds the chosen promo shelf as a one-item list, or stays empty; onResume and
     * onHiddenChanged reapply subCat[0] to the promo view.
     */
    private var subCat: List<HomeShowsMovieResponseModel> = listOf()


    // Tracking Pixel
    private var trackingPixel: tracking_pixel? = null
    private var playTrailerURL: String? = null
    private var pageLoadURL: String? = null
    /**
     * Fires the play-trailer tracking pixels and then asks for playback of the external promo. A
     * multi list with two or more entries fires each entry; with one entry or none, only the
     * single playTrailer URL is fired, if present. Errors while firing are printed and do not stop
     * playback.
     */
    private fun playExternalPromo(
        it: HomeShelfResponse,
        jsonObject: JSONObject
    ) {
        try {
            if (trackingPixel?.playTrailerMulti != null && trackingPixel?.playTrailerMulti!!.size?.let { it1 -> it1 > 1 } == true) {
                trackingPixel?.playTrailerMulti.let { it ->
                    for (playTrailerUrl in it!!) {
                        PixelTrackingParser().getPlayTrailerFun(playTrailerUrl)
                    }
                }
            } else {
                if (playTrailerURL != null) {
                    PixelTrackingParser().getPlayTrailerFun(playTrailerURL)
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Runs outside the try, so playback is requested even when pixel firing throws.
        playPostGetPlayVideo(jsonObject)
    }

    private fun playPostGetPlayVideo(jsonObject: JSONObject) {
        // Unlike playPromoVideo, this passes a third argument of true.
        PostGetPlayVideoParser(requireContext()).callGetPlayVideoApi(jsonObject, false, true)

    }

    /**
     * Holds one HomeFragment created when the companion object is first initialized.
     */
    companion object {
        var homeFragment = HomeFragment()
    }

    /**
     * status is the watchlist state before the click. For example, status false means the item was
     * not listed, so its id is added to AppUtils.watchListData and the promo icon is switched on;
     * status true removes it and switches the icon off. The progress shown by addToWatchList is
     * hidden first.
     */
    private fun toggleWatchList(status: Boolean, itemId: String, isSuccess: Boolean) {
        hideProgress()
        if (!status) {
            AppUtils.watchListData.add(itemId)
            promoVideoLayoutComponent.setWatchListIcon(true)
        } else {
            AppUtils.watchListData.remove(itemId)
            promoVideoLayoutComponent.setWatchListIcon(false)
        }
    }

    private fun openSearchTab() {
        NavigationSingleton.navView.selectedItemId = R.id.navigation_search
    }

    private fun openProfileTab() {
        NavigationSingleton.navView.selectedItemId = R.id.navigation_profile
    }

    private fun onMenuClick() {
        openDrawer()
    }

    /**
     * Picks the promo for the top of the page. It only acts when count is above zero; the progress
     * shown in onCreate is hidden when the navigation response arrives. The first JTV_PROMO shelf wins; with none, the
     * first shelf of the whole list is used.
     */
    private fun onPromoShelfCountLoaded(count: Int?) {
        if (count != null) {
            if (count > 0) {
                hideProgress()
                // Only the first JTV_PROMO match is used, but subCat keeps all matches.
                subCat = homeShowsMovieResponseModelList.filter {
                    it.type == "JTV_PROMO"
                }
                if (subCat.isNotEmpty()) {

                    promoShelfData = subCat[0]
                    // An external promo needs both a non-null subShelf and the JTV_EXTERNAL_PROMO
                    // subtype; otherwise the regular promo component is used even for a JTV_PROMO
                    // shelf. Both components sit in promoLayout at the same place, so the unused
                    // one is hidden.
                    if (promoShelfData.subShelf != null && promoShelfData.getSubType() == "JTV_EXTERNAL_PROMO") {
                        isExternalPromo = true
                        // The lambda receives the tracking pixels the external component reports,
                        // which fires the page-load pixels and stores the trailer URLs.
                        externalPromoVideoLayout.setData(promoShelfData) {
                            onTrackingPixelLoaded(it)
                        }
                        promoVideoLayoutComponent.hidePromoPromoView()

                    } else {
                        promoVideoLayoutComponent.setData(promoShelfData)
                        externalPromoVideoLayout.hideExternalPromoView()

                    }
                } else {
                    try {
                        // With count above zero the list is not empty, so subCat becomes the first
                        // shelf. Any exception from subCat[0] or setData is printed and the promo
                        // area is left as it was.
                        if (homeShowsMovieResponseModelList.isNotEmpty()){
                            subCat = listOf(homeShowsMovieResponseModelList[0])
                        }
                        promoShelfData = subCat[0]
                        promoVideoLayoutComponent.setData(promoShelfData)
                        externalPromoVideoLayout.hideExternalPromoView()

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

            }
        }
    }

    /**
     * Decides between playing, registering and showing details. checkVideoPlayable compares the
     * asset's subscriber type, rental and ownership flags with the stored user status; if it
     * allows playback the play API is called. Otherwise an empty user status opens registration,
     * and any other status opens the details page.
     */
    private fun playPromoVideo(
        it: HomeShelfResponse,
        jsonObject: JSONObject
    ) {
        // All three flags are unwrapped with !!, so a promo asset missing any of them throws here.
        val subscriberType = it.subscriberType!!
        val isRental = it.isRental!!
        val isOwn = it.isOwn!!
        val isPlayable =
            checkVideoPlayable(subscriberType, isRental, isOwn, userStatus)
        if (isPlayable) {
            PostGetPlayVideoParser(requireContext())
                .callGetPlayVideoApi(jsonObject, false)
        } else {
            if (userStatus == "") {
                startActivity(
                    Intent(
                        requireActivity(),
                        RegistrationActivity::class.java
                    )
                )
            } else {
                AppController.getInstance()!!.navCategory = "home"
                navigateToDetailsPage(it)
            }
        }
    }

    private fun onPromoWatchlistClick(asset: HomeShelfResponse, isWatchList: Boolean) {
        val cust = asset.cust
        val itemId = asset.itemId
        // AppController's userData must be non-null here; an empty JSON object counts as no
        // signed-in user and opens registration instead of changing the watchlist.
        val userData: JSONObject = AppController.getInstance()!!.userData!!
        if (userData.length() != 0) {
            // Null ids become the text "null" through toString.
            addToWatchList(isWatchList, itemId.toString(), cust.toString())
        } else {
            startActivity(
                Intent(
                    requireActivity(),
                    RegistrationActivity::class.java
                )
            )
        }
    }

    /**
     * Opens AssetDetailsFragment with the item id and the whole asset serialized by Gson as JSON.
     * Assets without an itemId are ignored.
     */
    private fun navigateToDetailsPage(it: HomeShelfResponse) {
        if (it.itemId != null) {
            val gson = Gson()
            val shelfItemString = gson.toJson(it)
            val assetsBundle = Bundle()
            assetsBundle.putString("item_id", it.itemId)
            assetsBundle.putString("shelfResponse", shelfItemString)
            AppController.getInstance()!!.navCategory = "home"
            val fragment = AssetDetailsFragment()
            fragment.arguments = assetsBundle
            val fragmentManager: FragmentManager =
                requireActivity().supportFragmentManager
            // replace swaps this fragment out of the host container; the back-stack entry brings
            // it back on Back.
            fragmentManager.beginTransaction()
                .replace(
                    R.id.nav_host_fragment_activity_main,
                    fragment,
                    "__DETAILS_FRAGMENT__"
                )
                .addToBackStack("__DETAILS_FRAGMENT__")
                .commit()
        }
    }

    /**
     * Stores the pixels for later trailer and replay firing, then fires the page-load pixels with
     * the same rule as the trailer ones: two or more multi entries fire each entry, otherwise the
     * single pageLoad URL is fired if present.
     */
    private fun onTrackingPixelLoaded(it: tracking_pixel) {
        trackingPixel = it
        pageLoadURL = it.pageLoad
        playTrailerURL = it.playTrailer
        try {
            if (it.pageLoadMulti != null && it.pageLoadMulti!!.size?.let { it1 -> it1 > 1 } == true) {
                it.pageLoadMulti.let { it ->
                    for (pageLoad in it!!) {
                        PixelTrackingParser().getPageLoadFun(pageLoad)
                    }
                }
            } else {
                if (pageLoadURL != null) {
                    PixelTrackingParser().getPageLoadFun(pageLoadURL)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * callback receives the number of shelves in the response; createStripViewLayout passes
     * onPromoShelfCountLoaded.
     */
    private fun getApiResponse(callback: (Int) -> Unit) {
        HomeNavigationParser().callHomeNavigation { onHomeNavigationResponse(callback, it) }
    }

    /**
     * A null response or one without subCategories leaves the list, the promo area and the strip
     * list unchanged, but the progress is still hidden.
     */
    private fun onHomeNavigationResponse(callback: (Int) -> Unit, it: JSONObject?) {
        hideProgress()
        if (it != null) {
            if (it.has("subCategories")) {
                val getResponse = it.getJSONArray("subCategories")
                val gsonBuilder = GsonBuilder()
                val gson = gsonBuilder.create()
                // Gson maps each subCategories entry to a HomeShowsMovieResponseModel, in response
                // order.
                homeShowsMovieResponseModelList = gson.fromJson(
                    getResponse.toString(),
                    Array<HomeShowsMovieResponseModel>::class.java
                ).toList().toCollection(ArrayList())

                // The callback runs before the strip list gets its data. It receives the raw array
                // length, so an empty array passes 0 and onPromoShelfCountLoaded does nothing.
                callback(getResponse.length())

                stripViewListLayout.setResource(homeShowsMovieResponseModelList)

            }
        }
    }

    /**
     * Creates the views that later builders add to and align against; it must run before
     * createParentLayout, which uses all of them.
     */
    private fun initLayout() {
        parentLayout = RelativeLayout(requireContext())
        // The gradient spans the width and is 100 tall.
        headerGradientComponent = TopGradientComponent(requireContext(), MATCH_PARENT, 100)
        homeHeaderLayout = HomeHeaderLayout(requireContext())
        nestedScrollView = NestedScrollView(requireContext());
        childRelativeLayout = RelativeLayout(requireContext())
        promoLayout = RelativeLayout(requireContext())
        subChildRelativeLayout = RelativeLayout(requireContext())
        channelListLayout = ChannelListLayout(requireContext(), this)
    }

    /**
     * Handles a lowercased deep-link path for the details page. Enough path segments open
     * AssetDetailsFragment; a path with only one segment after the host is opened as an external
     * link instead.
     */
    private fun navigateToDetails(tempPath: String, actionLink: String) {
        try {
            // tempPath must contain the host marker. If it does not, pathSplit[1] throws and the
            // catch drops the deep link silently. For example, "channel.example/details/ab12"
            // gives splitData ["details","ab12"] and item_id "AB12".
            val pathSplit = tempPath.split("channel.example/")
            val splitData = pathSplit[1].split("/")
            if (splitData.size >= 2) {
                // Uppercasing restores the id's case after onClickAction lowercased the whole
                // path.
                val itemId = splitData[1].uppercase()
                val assetsBundle = Bundle()
                assetsBundle.putString("item_id", itemId)
                AppController.getInstance()!!.navCategory = "home"
                val fragment = AssetDetailsFragment()
                fragment.arguments = assetsBundle
                val fragmentManager: FragmentManager =
                    requireActivity().supportFragmentManager
                // add, unlike replace in navigateToDetailsPage, keeps this fragment in the
                // container under the details page.
                fragmentManager.beginTransaction()
                    .add(
                        R.id.nav_host_fragment_activity_main,
                        fragment,
                        "__DETAILS_FRAGMENT__"
                    )
                    .addToBackStack("__DETAILS_FRAGMENT__")
                    .commit()
            } else {
                // For example "channel.example/details" has one segment, so the full original link
                // goes to the system ACTION_VIEW handler.
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(actionLink));
                requireContext().startActivity(i);
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Opens LiveTvFragment above this fragment, with a channel_name argument only when a channel
     * query is present.
     */
    private fun navigateToLiveTv(tempPath: String) {
        try {
            val pathSplit = tempPath.split("channel.example/")
            // Only one "?" is expected. For "channel.example/livetv?channel=news", the channel
            // name is "news". Without a query, or with more than one "?", Live TV opens with no
            // channel argument.
            val splitData = pathSplit[1].split("?")
            if (splitData.size == 2) {
                // A query without "=", such as "channel.example/livetv?news", throws here and the
                // catch leaves Live TV unopened.
                val liveTvName = splitData[1].split("=")[1]
                val assetsBundle = Bundle()
                assetsBundle.putString("channel_name", liveTvName)
                val fragment = LiveTvFragment()
                fragment.arguments = assetsBundle
                val fragmentManager: FragmentManager =
                    requireActivity().supportFragmentManager

                val transaction = fragmentManager.beginTransaction()
                transaction.add(
                    R.id.nav_host_fragment_activity_main,
                    fragment,
                    "__LIVE_TV_FRAGMENT__"
                )
                transaction.addToBackStack("__LIVE_TV_FRAGMENT__")
                transaction.commit()
            } else {
                val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
                val fragment = LiveTvFragment()
                val transaction = fragmentManager.beginTransaction()
                transaction.add(
                    R.id.nav_host_fragment_activity_main,
                    fragment,
                    "__LIVE_TV_FRAGMENT__"
                )
                transaction.addToBackStack("__LIVE_TV_FRAGMENT__")
                transaction.commit()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Opens ShelfDetailsFragment for a deep-link shelf path with at least two segments, otherwise
     * passes the original link to the system. A path without the host marker throws at
     * pathSplit[1] and nothing opens.
     */
    private fun navigateToShelf(tempPath: String, actionLink: String) {
        try {
            val pathSplit = tempPath.split("channel.example/")
            val splitData = pathSplit[1].split("/")
            if (splitData.size >= 2) {
                // The shelf name is lowercased, for example "channel.example/shelf/Drama" gives
                // the path "drama".
                val name = splitData[1].lowercase()
                val assetsBundle = Bundle()
                assetsBundle.putString("path", name)
                val fragment = ShelfDetailsFragment()
                fragment.arguments = assetsBundle

                val fragmentManager: FragmentManager =
                    requireActivity().supportFragmentManager

                val transaction = fragmentManager.beginTransaction()
                transaction.add(
                    R.id.nav_host_fragment_activity_main,
                    fragment,
                    "__SHELF_DETAILS_FRAGMENT__"
                )
                transaction.addToBackStack("__SHELF_DETAILS_FRAGMENT__")
                transaction.commit()
            } else {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(actionLink));
                requireContext().startActivity(i);
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Called by AssetBottomSheet when more information is requested. The id must be non-null, not
     * empty and not the text "null"; any of those does nothing. The JSON is passed on unchanged as
     * shelfResponse.
     */
    override fun onAssetMoreInfoClick(item_id: String?, jsonObject: JSONObject) {
        if (item_id != null && item_id != "null" && item_id != "") {

            val assetsBundle = Bundle()
            assetsBundle.putString("item_id", item_id)
            assetsBundle.putString("shelfResponse", jsonObject.toString())
            AppController.getInstance()!!.navCategory = "home"
            val fragment = AssetDetailsFragment()
            fragment.arguments = assetsBundle
            val fragmentManager: FragmentManager =
                requireActivity().supportFragmentManager
            fragmentManager.beginTransaction()
                .replace(
                    R.id.nav_host_fragment_activity_main,
                    fragment,
                    "__DETAILS_FRAGMENT__"
                )
                .addToBackStack("__DETAILS_FRAGMENT__")
                .commit()
        }

    }

    /**
     * Routes an action button. Links with http or https are either deep links into this app or
     * opened externally; any other link is treated as an item id for the video or trailer player.
     * A null link does nothing.
     */
    override fun onClickAction(actionButtonModel: Btn) {
        val actionLink: String? = actionButtonModel.getActionLink()
        Log.e("onClickAction___", " ${actionButtonModel.getActionLink()}")
        Log.e("onClickAction___", " ${actionButtonModel.getActionType()}")
        if (actionLink != null) {
            // The check is a substring search, so the scheme may appear anywhere in the link.
            if (actionLink.contains("https://") || actionLink.contains("http://")) {
                val uri = Uri.parse(actionLink)
                val webPattern = Constants.WEB_URL_LIVE
                    .toString() + "((livetv)|(details)|(login)|(signup)|(plans)|(shelf))\\b([-a-zA-Z0-9@:%_\\+.~#?&//=]*)"
                val webPatternStage =
                    Constants.WEB_URL_STAGE + "((livetv)|(details)|(login)|(signup)|(plans)|(shelf))\\b([-a-zA-Z0-9@:%_\\+.~#?&//=]*)"
                // When Constants.state is false the stage pattern is used, matching the stage
                // prefix split off below. The pattern needs one of the page keywords right after
                // the base URL.
                val urlRegex: Regex =
                    if (!Constants.state) webPatternStage.toRegex() else webPattern.toRegex()
                val isDoveUrl = urlRegex.containsMatchIn(actionLink)
                Log.e("MainActivity", "appName: $isDoveUrl")

                val parsedData = uri.host?.split(".")
                val appName: String = parsedData!![1]

                val lastPathSegment: String? = uri.lastPathSegment
                if (!lastPathSegment.isNullOrEmpty() && lastPathSegment.contains(" ")) {
                    lastPathSegment.replace(" ", "")
                }

                // A deepLink only stays in the app when the URL matches the pattern and the host's
                // second part is "channel"; a matching URL with another host does nothing, and a
                // non-matching one goes to the browser.
                if (actionButtonModel.getActionType() == "deepLink") {
                    if (isDoveUrl) {
                        if (appName == "channel") {
                            val temp = actionLink.split("https://")
                            val tempBasePath = if (temp.size == 2) temp[1] else temp[0]
                            val basePath =
                                if (Constants.state) tempBasePath.split("www.") else tempBasePath.split(
                                    "stage-13."
                                )
                            val tempPath = if (basePath.size == 2) basePath[1] else basePath[0]
                            Log.e("tempPath___", " $tempPath")
                            // The navigate methods expect this lowercased form; navigateToDetails
                            // uppercases the id again.
                            val actionPath = tempPath.lowercase()
                            Log.e("tempPath", " $actionPath")
                            //1. For Details Page
                            when {
                                actionPath.contains("details") -> {
                                    navigateToDetails(actionPath, actionLink)
                                }
                                //2. For Live TV Page
                                actionPath.contains("livetv") -> {
                                    navigateToLiveTv(actionPath)
                                }
                                //3. For Shelf Page
                                actionPath.contains("shelf") -> {
                                    navigateToShelf(actionPath, actionLink)
                                }
                                //4. For Login Page
                                actionPath.contains("login") -> {
                                    // Login and signup open only when no user email is stored;
                                    // otherwise the button does nothing.
                                    if (userName == "") {
                                        val i = Intent(requireContext(), LoginActivity::class.java);
                                        startActivity(i)
                                    }
                                }
                                //5. For SignUp Page
                                actionPath.contains("signup") -> {
                                    if (userName == "") {
                                        val i =
                                            Intent(requireContext(), RegistrationActivity::class.java);
                                        startActivity(i)
                                    }
                                }
                                //6. For Plans Page
                                actionPath.contains("plans") -> {
                                    // Plans opens for every status except "active", including an
                                    // empty one.
                                    if (userStatus != "active") {
                                        val i =
                                            Intent(requireContext(), SubscriptionActivity::class.java);
                                        startActivity(i)
                                    }
                                }
                            }
                        }
                    } else {
                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(actionLink));
                        requireContext().startActivity(i);
                    }

                } else {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(actionLink));
                    requireContext().startActivity(i);
                }
            } else {
                // These are set before the type is checked, so types other than video or trailer
                // only change AppController state.
                AppController.getInstance()!!.navCategory = "home"
                AppController.getInstance()!!.shelfName = actionButtonModel.getActionShelfName()
                // The second argument is false for a full video and true for a trailer, with the
                // link used as the item id.
                if (actionButtonModel.getActionType() == "video") {
                    val postGetPlayVideo = JSONObject()
                    postGetPlayVideo.put("item_id", actionLink)
                    val postGetPlayVideoParser = PostGetPlayVideoParser(requireContext())
                    postGetPlayVideoParser.callGetPlayVideoApi(postGetPlayVideo, false)
                } else if (actionButtonModel.getActionType() == "trailer") {
                    val postGetPlayVideo = JSONObject()
                    postGetPlayVideo.put("item_id", actionLink)
                    val postGetPlayVideoParser = PostGetPlayVideoParser(requireContext())
                    postGetPlayVideoParser.callGetPlayVideoApi(postGetPlayVideo, true)
                }
            }
        }
    }

    /**
     * Adds the external promo at the same unaligned position as the regular promo, so the two
     * overlap until one is hidden. Its height is half the screen height plus 40, e.g. 1920 gives
     * 1000.
     */
    private fun addExternalPromoLayout() {
        val screenSize = getScreenResolution(requireContext())

        val promoBtnMargin = 40
        // getScreenResolution must return a "height" entry; the !! throws otherwise.
        val promoHeight = (screenSize["height"]!!.toInt() / 2) + promoBtnMargin
        externalPromoVideoLayout = ExternalPromoVideoComponent(requireContext(), false)
        externalPromoVideoLayout.id = View.generateViewId()
        // Add External Promo Layout
        promoLayout.addView(
            relativeLayoutNoAlign(
                requireContext(),
                externalPromoVideoLayout,

                MATCH_PARENT,
                promoHeight,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0
            )
        )

        // The play button passes its asset and request JSON, which fire the trailer pixels before
        // playback.
        externalPromoVideoLayout.onExternalPromoPlayClick { it, jsonObject ->
            playExternalPromo(it, jsonObject)
        }
    }



    /**
     * Creates the regular promo with the same half-screen-plus-40 height and wires its watchlist,
     * info and play buttons. It runs before addExternalPromoLayout, so it is the lower of the two
     * stacked views.
     */
    private fun addPromoViewLayout() {
        promoVideoLayoutComponent = PromoVideoLayoutComponent(requireContext(), false)
        promoVideoLayoutComponent.id = View.generateViewId()
        val screenSize = getScreenResolution(requireContext())

        val promoBtnMargin = 40
        val promoHeight = (screenSize["height"]!!.toInt() / 2) + promoBtnMargin

        // Add Promo Layout
        promoLayout.addView(
            relativeLayoutNoAlign(
                requireContext(),
                promoVideoLayoutComponent,
                MATCH_PARENT,
                promoHeight,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0
            )
        )

        promoVideoLayoutComponent.onWatchlistClick { it, isWatchList ->
            onPromoWatchlistClick(it, isWatchList)
        }

        // The info button sets the navigation category and opens the details page with replace.
        promoVideoLayoutComponent.onInfoClick {
            AppController.getInstance()!!.navCategory = "home"
            navigateToDetailsPage(it)
        }

        promoVideoLayoutComponent.onPlayClick { it, jsonObject ->
            playPromoVideo(it, jsonObject)
        }

    }

    /**
     * Shows progress until FavoriteUpdateParser answers; toggleWatchList hides it and flips the
     * local state using the isWatchList value passed here, not a value from the response.
     */
    private fun addToWatchList(isWatchList: Boolean, itemId: String, cust: String) {
        showProgress(requireContext())
        FavoriteUpdateParser()
            .addToWatchList(isWatchList, itemId, cust
            ) { toggleWatchList(isWatchList, itemId, it) }
    }

    /**
     * Placed below promoLayout, so createPromoLayout must have assigned promoLayout's id first.
     * Its generated id is in turn the anchor for the strip list.
     */
    private fun createChannelListLayout() {
        channelListLayout.id = View.generateViewId()
        channelListLayout.setData(channelUrl)
        subChildRelativeLayout.addView(
            relativeLayoutBelowAlign(
                requireContext(),
                promoLayout.id,
                channelListLayout,
                MATCH_PARENT,
                WRAP_CONTENT,
                0,
                0,
                0,
                0,
                5,
                5,
                10,
                0
            )
        )
    }

    /**
     * childRelativeLayout is added before the header so the header and gradient, added after it,
     * are drawn on top of the scrolling content.
     */
    private fun createChildRelativeLayout() {
        parentLayout.addView(
            relativeLayoutNoAlign(
                requireContext(),
                childRelativeLayout,
                MATCH_PARENT,
                MATCH_PARENT,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0
            )

        )
        createHomeHeaderLayout()
        createNestedScrollViewLayout()
    }

    /**
     * Menu opens the drawer; search and profile switch the bottom navigation tab.
     */
    private fun createHomeHeaderLayout() {

        //Menu Onclick
        homeHeaderLayout.menuOnClick {
            onMenuClick()
        }

        //SearchTab onClick
        homeHeaderLayout.searchOnClick {
            openSearchTab()
        }

        //ProfileTab onClick
        homeHeaderLayout.profileOnClick {
            openProfileTab()
        }

        // Gradient first, then the header, so the header's buttons lie above the gradient.
        parentLayout.addView(headerGradientComponent)
        parentLayout.addView(homeHeaderLayout)
    }

    private fun createNestedScrollViewLayout() {
        // Turns off the overscroll effect at the ends of the scroll.
        nestedScrollView.overScrollMode = View.OVER_SCROLL_NEVER
        childRelativeLayout.addView(
            relativeLayoutNoAlign(
                requireContext(),
                nestedScrollView,
                MATCH_PARENT,
                WRAP_CONTENT,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0
            )
        )
        createSubChildLayout()
    }

    /**
     * Start of the build chain: parent, then child, header, scroll view, sub-child and its
     * contents.
     */
    private fun createParentLayout() {
        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        parentLayout.layoutParams = layoutParams
        parentLayout.setBackgroundResource(R.color.appBackground)
        createChildRelativeLayout()
    }

    private fun createPromoLayout() {
        // The generated id lets createChannelListLayout align below the promo area.
        promoLayout.id = View.generateViewId()
        subChildRelativeLayout.addView(
            relativeLayoutNoAlign(
                requireContext(),
                promoLayout,
                MATCH_PARENT,
                WRAP_CONTENT,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
            )
        )
    }

    /**
     * Creates the strip list before starting the request, because the response handler writes into
     * it. The request starts before the view is added, and the handler also needs both promo
     * components, which createSubChildLayout builds before this call.
     */
    private fun createStripViewLayout() {
        stripViewListLayout =
            StripViewListLayout(requireContext(), this, this, this)
        getApiResponse {
            onPromoShelfCountLoaded(it)
        }

        // Aligned below the channel list using the id set in createChannelListLayout.
        subChildRelativeLayout.addView(
            relativeLayoutBelowAlign(
                requireContext(),
                channelListLayout.id,
                stripViewListLayout,
                MATCH_PARENT,
                WRAP_CONTENT,
                0, 0, 0, 0, 0, 0, 0, 0
            )
        )
    }

    /**
     * The scroll view holds a single child, subChildRelativeLayout, and all home sections are
     * added into it in the order below; that order also provides the ids the later sections align
     * against.
     */
    private fun createSubChildLayout() {
        nestedScrollView.addView(
            relativeLayoutNoAlign(
                requireContext(),
                subChildRelativeLayout,
                MATCH_PARENT,
                WRAP_CONTENT,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0
            )
        )

        //Add Promo Layout
        createPromoLayout()

        //Add Promo View
        addPromoViewLayout()

        //Add External Promo View
        addExternalPromoLayout()

        //Add Channel List Layout
        createChannelListLayout()

        //Add StripView Layout
        createStripViewLayout()
    }

    /**
     * Re-read on each resume and unhide so user status and email reflect changes made elsewhere.
     * When AppController or a config key is missing, toString yields the text "null".
     */
    private fun getLocalStorageValues() {
        channelUrl =
            AppController.getInstance()?.getDmsConfigData("channelListURL").toString()
        regReportURL =
            AppController.getInstance()?.getDmsConfigData("regReportURL").toString()
        userName = getUserEmail()
        userStatus = getUserStatus()
        deviceType = getDeviceType()
    }

    /**
     * Opens the navigation drawer from the start edge.
     */
    private fun openDrawer() {
        NavigationSingleton.drawer_layout.openDrawer(GravityCompat.START)
    }

    /**
     * The billing callbacks with empty bodies below leave those events without any action on this
     * screen.
     */
    override fun billingUnavailable(errorCode: Int) {
    }

    override fun consumeProductTokenObject(purchaseJson: Purchase) {
    }

    override fun error(errorCode: Int) {
    }

    override fun hideLoader() {
    }

    override fun isRestoreReceipt(isPresent: Boolean) {
    }

    override fun networkError(errorCode: Int) {
    }

    /**
     * Opens the channel tab through NavigationSingleton with the logo, navigation URL and name as
     * arguments; null values are stored as null.
     */
    override fun onClickChannel(logo_url: String?, nav_url: String?, channel_name: String?) {
        val bundle = Bundle()
        bundle.putString("logo_url", logo_url)
        bundle.putString("nav_url", nav_url)
        bundle.putString("channel_name", channel_name)
        NavigationSingleton.showTabFragment(
            "__CHANNEL_FRAGMENT__",
            requireActivity().supportFragmentManager,
            bundle
        )
    }

    /**
     * Tablets open the details page directly; phones open AssetBottomSheet with the asset as JSON,
     * and its more-info button comes back through onAssetMoreInfoClick.
     */
    override fun onContinueShelfItemClick(homeShelfResponse: HomeShelfResponse) {
        val gson = Gson()
        val jsonObject = gson.toJson(homeShelfResponse)

        val checkTablet = checkTablet(requireContext())

        if (checkTablet){
            navigateToDetailsPage(homeShelfResponse)
        }else{
            val bundle = Bundle()
            AppController.getInstance()!!.navCategory = "home"
            bundle.putString("jsonObject", jsonObject.toString())
            val assetBottomSheet = AssetBottomSheet(this)
            assetBottomSheet.arguments = bundle
            assetBottomSheet.show(parentFragmentManager, assetBottomSheet.tag)
        }
    }

    /**
     * Order matters here: stored values first, because userStatus and regReportURL are used below;
     * then billing, analytics and profile settings; then the layout, whose last builder starts the
     * home request; progress is shown at the end.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getLocalStorageValues()
        billingConfig = BillingClientConfig(requireContext(), requireActivity(), this)
        billingConfig.initBillingConfig()
        // Only a stored status that is not empty, not the text "null" and not "active" checks
        // subscriptions: saved receipt data is checked locally, and with none a purchase restore
        // is started.
        if (userStatus != "" && userStatus != "null" && userStatus != "active") {
            // Check the receipt data from shared preference stored
            val sharedPreferencesUtil = SharedPreferencesUtil()
            if (sharedPreferencesUtil.getSubscriptionData(requireContext()) != "") {
                billingConfig.checkLocalStorageSubscriptionData()
            } else {
                billingConfig.restorePurchase();
            }
        }

        // Without AppController userData the empty JSONObject from the field declaration is passed
        // to analytics.
        if (AppController.getInstance()!!.userData != null) {
            userData = AppController.getInstance()!!.userData!!
        }

        regData.put("sessionId", getSessionId(requireContext()))
        regData.put("regReportURL", regReportURL)
        regData.put("secondaryRegReportUrl", "")
        jtvRegistrationAnalytics.configJTVRegistrationAnalytics(regData, userData)
        val sharedPreferencesUtil = SharedPreferencesUtil()
        // The stored profile id is copied into AppController only when one exists.
        if (sharedPreferencesUtil.getSelectedProfileID(requireContext()) != null) {
            val appController = AppController.getInstance()!!
            val sharedPreferencesUtil = SharedPreferencesUtil()
            val selectedProfileID = sharedPreferencesUtil.getSelectedProfileID(requireContext())
            appController.profileId = selectedProfileID!!
        }
        val sharedPreferencesUtils = SharedPreferencesUtil()
        val getSelectedProfileAgeRating =
            sharedPreferencesUtils.getSelectedProfileAgeRating(requireContext())

        val appController = AppController.getInstance()!!
        val sharedPreferencesUtilss = SharedPreferencesUtil()
        val getSelectedProfileAgeRatings =
            sharedPreferencesUtilss.getSelectedProfileAgeRating(requireContext())
        // The stored age rating is copied into AppController, even when it is absent.
        appController.profileRating = getSelectedProfileAgeRatings
        initLayout()
        createParentLayout()
        showProgress(requireContext())
    }

    /**
     * Returns the tree built in onCreate; the inflater and container are not used.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return parentLayout
    }

    /**
     * The billing connection opened in onCreate is ended here, in onDestroyView and in onStop.
     */
    override fun onDestroy() {
        super.onDestroy()
        billingConfig.endConnection()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        billingConfig.endConnection()
    }

    /**
     * Runs when this fragment is shown or hidden by a fragment transaction. On showing, it repeats
     * the onResume refresh and, for an external promo, fires the stored page-load pixels again
     * with the same multi-or-single rule.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.e("onHiddenChanged____", "Home $hidden")
        if (!hidden) {
            val tabletSize = checkTablet(
                requireContext()
            )

            if (!tabletSize) {
                NavigationSingleton.navView.visibility = View.VISIBLE
            }
            // The icon follows AppUtils.watchListData, so changes made on other screens show when
            // returning.
            val isWatchList = AppUtils.watchListData.contains(AppUtils.promoListId)
            promoVideoLayoutComponent.setWatchListIcon(isWatchList)

            if (subCat.isNotEmpty()) {
                promoVideoLayoutComponent.setData(subCat[0])
            }


            // Get Local Storage Values and Set
            getLocalStorageValues()

            if (isExternalPromo){
                try {
                    if (trackingPixel?.pageLoadMulti != null && trackingPixel?.pageLoadMulti!!.size?.let { it1 -> it1 > 1 } == true) {
                        trackingPixel?.pageLoadMulti.let { it ->
                            for (pageLoad in it!!) {
                                PixelTrackingParser().getPageLoadFun(pageLoad)
                            }
                        }
                    } else {
                        if (pageLoadURL != null) {
                            PixelTrackingParser().getPageLoadFun(pageLoadURL)
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Releases the shared promo player and clears the static reference, so the promo component has
     * no player after a pause.
     */
    override fun onPause() {
        super.onPause()
        if (PromoVideoLayoutComponent.promoExoPlayer != null) {
            PromoVideoLayoutComponent.promoExoPlayer!!.release()
            PromoVideoLayoutComponent.promoExoPlayer?.release()
            PromoVideoLayoutComponent.promoExoPlayer = null
        }
    }

    /**
     * On phones the bottom navigation is made visible; tablets leave it as it is. The promo's
     * watchlist icon and data are then refreshed.
     */
    override fun onResume() {
        super.onResume()
        val tabletSize = checkTablet(
            requireContext()
        )

        if (!tabletSize) {
            NavigationSingleton.navView.visibility = View.VISIBLE
        }
        val isWatchList = AppUtils.watchListData.contains(AppUtils.promoListId)
        promoVideoLayoutComponent.setWatchListIcon(isWatchList)

        if (subCat.isNotEmpty()) {
            promoVideoLayoutComponent.setData(subCat[0])
        }
        // Get Local Storage Values and Set
        getLocalStorageValues()
    }


    /**
     * JTV_SHELVE items open the sub-shelf tab with their url and name, and do nothing if the url
     * is null or empty. All other items take the same tablet or bottom-sheet path as
     * onContinueShelfItemClick.
     */
    override fun onShelfItemClick(homeShelfResponse: HomeShelfResponse) {

        if (homeShelfResponse.shelfType == "JTV_SHELVE") {
            if (homeShelfResponse.url != null && homeShelfResponse.url != "") {
                AppController.getInstance()!!.navCategory = "home"
                val bundle = Bundle()
                bundle.putString("url", homeShelfResponse.url)
                bundle.putString("name", homeShelfResponse.name)

                NavigationSingleton.showTabFragment(
                    "__SUB_SHELF_FRAGMENT__",
                    requireActivity().supportFragmentManager,
                    bundle
                )

            }
        } else {
            val gson = Gson()
            val jsonObject = gson.toJson(homeShelfResponse)

            val checkTablet = checkTablet(requireContext())

            if (checkTablet) {
                navigateToDetailsPage(homeShelfResponse)
            } else {
                val bundle = Bundle()
                AppController.getInstance()!!.navCategory = "home"
                bundle.putString("jsonObject", jsonObject.toString())
                val assetBottomSheet = AssetBottomSheet(this)
                assetBottomSheet.arguments = bundle
                assetBottomSheet.show(parentFragmentManager, assetBottomSheet.tag)
            }
        }
    }

    /**
     * Ends the billing connection whenever the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        billingConfig.endConnection()
    }

    override fun showLoader() {
    }

    override fun showMessage(status: Boolean) {
    }

    override fun subscriptionSuccess(purchaseJson: Purchase) {
        TODO("Not yet implemented")
    }

    override fun userCancel(errorCode: Int) {
    }

}

/*
 * Builds the shows tab screen entirely in code: a full-screen RelativeLayout with a header over a
 * scrolling column that holds a promo area above a list of shelves. onCreate reads the stored user
 * values, constructs and nests every view, and requests the shows navigation data. When the data
 * arrives, the shelves go to the strip list, and the first promo-type entry (or else the first
 * entry) fills either the in-app promo component or the external promo component. Clicks from
 * shelves, the bottom sheet, promo components and action buttons lead to detail, live TV or shelf
 * fragments, to login, registration or subscription activities, to playback requests, or to an
 * external viewer. Tracking-pixel URLs from an external promo are kept in fields, so page-load
 * pixels fire again when the fragment is shown and trailer pixels fire on play.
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
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.adapter.CustomShelfButtonAdapter
import com.daldatro.dovechannel.adapter.StripViewContinueShelfListAdapter
import com.daldatro.dovechannel.adapter.StripViewShelfListAdapter
import com.daldatro.dovechannel.component.CustomGradientComponent.TopGradientComponent
import com.daldatro.dovechannel.component.PromoLayoutComponent.ExternalPromoVideoComponent
import com.daldatro.dovechannel.component.PromoLayoutComponent.PromoVideoLayoutComponent
import com.daldatro.dovechannel.model.Btn
import com.daldatro.dovechannel.model.HomeShelfResponse
import com.daldatro.dovechannel.model.HomeShowsMovieResponseModel
import com.daldatro.dovechannel.model.tracking_pixel
import com.daldatro.dovechannel.navigation.NavigationSingleton
import com.daldatro.dovechannel.network.Constants
import com.daldatro.dovechannel.parser.FavoriteUpdateParser
import com.daldatro.dovechannel.parser.PixelTrackingParser
import com.daldatro.dovechannel.parser.PostGetPlayVideoParser
import com.daldatro.dovechannel.parser.ShowsNavigationParser
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AppUtils
import com.daldatro.dovechannel.utils.AssetBottomSheet
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.checkVideoPlayable
import com.daldatro.dovechannel.utils.getScreenResolution
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.getUserStatus
import com.daldatro.dovechannel.utils.getDeviceType
import com.daldatro.dovechannel.utils.hideProgress
import com.daldatro.dovechannel.utils.showProgress
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign
import com.daldatro.dovechannel.utils.relativeLayoutBelowAlign
import com.daldatro.dovechannel.view.LayoutClasses.HeaderLayoutWithImage
import com.daldatro.dovechannel.view.LayoutClasses.StripViewListLayout
import com.daldatro.dovechannel.view.activity.LoginActivity
import com.daldatro.dovechannel.view.activity.RegistrationActivity
import com.daldatro.dovechannel.view.activity.SubscriptionActivity
import java.util.Locale
import org.json.JSONObject

/**
 * Serves as the click listener for the shelf list, the continue shelf, the asset bottom sheet and
 * the action buttons; the same instance is passed to StripViewListLayout and AssetBottomSheet as
 * each of those listener types.
 */
class ShowsFragment : Fragment(), StripViewShelfListAdapter.ShelfComponentClick,
    AssetBottomSheet.AssetMoreInfo, CustomShelfButtonAdapter.ActionButtonClick,
    StripViewContinueShelfListAdapter.ContinueShelfComponentClick {

    /**
     * Root view, built once in onCreate and returned by every onCreateView call; it holds
     * childRelativeLayout plus the header views drawn on top.
     */
    private lateinit var parentLayout: RelativeLayout
    private lateinit var childRelativeLayout: RelativeLayout
    private lateinit var subChildRelativeLayout: RelativeLayout
    private lateinit var nestedScrollView: NestedScrollView
    private lateinit var stripViewListLayout: StripViewListLayout
    private lateinit var headerGradientComponent: TopGradientComponent
    private lateinit var headerLayoutWithImage: HeaderLayoutWithImage
    private lateinit var promoVideoLayoutComponent: PromoVideoLayoutComponent
    private lateinit var externalPromoVideoLayout: ExternalPromoVideoComponent
    /**
     * Container for both promo components. Its generated id is the anchor that the strip list is
     * aligned below.
     */
    private lateinit var promoLayout: RelativeLayout
    /**
     * Set only when the loaded promo shelf is an external promo; onHiddenChanged checks it before
     * firing page-load pixels again.
     */
    private var isExternalPromo: Boolean = false
    private var promoShelfData = HomeShowsMovieResponseModel()
    /**
     * Single page-load and trailer pixel URLs from the external promo callback, used when the
     * matching multi list has at most one entry.
     */
    private var pageLoadURL: String? = null
    private var playTrailerURL: String? = null
    /**
     * Last tracking data received from the external promo; null until setData calls back, and
     * while null no pixels fire.
     */
    private var trackingPixel: tracking_pixel? = null
    private var userName = ""  //If user is not logged in (Guest user)
    /**
     * Compared with "active" for the plans link and with "" for guest handling when a promo video
     * can't be played; refreshed in onResume.
     */
    private var userStatus = ""
    private var favoriteUrl = ""
    private var deviceType = ""
    /**
     * Every shelf entry from the last successful response, in server order; replaced, never
     * appended to.
     */
    private var homeShowsMovieResponseModelList: ArrayList<HomeShowsMovieResponseModel> =
        arrayListOf()
    /**
     * Holds the promo entries, or a single fallback entry when there are none. onResume reads
     * element 0 to refill the in-app promo.
     */
    private var subCat: List<HomeShowsMovieResponseModel> = arrayListOf()


    //********************     Shows API Calling      **********************
    private fun getApiResponse(myCallback: (Int?) -> Unit) {
        // The callback runs only when a response exists and contains "subCategories"; otherwise it
        // is not called, and the progress shown in onCreate stays up.
        ShowsNavigationParser().callShowsNavigation { response ->
            if (response != null && response.has("subCategories")) {
                val jsonArrayMedia = response.getJSONArray("subCategories")
                val gson = GsonBuilder().create()
                // Gson maps the JSON array onto a typed array in one step, which is then copied
                // into a fresh ArrayList.
                val responseList = gson.fromJson(
                    jsonArrayMedia.toString(),
                    Array<HomeShowsMovieResponseModel>::class.java
                )
                homeShowsMovieResponseModelList = ArrayList(responseList.toList())
                // The count goes to the caller before the strip list receives the data, so the
                // caller already sees the new homeShowsMovieResponseModelList but the shelves are
                // not yet set.
                myCallback(jsonArrayMedia.length())
                stripViewListLayout.setResource(homeShowsMovieResponseModelList)
            }
        }
    }

    //********************     Rebuild the Layout      **********************
    private fun initLayout() {
        // Needs a Context, so it can only run once the fragment is attached; every view field that
        // the create* chain uses is assigned here first.
        parentLayout = RelativeLayout(requireContext())
        // The header gradient is full width with a fixed height argument of 100.
        headerGradientComponent = TopGradientComponent(requireContext(), MATCH_PARENT, 100)
        stripViewListLayout = StripViewListLayout(requireContext(), this, this, this)
        headerLayoutWithImage = HeaderLayoutWithImage(requireContext(), true)
        nestedScrollView = NestedScrollView(requireContext(), null)
        childRelativeLayout = RelativeLayout(requireContext())
        subChildRelativeLayout = RelativeLayout(requireContext())
        promoLayout = RelativeLayout(requireContext())
    }

    //********************     Navigation from deep links **********************
    private fun navigateToDetails(tempPath: String, actionLink: String) {
        // Opens AssetDetailsFragment for the id in the second path segment, or hands the whole
        // link to an ACTION_VIEW intent when there is no second segment.
        try {
            // This splits on the host marker, so "channel.example/details/abc" gives
            // "details/abc", which then splits into ["details", "abc"]. If the marker is missing,
            // index 1 throws and the catch below swallows it, so nothing happens.
            val deeplinkUrl = tempPath.split(*arrayOf("channel.example/")).toTypedArray()
            val deeplinkPath = deeplinkUrl[1].split(*arrayOf("/")).toTypedArray()
            // A path with a single segment such as "details" has size 1, so the raw actionLink
            // goes to the system instead.
            if (deeplinkPath.size >= 2) {
                // The segment arrives lowercased from onClickAction and is uppercased here, so
                // "abc" becomes "ABC".
                val item_id = deeplinkPath[1].uppercase(Locale.ROOT)
                val bundle = Bundle().apply {
                    putString("item_id", item_id)
                }
                AppController.getInstance()!!.navCategory = "shows"
                val assetDetailsFragment = AssetDetailsFragment()
                assetDetailsFragment.arguments = bundle
                val managerShelf = requireActivity().supportFragmentManager
                val transactionShelf = managerShelf.beginTransaction()
                // add keeps this fragment under the new one, unlike navigateToDetailsPage, which
                // uses replace.
                transactionShelf.add(
                    R.id.nav_host_fragment_activity_main,
                    assetDetailsFragment,
                    "__DETAILS_FRAGMENT__"
                )
                transactionShelf.addToBackStack("__DETAILS_FRAGMENT__")
                transactionShelf.commit()
            } else {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(actionLink))
                requireContext().startActivity(i)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Passes both the id and the whole shelf item serialised by Gson; nothing happens when itemId
     * is null.
     */
    private fun navigateToDetailsPage(homeShelfResponse: HomeShelfResponse) {
        if (homeShelfResponse.itemId != null) {
            val gson = Gson()
            val jsonObject = gson.toJson(homeShelfResponse)
            val bundle = Bundle().apply {
                putString("item_id", homeShelfResponse.itemId)
                putString("shelfResponse", jsonObject)
            }
            AppController.getInstance()!!.navCategory = "shows"
            val assetDetailsFragment = AssetDetailsFragment()
            assetDetailsFragment.arguments = bundle
            val managerShelf = requireActivity().supportFragmentManager
            val transactionShelf = managerShelf.beginTransaction()
            transactionShelf.replace(
                R.id.nav_host_fragment_activity_main,
                assetDetailsFragment,
                "__DETAILS_FRAGMENT__"
            )
            transactionShelf.addToBackStack("__DETAILS_FRAGMENT__")
            transactionShelf.commit()
        }
    }

    /**
     * Opens LiveTvFragment, with a channel name when the link has a query part. For
     * "livetv?channel=news", the text after the marker splits on "?" into two parts, the second
     * splits on "=", and "news" is passed.
     */
    private fun navigateToLiveTv(tempPath: String) {
        try {
            val deeplinkUrl = tempPath.split(*arrayOf("channel.example/")).toTypedArray()
            val deeplinkPath = deeplinkUrl[1].split(*arrayOf("?")).toTypedArray()
            // Assigned in both branches, so the single commit below covers both cases.
            val transactionShelf: androidx.fragment.app.FragmentTransaction
            // Exactly one "?" is needed for the channel branch; no "?" or more than one opens live
            // TV without a channel.
            if (deeplinkPath.size == 2) {
                // A query part without "=" leaves only index 0, so index 1 throws, the catch below
                // takes it, and no transaction is committed.
                val channel_name = deeplinkPath[1].split(*arrayOf("=")).toTypedArray()
                val bundle = Bundle().apply {
                    putString("channel_name", channel_name[1])
                }
                val fragmentFavorites = LiveTvFragment()
                fragmentFavorites.arguments = bundle

                val managerShelf = requireActivity().supportFragmentManager
                transactionShelf = managerShelf.beginTransaction()
                transactionShelf.add(
                    R.id.nav_host_fragment_activity_main,
                    fragmentFavorites,
                    "__LIVE_TV_FRAGMENT__"
                )
                transactionShelf.addToBackStack("__LIVE_TV_FRAGMENT__")
            } else {
                val liveTvFragment = LiveTvFragment()
                val managerShelf = requireActivity().supportFragmentManager
                transactionShelf = managerShelf.beginTransaction()
                transactionShelf.add(
                    R.id.nav_host_fragment_activity_main,
                    liveTvFragment,
                    "__LIVE_TV_FRAGMENT__"
                )
                transactionShelf.addToBackStack("__LIVE_TV_FRAGMENT__")
            }
            transactionShelf.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens ShelfDetailsFragment with the lowercased second path segment, so "shelf/drama" passes
     * "drama"; like navigateToDetails, it falls back to ACTION_VIEW for a single segment or skips
     * everything when the marker is absent.
     */
    private fun navigateToShelf(tempPath: String, actionLink: String) {
        try {
            val deeplinkUrl = tempPath.split(*arrayOf("channel.example/")).toTypedArray()
            val deeplinkPath = deeplinkUrl[1].split(*arrayOf("/")).toTypedArray()
            if (deeplinkPath.size >= 2) {
                val path = deeplinkPath[1].lowercase(Locale.ROOT)
                val bundle = Bundle().apply {
                    putString("path", path)
                }
                val fragmentFavorites = ShelfDetailsFragment()
                fragmentFavorites.arguments = bundle
                val managerShelf = requireActivity().supportFragmentManager
                val transactionShelf = managerShelf.beginTransaction()
                transactionShelf.add(
                    R.id.nav_host_fragment_activity_main,
                    fragmentFavorites,
                    "__SHELF_DETAILS_FRAGMENT__"
                )
                transactionShelf.addToBackStack("__SHELF_DETAILS_FRAGMENT__")
                transactionShelf.commit()
            } else {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(actionLink))
                requireContext().startActivity(i)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //********************     onClickListener Events from Categories, CustomShelfButtonAdapter **********************
    override fun onAssetMoreInfoClick(item_id: String?, jsonObject: JSONObject) {
        // The id can arrive as the literal text "null" from JSON conversion, so that text is
        // rejected along with null and "".
        if (item_id != null && item_id != "null" && item_id != "") {
            val bundle = Bundle().apply {
                putString("item_id", item_id)
                putString("shelfResponse", jsonObject.toString())
            }
            AppController.getInstance()!!.navCategory = "shows"
            val assetDetailsFragment = AssetDetailsFragment()
            assetDetailsFragment.arguments = bundle
            val managerShelf = requireActivity().supportFragmentManager
            val transactionShelf = managerShelf.beginTransaction()
            transactionShelf.replace(
                R.id.nav_host_fragment_activity_main,
                assetDetailsFragment,
                "__DETAILS_FRAGMENT__"
            )
            transactionShelf.addToBackStack("__DETAILS_FRAGMENT__")
            transactionShelf.commit()
        }
    }

    override fun onClickAction(actionButtonModel: Btn) {
        val actionLink = actionButtonModel.getActionLink()
        Log.e("onClickAction___", " " + actionButtonModel.getActionLink())
        Log.e("onClickAction___", " " + actionButtonModel.getActionType())
        if (actionLink != null) {
            //web url
            if (actionLink.contains("https://") || actionLink.contains("http://")) {
                val uri = Uri.parse(actionLink)
                // matches() must consume the whole link, so it needs the configured base URL, one
                // of the six route words, a word boundary, then only the listed URL characters; a
                // space anywhere makes it false.
                val uriString = Constants.WEB_URL_LIVE + "((livetv)|(details)|(login)|(signup)|(plans)|(shelf))\\b([-a-zA-Z0-9@:%_\\+.~#?&//=]*)"
                val regex_live = uriString.toRegex()
                val uriStringStage = Constants.WEB_URL_STAGE + "((livetv)|(details)|(login)|(signup)|(plans)|(shelf))\\b([-a-zA-Z0-9@:%_\\+.~#?&//=]*)"
                val regex_stage = uriStringStage.toRegex()

                // Constants.state chooses live or stage for both this pattern and the subdomain
                // stripped further down, so the two stay in step.
                val regex = if (Constants.state) { regex_live } else { regex_stage }
                val appName = regex.matches(actionLink)
                Log.e("MainActivity", "appName: $appName")
                val scheme = uri.scheme
                val host = uri.host
                val domain = host!!.split(*arrayOf(".")).toTypedArray()[1]
                val path = uri.path
                var pathSegment = uri.lastPathSegment // menu title
                if (pathSegment != null && pathSegment.contains(" ")) {
                    pathSegment = pathSegment.replace(" ", "")
                }
                val query = uri.query
                val fragment = uri.fragment
                val schemeSpecificPart = uri.schemeSpecificPart
                // Four outcomes: a matching deepLink on the "channel" domain routes inside the
                // app; a non-matching deepLink or any non-deepLink URL opens in an ACTION_VIEW
                // intent; a matching deepLink on another domain does nothing.
                if (actionButtonModel.getActionType() == "deepLink") {
                    if (appName) {
                        if (domain == "channel") {
                            val test1 = actionLink.split("https://").toTypedArray()
                            var testUrl = test1[0]
                            if (test1.size == 2) {
                                testUrl = test1[1]
                            }
                            // Removes the live or stage subdomain prefix so that tempPath starts
                            // at the host marker that the navigate methods split on.
                            val test2 = if (Constants.state) { testUrl.split("www.").toTypedArray() } else { testUrl.split("stage-13.").toTypedArray() }
                            var tempPath = test2[0]
                            if (test2.size == 2) {
                                tempPath = test2[1]
                            }
                            Log.e("tempPath___", " $tempPath")
                            // Lowercasing makes the route checks below case-insensitive;
                            // navigateToDetails uppercases the id again afterwards.
                            tempPath = tempPath.lowercase(Locale.ROOT)
                            Log.e("tempPath", " $tempPath")
                            // The first matching word wins, so a path containing both "details"
                            // and "shelf" always opens details.
                            if (tempPath.contains("details")) {
                                navigateToDetails(tempPath, actionLink)
                            } else if (tempPath.contains("livetv")) {
                                navigateToLiveTv(tempPath)
                            } else if (tempPath.contains("shelf")) {
                                navigateToShelf(tempPath, actionLink)
                            } else if (tempPath.contains("login")) {
                                // Login and signup open only for guests, since userName stays ""
                                // when no email is stored; logged-in users get no response.
                                if (userName == "") {
                                    startActivity(
                                        Intent(
                                            requireContext(),
                                            LoginActivity::class.java
                                        )
                                    )
                                }
                            } else if (tempPath.contains("signup")) {
                                if (userName == "") {
                                    startActivity(
                                        Intent(
                                            requireContext(),
                                            RegistrationActivity::class.java
                                        )
                                    )
                                }
                            } else if (tempPath.contains("plans")) {
                                // Any status other than "active", including a guest's "", opens
                                // the plans screen.
                                if (userStatus != "active") {
                                    startActivity(
                                        Intent(
                                            requireContext(),
                                            SubscriptionActivity::class.java
                                        )
                                    )
                                }
                            }
                        } //if (domain == "channel") Ends
                    } else {
                        val i_1 = Intent(Intent.ACTION_VIEW, Uri.parse(actionLink))
                        requireContext().startActivity(i_1)
                    }
                } else {
                    val i_1 = Intent(Intent.ACTION_VIEW, Uri.parse(actionLink))
                    requireContext().startActivity(i_1)
                }
            } else {
                // These values are stored before the type check, so they change even when the type
                // is neither "video" nor "trailer" and nothing plays.
                AppController.getInstance()!!.navCategory = "shows"
                AppController.getInstance()!!.shelfName = actionButtonModel.getActionShelfName()
                if (actionButtonModel.getActionType() == "video") {
                    val input = JSONObject()
                    input.put("item_id", actionLink)
                    // The second argument is false for a full video and true for a trailer; the
                    // link text itself is sent as item_id.
                    PostGetPlayVideoParser(requireContext()).callGetPlayVideoApi(input, false)
                } else if (actionButtonModel.getActionType() == "trailer") {
                    val input = JSONObject()
                    input.put("item_id", actionLink)
                    PostGetPlayVideoParser(requireContext()).callGetPlayVideoApi(input, true)
                }
            }
        }
    }

    //********************     External Promo Layout View **********************
    private fun addExternalPromoLayout() {
        // The promo height is half the screen height plus 40, so a 1920-pixel-high screen gives
        // 1000.
        val getDeviceResolution = getScreenResolution(requireContext())
        val resolutionHeight = getDeviceResolution["height"]!!
        val pixelH = ((resolutionHeight / 2) + 40)
        externalPromoVideoLayout = ExternalPromoVideoComponent(requireContext(),false)
        externalPromoVideoLayout.id = View.generateViewId()
        promoLayout.addView(
            relativeLayoutNoAlign(
                requireContext(), externalPromoVideoLayout, MATCH_PARENT, pixelH,
                0, 0, 0, 0, 0, 0, 0, 0
            )
        )
        // Trailer pixels fire before playback is requested. Every URL fires only when
        // playTrailerMulti holds more than one entry; with zero or one entry, only playTrailerURL
        // fires.
        externalPromoVideoLayout.onExternalPromoPlayClick { _, jsonObject ->
            try {
                if (trackingPixel != null) {
                    if (trackingPixel?.playTrailerMulti != null
                        && trackingPixel?.playTrailerMulti!!.size > 1
                    ) {
                        for (i in trackingPixel?.playTrailerMulti!!.indices) {
                            PixelTrackingParser().getPlayTrailerFun(trackingPixel?.playTrailerMulti!![i])
                        }
                    } else {
                        if (playTrailerURL != null) {
                            PixelTrackingParser().getPlayTrailerFun(playTrailerURL)
                        }
                    }
                }
            } catch (e: Exception) {
                // Pixel failures are caught here so the play request below still runs.
                e.printStackTrace()
            }
            // The third argument, true, is used only on this external-promo path.
            PostGetPlayVideoParser(requireContext())
                .callGetPlayVideoApi(jsonObject, false, true)
        }
    }

    //********************     Promo View Layout   **********************
    private fun addPromoViewLayout() {
        // Uses the same height rule as the external promo. Both components sit in promoLayout, and
        // the data callback hides one of them.
        promoVideoLayoutComponent = PromoVideoLayoutComponent(requireContext(), false)
        promoVideoLayoutComponent.id = View.generateViewId()
        // promoLayout Height
        val getDeviceResolution = getScreenResolution(requireContext())
        val resolutionHeight = getDeviceResolution["height"]!!
        val pixelH = ((resolutionHeight / 2) + 40)
        promoLayout.addView(
            relativeLayoutNoAlign(
                requireContext(), promoVideoLayoutComponent, MATCH_PARENT, pixelH,
                0, 0, 0, 0, 0, 0, 0, 0
            )
        )
        // Info opens the details page, which needs a non-null itemId.
        promoVideoLayoutComponent.onInfoClick { homeShelfResponse ->
            AppController.getInstance()!!.navCategory = "shows"
            navigateToDetailsPage(homeShelfResponse)
        }
        // A non-empty stored userData counts as logged in; an empty one sends the user to
        // registration. userData itself must not be null.
        promoVideoLayoutComponent.onWatchlistClick { asset, status ->
            val userData = AppController.getInstance()!!.userData!!
            if (userData.length() != 0) {
                addToWatchList(status, asset.itemId.toString(), asset.cust.toString())
            } else {
                startActivity(Intent(requireActivity(), RegistrationActivity::class.java))
            }
        }

        // subscriberType, isRental and isOwn must all be non-null, or the !! throws before
        // checkVideoPlayable runs.
        promoVideoLayoutComponent.onPlayClick { homeShelfResponse, jsonObject ->
            if (checkVideoPlayable(
                    homeShelfResponse.subscriberType!!,
                    homeShelfResponse.isRental!!,
                    homeShelfResponse.isOwn!!,
                    userStatus
                )
            ) {
                PostGetPlayVideoParser(requireContext()).callGetPlayVideoApi(jsonObject, false)
            } else {
                // guest users are sent to registration, others to the details page
                if (userStatus == "") {
                    startActivity(Intent(requireActivity(), RegistrationActivity::class.java))
                } else {
                    AppController.getInstance()!!.navCategory = "shows"
                    navigateToDetailsPage(homeShelfResponse)
                }
            }
        }
    }

    private fun addToWatchList(status: Boolean, itemId: String, cust: String) {

        // The progress stays up until the parser calls back. When the callback flag is true, the
        // id is removed from the shared watch list and the icon is cleared; when it is false, the
        // id is added and the icon is set.
        showProgress(requireContext())
        FavoriteUpdateParser().addToWatchList(status, itemId, cust) { wasInWatchList ->
            hideProgress()
            if (wasInWatchList) {
                AppUtils.watchListData.remove(itemId)
                promoVideoLayoutComponent.setWatchListIcon(false)
            } else {
                AppUtils.watchListData.add(itemId)
                promoVideoLayoutComponent.setWatchListIcon(true)
            }
        }
    }

    //********************     Rebuild the Layout's View     **********************

    private fun createParentLayout() {
        // First link of a fixed chain: parent, child, then header and scroll view, then sub-child,
        // promo area and strip list. Each step adds to a container that the step before has
        // already attached.
        parentLayout.layoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        parentLayout.setBackgroundResource(R.color.appBackground)
        // childRelativeLayout is added before the header views, so the header is drawn over the
        // scrolling content in the RelativeLayout.
        createChildRelativeLayout()
    }

    private fun createChildRelativeLayout() {
        parentLayout.addView(
            relativeLayoutNoAlign(
                requireContext(), childRelativeLayout, MATCH_PARENT, MATCH_PARENT,
                0, 0, 0, 0, 0, 0, 0, 0
            )
        )
        createMovieHeaderLayout()
        createNestedScrollViewLayout()
    }

    //2. Header Gradient & Layout
    private fun createMovieHeaderLayout() {
        parentLayout.addView(headerGradientComponent)
        // The third boolean enables the header's back button, and the next call gives it its
        // action.
        headerLayoutWithImage.setResource("episodic", "", "", true, true, false)
        parentLayout.addView(headerLayoutWithImage)
        // Header buttons switch tabs by selecting the bottom navigation item, not by pushing
        // fragments.
        headerLayoutWithImage.backBtnClick {
            NavigationSingleton.navView.selectedItemId = R.id.navigation_home
        }
        headerLayoutWithImage.profileOnClick {
            NavigationSingleton.navView.selectedItemId = R.id.navigation_profile
        }
        headerLayoutWithImage.searchOnClick {
            NavigationSingleton.navView.selectedItemId = R.id.navigation_search
        }
    }

    //3. Nested ScrollView
    private fun createNestedScrollViewLayout() {
        // Turns off the overscroll glow and stretch at the ends of the list.
        nestedScrollView.overScrollMode = View.OVER_SCROLL_NEVER
        childRelativeLayout.addView(
            relativeLayoutNoAlign(
                requireContext(), nestedScrollView, MATCH_PARENT, WRAP_CONTENT,
                0, 0, 0, 0, 0, 0, 0, 0
            )
        )
        createSubChildLayout()
    }

    //4. Create SubChild with Promo Layout & StripView Layout
    private fun createSubChildLayout() {
        nestedScrollView.addView(
            relativeLayoutNoAlign(
                requireContext(), subChildRelativeLayout, MATCH_PARENT, WRAP_CONTENT, 0, 0, 0, 0, 0
            )
        )
        // The order is required: promoLayout needs its id and a place in the tree before the promo
        // components go inside it and before the strip list is aligned below it, and both promo
        // components must exist before the data callback uses them.
        createPromoLayout()
        addPromoViewLayout()
        addExternalPromoLayout()
        createStripViewLayout()
    }

    //5. Create PromoView Layout
    private fun createPromoLayout() {
        // A generated id is needed because relativeLayoutBelowAlign refers to promoLayout by id.
        promoLayout.id = View.generateViewId()
        subChildRelativeLayout.addView(
            relativeLayoutNoAlign(
                requireContext(), promoLayout, MATCH_PARENT, WRAP_CONTENT,
                0, 0, 0, 0, 0, 0, 0, 0
            )
        )
    }

    //6. Create StripViewListLayout
    private fun createStripViewLayout() {
        // This new instance replaces the one from initLayout; getApiResponse sends data to
        // whichever instance the field holds, and this one is what gets added below.
        stripViewListLayout = StripViewListLayout(requireContext(), this, this, this)
        getApiResponse { shelfCount ->
            if (shelfCount != null && shelfCount > 0) {
                hideProgress()
                val promoSubCat = arrayListOf<HomeShowsMovieResponseModel>()
                for (model in homeShowsMovieResponseModelList) {
                    // Only entries whose type is "JTV_PROMO" count as promo shelves; only the
                    // first one is shown.
                    if (model.type == "JTV_PROMO") {
                        promoSubCat.add(model)
                    }
                }
                subCat = promoSubCat
                if (promoSubCat.isNotEmpty()) {
                    promoShelfData = subCat[0]
                    // The external component needs both a subShelf and the "JTV_EXTERNAL_PROMO"
                    // subtype; any other promo uses the in-app component.
                    if (promoShelfData.subShelf != null && promoShelfData.getSubType() == "JTV_EXTERNAL_PROMO") {
                        isExternalPromo = true
                        externalPromoVideoLayout.setData(promoShelfData) {
                            // The tracking data is stored before pixels fire so that
                            // onHiddenChanged and the trailer click can reuse it.
                            trackingPixel = it
                            pageLoadURL = it.pageLoad
                            playTrailerURL = it.playTrailer

                            try {
                                // Same rule as for trailers: more than one multi URL fires them
                                // all; otherwise only the single pageLoad URL fires.
                                if (it.pageLoadMulti != null && it.pageLoadMulti!!.size > 1) {
                                    for (i in it.pageLoadMulti!!.indices) {
                                        PixelTrackingParser().getPageLoadFun(it.pageLoadMulti!![i])
                                    }
                                } else {
                                    if (pageLoadURL != null) {
                                        PixelTrackingParser().getPageLoadFun(pageLoadURL)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        promoVideoLayoutComponent.hidePromoPromoView()
                    } else {
                        promoVideoLayoutComponent.setData(promoShelfData)
                        externalPromoVideoLayout.hideExternalPromoView()
                    }
                } else {
                    try {
                        if (homeShowsMovieResponseModelList.isNotEmpty()) {
                            // With no promo entry, the first shelf of the list fills the in-app
                            // promo, and subCat keeps it for onResume.
                            subCat = listOf(homeShowsMovieResponseModelList[0])
                        }
                        promoShelfData = subCat[0]
                        val promoShelfData: HomeShowsMovieResponseModel = promoShelfData
                        promoVideoLayoutComponent.setData(promoShelfData)
                        externalPromoVideoLayout.hideExternalPromoView()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // The strip list is attached at once, below the promo area, before any data arrives; it is
        // filled later by getApiResponse.
        subChildRelativeLayout.addView(
            relativeLayoutBelowAlign(
                requireContext(),
                promoLayout.id,
                stripViewListLayout,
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
    }

    /**
     * All views are built here rather than in onCreateView, so one view tree is made per fragment
     * instance and reused.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The side drawer is kept closed and cannot be swiped open while this fragment is created.
        NavigationSingleton.drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        getLocalStorageValues()
        // initLayout must precede createParentLayout, which uses every lateinit view; showProgress
        // comes last and stays up until the shelf callback.
        initLayout()
        createParentLayout()
        showProgress(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Returns the tree already built in onCreate; nothing is inflated.
        return parentLayout
    }

    private fun getLocalStorageValues() {
        // A missing config value comes back as null, and toString turns it into the text "null".
        favoriteUrl = AppController.getInstance()?.getDmsConfigData("favoritesUpdateURL").toString()
        userName = getUserEmail()
        userStatus = getUserStatus()
        deviceType = getDeviceType()
    }

    override fun onResume() {
        super.onResume()
        if (subCat.isNotEmpty()) {
            // Refills the in-app promo with the first promo or fallback entry on each resume;
            // external promo data is not refilled here.
            promoVideoLayoutComponent.setData(subCat[0])
        }
        getLocalStorageValues()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.e("onHiddenChanged____", "Shows $hidden")
        // Runs when the fragment is shown again after being hidden, and only for an external
        // promo. It fires page-load pixels with the same more-than-one rule, or does nothing while
        // no tracking data has arrived.
        if (!hidden && isExternalPromo) {
            try {
                if (trackingPixel != null) {
                    if (trackingPixel?.pageLoadMulti != null && trackingPixel?.pageLoadMulti!!.size > 1) {
                        for (i in trackingPixel?.pageLoadMulti!!.indices) {
                            PixelTrackingParser().getPageLoadFun(trackingPixel?.pageLoadMulti!![i])
                        }
                    } else if (pageLoadURL != null) {
                        PixelTrackingParser().getPageLoadFun(pageLoadURL)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } // promo visible
    }

    override fun onPause() {
        super.onPause()
        // The promo player is shared through the component class, so it is released and cleared
        // whenever this fragment pauses.
        if (PromoVideoLayoutComponent.promoExoPlayer != null) {
            PromoVideoLayoutComponent.promoExoPlayer!!.release()
            PromoVideoLayoutComponent.promoExoPlayer?.release()
            PromoVideoLayoutComponent.promoExoPlayer = null
        }
    }

    override fun onShelfItemClick(homeShelfResponse: HomeShelfResponse) {
        // "JTV_SHELVE" items open a sub-shelf tab, unless their url is the literal text "null".
        // All other items show details: as a page on tablets, or as a bottom sheet on phones.
        if (homeShelfResponse.shelfType == "JTV_SHELVE") {
            if (homeShelfResponse.url != "null") {
                AppController.getInstance()!!.navCategory = "shows"
                val bundle = Bundle().apply {
                    putString("url", homeShelfResponse.url)
                    putString("name", homeShelfResponse.name)
                }
                val managerFavorites =
                    requireActivity().supportFragmentManager
                // The url and name go to the tab helper under the sub-shelf tag, using the
                // activity's fragment manager.
                NavigationSingleton.showTabFragment(
                    "__SUB_SHELF_FRAGMENT__",
                    managerFavorites,
                    bundle
                )
            }
        } else {
            val gson = Gson()
            val jsonObject = gson.toJson(homeShelfResponse)
            // pass value as true:tablet or false:phone
            if (checkTablet(requireContext())) {
                navigateToDetailsPage(homeShelfResponse)
            } else {
                AppController.getInstance()!!.navCategory = "shows"
                val bundle =  Bundle().apply {
                    putString("jsonObject", jsonObject.toString())
                }
                val assetBottomSheetShowDetails =
                    AssetBottomSheet(this)
                assetBottomSheetShowDetails.arguments = bundle
                assetBottomSheetShowDetails.show(
                    parentFragmentManager,
                    assetBottomSheetShowDetails.tag
                )
            }
        }
    }

    /**
     * Like the non-shelf branch of onShelfItemClick, with no shelf-type check, so every continue
     * item opens details or the bottom sheet.
     */
    override fun onContinueShelfItemClick(homeShelfResponse: HomeShelfResponse) {
        val gson = Gson()
        val jsonObject = gson.toJson(homeShelfResponse)
        // pass value as true:tablet or false:phone
        if (checkTablet(requireContext())) {
            navigateToDetailsPage(homeShelfResponse)
        } else {
            val bundle =  Bundle().apply {
                // navCategory is set here inside the Bundle builder, before the item JSON is
                // stored.
                AppController.getInstance()!!.navCategory = "shows"
                putString("jsonObject", jsonObject.toString())
            }
            val assetBottomSheetShowDetails = AssetBottomSheet(this)
            assetBottomSheetShowDetails.arguments = bundle
            assetBottomSheetShowDetails.show(parentFragmentManager, assetBottomSheetShowDetails.tag)
        }
    }
}

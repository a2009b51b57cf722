/*
 * Builds the movies tab screen in code. The layout is a full-screen relative layout with a top
 * gradient, a header bar and a scroll view; inside the scroll view, a promo area sits above a list
 * of shelves. onCreate reads the user values, builds the view tree, shows a progress indicator and
 * asks MovieNavigationParser for sub-categories. The callback parses them with Gson, picks which
 * promo component to fill and hands the list to the strip view. Taps on shelves, promo buttons,
 * action buttons and bottom sheets come back through the interface methods. They then go to
 * details, sub-shelf, live TV, login, registration, subscription or an external browser. Fields
 * set in the API callback, such as subCat, trackingPixel, pageLoadURL and isExternalPromo, are
 * read later by onResume, onHiddenChanged and the promo play handler.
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
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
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
import com.daldatro.dovechannel.parser.MovieNavigationParser
import com.daldatro.dovechannel.parser.PixelTrackingParser
import com.daldatro.dovechannel.parser.PostGetPlayVideoParser
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AppUtils
import com.daldatro.dovechannel.utils.AssetBottomSheet
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.checkVideoPlayable
import com.daldatro.dovechannel.utils.getDeviceType
import com.daldatro.dovechannel.utils.getScreenResolution
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.getUserStatus
import com.daldatro.dovechannel.utils.hideProgress
import com.daldatro.dovechannel.utils.relativeLayoutBelowAlign
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign
import com.daldatro.dovechannel.utils.showProgress
import com.daldatro.dovechannel.view.LayoutClasses.HeaderLayoutWithImage
import com.daldatro.dovechannel.view.LayoutClasses.StripViewListLayout
import com.daldatro.dovechannel.view.activity.LoginActivity
import com.daldatro.dovechannel.view.activity.RegistrationActivity
import com.daldatro.dovechannel.view.activity.SubscriptionActivity
import org.json.JSONObject
import java.util.ArrayList
import java.util.Locale

/**
 * The fragment implements four click interfaces so it can pass itself as the listener to
 * StripViewListLayout and AssetBottomSheet. Every view is built in onCreate, so onCreateView only
 * hands back the finished parentLayout.
 */
class MovieFragment : Fragment(), StripViewShelfListAdapter.ShelfComponentClick, AssetBottomSheet.AssetMoreInfo, CustomShelfButtonAdapter.ActionButtonClick,StripViewContinueShelfListAdapter.ContinueShelfComponentClick {
    /**
     * Root of the whole view tree. It is created in initLayout and must exist before
     * createParentLayout adds children to it.
     */
    private lateinit var parentLayout: RelativeLayout
    private lateinit var headerGradientComponent: TopGradientComponent
    private lateinit var headerLayoutWithImage: HeaderLayoutWithImage
    private lateinit var stripViewListLayout: StripViewListLayout
    private lateinit var nestedScrollView: NestedScrollView
    private lateinit var childRelativeLayout:RelativeLayout
    private lateinit var subChildRelativeLayout:RelativeLayout
    private lateinit var promoLayout: RelativeLayout
    /**
     * The external promo and promoVideoLayoutComponent are both added to promoLayout with no
     * alignment. Once data arrives, createStripViewLayout hides one of them so only the matching
     * promo is visible.
     */
    private lateinit var externalPromoVideoLayout: ExternalPromoVideoComponent

    private lateinit var promoVideoLayoutComponent: PromoVideoLayoutComponent
    /**
     * Holds the promo entry chosen in the API callback. Until the response arrives it is an empty
     * model.
     */
    private var promoShelfData: HomeShowsMovieResponseModel = HomeShowsMovieResponseModel()
    /**
     * userName and userStatus are refreshed by getLocalStorageValues. An empty userName lets the
     * login and signup deep links open their screens. A userStatus other than "active" lets the
     * plans link open subscription.
     */
    private var userName=""
    private var userStatus=""
    private var favoriteUrl=""
    private var deviceType=""
    /**
     * Replaced as a whole list on each API response. subCat holds the promo entries taken from it,
     * and onResume re-applies subCat[0] to the promo component.
     */
    private var homeShowsMovieResponseModelList:ArrayList<HomeShowsMovieResponseModel> = arrayListOf()
    private var subCat: List<HomeShowsMovieResponseModel> = arrayListOf()
    /**
     * trackingPixel, pageLoadURL and playTrailerURL are only set by the external promo's setData
     * callback. While they are null, the pixel calls in onHiddenChanged and the play handler are
     * skipped.
     */
    private var trackingPixel: tracking_pixel? = null

    private var pageLoadURL: String? = null
    private var playTrailerURL: String? = null
    /**
     * Set to true only when the chosen promo has the external subtype; onHiddenChanged fires
     * page-load pixels only while it is true.
     */
    private var isExternalPromo: Boolean=false

    /**
     * Called from AssetBottomSheet when the user asks for more info. The guard rejects a null id,
     * an empty id and the literal text "null".
     */
    override fun onAssetMoreInfoClick(item_id: String?, jsonObject: JSONObject) {
        if (item_id != "null" && item_id != null && item_id != "") {
            val args = Bundle()
            args.putString("item_id",item_id)
            args.putString("shelfResponse",jsonObject.toString())

            // navCategory lives on the shared AppController and is written before each navigation;
            // navigateToDetails writes "home" instead.
            AppController.getInstance()!!.navCategory= "movies"
            val fragment= AssetDetailsFragment()
            fragment.arguments= args

            val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
            // replace removes this fragment's view from the host container. The back stack entry
            // brings it back when the user presses back.
            fragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment_activity_main, fragment, "__DETAILS_FRAGMENT__")
                .addToBackStack("__DETAILS_FRAGMENT__")
                .commit()
        }
    }

    /**
     * Splits on whether the link is an http(s) URL. Deep links that match the current
     * environment's web pattern are routed inside the app, and any other URL opens in a browser. A
     * link that is not a URL is treated as an item id for video or trailer playback.
     */
    override fun onClickAction(actionButtonModel: Btn) {
        val actionLink = actionButtonModel.getActionLink()
        Log.e("onClickAction___"," ${actionButtonModel.getActionLink()}")
        Log.e("onClickAction___"," ${actionButtonModel.getActionType()}")

        if(actionLink != null){
            if(actionLink.contains("https://") || actionLink.contains("http://")){

                val uri: Uri = Uri.parse(actionLink)

                // Each pattern needs the environment's web base URL followed by one of six section
                // words at a word boundary, then URL characters. Constants.state selects live or
                // stage. containsMatchIn accepts a match anywhere in the link.
                val livePattern = Regex("${Constants.WEB_URL_LIVE}((livetv)|(details)|(login)|(signup)|(plans)|(shelf))\\b([-a-zA-Z0-9@:%_\\+.~#?&//=]*)")
                val stagePattern = Regex("${Constants.WEB_URL_STAGE}((livetv)|(details)|(login)|(signup)|(plans)|(shelf))\\b([-a-zA-Z0-9@:%_\\+.~#?&//=]*)")
                val appName = (if (Constants.state) livePattern else stagePattern).containsMatchIn(actionLink)
                Log.e("MainActivity", "appName: $appName")
                val scheme = uri.scheme
                val host = uri.host!!.split(".")[1]
                val path = uri.path
                var strngPath=uri.lastPathSegment
                if (strngPath != null && strngPath.contains(" ")) {
                    strngPath = strngPath.replace(" ", "")
                }
                val query = uri.query
                val fragment = uri.fragment
                val schemeSpecificPart = uri.schemeSpecificPart

                // Only the "deepLink" action type tries in-app routing; every other type with a
                // URL goes straight to the browser.
                if(actionButtonModel.getActionType() == "deepLink"){

                    if(appName){
                        // When the link matches the pattern but the host label is not "channel",
                        // the tap does nothing.
                        if(host == "channel"){

                            // Strip the scheme and the environment host prefix to get the in-app path
                            val content = actionLink.split("https://")
                            val nonHttpPath: String = if (content.size == 2) {
                                content[1]
                            } else {
                                content[0]
                            }

                            val tempData = if (Constants.state) {
                                nonHttpPath.split("www.")
                            } else {
                                nonHttpPath.split("stage-13.")
                            }

                            val tempPath: String = if (tempData.size == 2) {
                                tempData[1]
                            } else {
                                tempData[0]
                            }

                            Log.e("tempPath___"," $tempPath")
                            // Lowercasing makes the keyword checks case-insensitive. It also
                            // lowercases ids, which navigateToDetails turns back to uppercase.
                            val tempPath1: String = tempPath.lowercase()
                            Log.e("tempPath"," $tempPath1")

                            // The first keyword found wins. A path containing both "details" and
                            // "shelf" goes to details, so reordering these branches changes
                            // routing.
                            if (tempPath1.contains("details")) {
                                navigateToDetails(tempPath1,actionLink)
                            } else if (tempPath1.contains("livetv")) {
                                navigateToLiveTv(tempPath1)
                            } else if (tempPath1.contains("shelf")) {
                                navigateToShelf(tempPath1,actionLink)
                            } else if (tempPath1.contains("login")) {
                                // The login and signup links only open a screen when no user email
                                // is stored; for a logged-in user the tap is ignored.
                                if(userName== ""){
                                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                                }
                            } else if (tempPath1.contains("signup")) {
                                if(userName== ""){
                                    startActivity(Intent(requireContext(), RegistrationActivity::class.java))
                                }
                            } else if (tempPath1.contains("plans")) {
                                if(userStatus != "active"){
                                    startActivity(Intent(requireContext(), SubscriptionActivity::class.java))
                                }
                            }
                        }
                    } else {
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(actionLink))
                        requireContext().startActivity(browserIntent)
                    }

                } else {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(actionLink))
                    requireContext().startActivity(browserIntent)
                }
            } else {

                // In this branch the action link is an item id rather than a URL. The shelf name
                // is stored on AppController before playback is requested.
                AppController.getInstance()!!.navCategory= "movies"
                AppController.getInstance()!!.shelfName = actionButtonModel.getActionShelfName()

                // The second argument is false for a full video and true for a trailer; any other
                // action type does nothing.
                if(actionButtonModel.getActionType() == "video"){
                    val jsonObject = JSONObject()
                    jsonObject.put("item_id", actionLink)
                    PostGetPlayVideoParser(requireContext()).callGetPlayVideoApi(jsonObject,false)
                } else if(actionButtonModel.getActionType() == "trailer"){
                    val jsonObject = JSONObject()
                    jsonObject.put("item_id", actionLink)
                    PostGetPlayVideoParser(requireContext()).callGetPlayVideoApi(jsonObject,true)
                }
            }
        }
    }

    /**
     * On a tablet, checkTablet sends the user straight to the details page. On a phone, a bottom
     * sheet opens with the item serialized to JSON under "jsonObject".
     */
    override fun onContinueShelfItemClick(homeShelfResponse: HomeShelfResponse) {

        val gson = Gson()
        val jsonObject =gson.toJson(homeShelfResponse)
        if(checkTablet(requireContext())){
            navigateToDetailsPage(homeShelfResponse)
        } else {
            val args=Bundle()
            AppController.getInstance()!!.navCategory= "movies"
            args.putString("jsonObject",jsonObject.toString())
            // Passing this as the AssetMoreInfo listener routes the sheet's more-info tap back to
            // onAssetMoreInfoClick.
            val bottomSheetFragment = AssetBottomSheet(this@MovieFragment)
            bottomSheetFragment.arguments= args
            bottomSheetFragment.show(parentFragmentManager, bottomSheetFragment.tag)
        }
    }

    /**
     * A "JTV_SHELVE" item with a non-empty url opens the sub-shelf screen through
     * NavigationSingleton, passing url and name. A shelf item with a null or empty url is ignored.
     * All other items behave like onContinueShelfItemClick.
     */
    override fun onShelfItemClick(homeShelfResponse: HomeShelfResponse) {

        if(homeShelfResponse.shelfType == "JTV_SHELVE"){
            if(homeShelfResponse.url != null && homeShelfResponse.url != ""){
                AppController.getInstance()!!.navCategory= "movies"
                val args = Bundle()
                args.putString("url",homeShelfResponse.url)
                args.putString("name",homeShelfResponse.name)
                NavigationSingleton.showTabFragment("__SUB_SHELF_FRAGMENT__", requireActivity().supportFragmentManager,args)
            }
        } else {
            val gson = Gson()
            val jsonObject =gson.toJson(homeShelfResponse)
            if(checkTablet(requireContext())){
                navigateToDetailsPage(homeShelfResponse)
            } else{
                AppController.getInstance()!!.navCategory= "movies"
                val args= Bundle()
                args.putString("jsonObject",jsonObject.toString())
                val bottomSheetFragment = AssetBottomSheet(this@MovieFragment)
                bottomSheetFragment.arguments = args
                bottomSheetFragment.show(parentFragmentManager, bottomSheetFragment.tag)
            }
        }
    }

    /**
     * The view tree is built here rather than in onCreateView, so it is built once per fragment
     * instance. initLayout must run before createParentLayout, because the lateinit views it
     * creates are used there. The progress indicator shown last is only hidden when the API
     * callback reports a positive item count. The drawer is locked closed while this screen is
     * created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NavigationSingleton.drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        getLocalStorageValues()
        initLayout()
        createParentLayout()
        showProgress(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns the instance built in onCreate instead of inflating a layout.
        return parentLayout
    }

    /**
     * Gives the promo component its first promo entry again after onPause released the shared
     * player. It also re-reads the stored user values so a login or subscription change takes
     * effect.
     */
    override fun onResume() {
        super.onResume()
        if(subCat.isNotEmpty()){
            promoVideoLayoutComponent.setData(subCat[0])
        }
        getLocalStorageValues()
    }

    /**
     * Runs when the fragment is shown or hidden. On becoming visible with an external promo, the
     * page-load pixels are fired again. A pageLoadMulti list of three fires three calls. A list of
     * one, or no list, fires pageLoadURL instead.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        Log.e("onHiddenChanged____","Movie $hidden")
        if (!hidden) {
            if(isExternalPromo){
                try {
                    val pixelData = trackingPixel
                    if(pixelData!= null){
                        val pageloadarr = pixelData.pageLoadMulti
                        val pageloadarrSize = pixelData.pageLoadMulti?.size
                        if(pageloadarr != null){
                            if(pageloadarrSize!! >1){
                                for(i in 0 until pageloadarr.size){
                                    PixelTrackingParser().getPageLoadFun(pixelData.pageLoadMulti?.get(i))
                                }
                            }else {
                                if(pageLoadURL != null){
                                    PixelTrackingParser().getPageLoadFun(pageLoadURL)
                                }
                            }
                        }else {
                            if(pageLoadURL != null){
                                PixelTrackingParser().getPageLoadFun(pageLoadURL)
                            }
                        }
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * promoExoPlayer is a shared static on PromoVideoLayoutComponent. It is released and set to
     * null when this screen pauses, and onResume's setData call follows.
     */
    override fun onPause() {
        super.onPause()
        if(PromoVideoLayoutComponent.promoExoPlayer!=null){
            PromoVideoLayoutComponent.promoExoPlayer!!.release()
            if(PromoVideoLayoutComponent.promoExoPlayer!=null){
                PromoVideoLayoutComponent.promoExoPlayer!!.release()
            }
            PromoVideoLayoutComponent.promoExoPlayer=null
        }
    }

    /**
     * favoriteUrl is read from the DMS config key. If AppController returns null, toString yields
     * the text "null".
     */
    private fun getLocalStorageValues(){

        favoriteUrl = AppController.getInstance()?.getDmsConfigData("favoritesUpdateURL").toString()
        userName = getUserEmail()
        userStatus = getUserStatus()
        deviceType = getDeviceType()
    }

    /**
     * Creates the views only; nothing is attached here. The stripViewListLayout made here is
     * replaced by a new instance in createStripViewLayout.
     */
    private fun initLayout(){
        parentLayout= RelativeLayout(requireContext())
        // The gradient matches the parent width and is 100 high.
        headerGradientComponent= TopGradientComponent(requireContext(), MATCH_PARENT, 100)
        stripViewListLayout= StripViewListLayout(requireContext(),this,this,this)
        headerLayoutWithImage= HeaderLayoutWithImage(requireContext(),true)
        nestedScrollView = NestedScrollView(requireContext())
        childRelativeLayout =RelativeLayout(requireContext())
        subChildRelativeLayout =RelativeLayout(requireContext())
        promoLayout =RelativeLayout(requireContext())
    }

    private fun createParentLayout() {
        val relativeLayout = RelativeLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        parentLayout.layoutParams = relativeLayout
        parentLayout.setBackgroundResource(R.color.appBackground)

        createChildRelativeLayout()
    }

    /**
     * childRelativeLayout is added first and the gradient and header after it. A RelativeLayout
     * draws later children on top, so the header overlays the scrolling content.
     */
    private fun createChildRelativeLayout(){
        parentLayout.addView(
            relativeLayoutNoAlign(
                requireContext(),
                childRelativeLayout,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                0, 0, 0, 0, 0, 0, 0, 0
            )
        )

        createMovieHeaderLayout()
        createNestedScrollViewLayout()
    }

    private fun createMovieHeaderLayout() {

        parentLayout.addView(headerGradientComponent)
        headerLayoutWithImage.setResource("vod","","",true,true,false)
        parentLayout.addView(headerLayoutWithImage)
        // The header buttons change the bottom navigation selection rather than starting a
        // fragment transaction themselves.
        headerLayoutWithImage.backBtnClick {
            NavigationSingleton.navView.selectedItemId=R.id.navigation_home
        }
        headerLayoutWithImage.profileOnClick {
            NavigationSingleton.navView.selectedItemId=R.id.navigation_profile
        }
        headerLayoutWithImage.searchOnClick {
            NavigationSingleton.navView.selectedItemId=R.id.navigation_search
        }
    }

    private fun createNestedScrollViewLayout(){
        // Turns off the overscroll edge effect on the scroll view.
        nestedScrollView.overScrollMode = View.OVER_SCROLL_NEVER
        childRelativeLayout.addView(relativeLayoutNoAlign(requireContext(),nestedScrollView,
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            0, 0, 0, 0, 0, 0, 0, 0
        ))
        createSubChildLayout()
    }

    /**
     * Order matters here. promoLayout must get its id and be attached before
     * createStripViewLayout, because the strip view is aligned below that id. Both promo
     * components must exist before the API callback calls setData or hide on them.
     */
    private fun createSubChildLayout() {

        nestedScrollView.addView(relativeLayoutNoAlign(requireContext(),subChildRelativeLayout,
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            0, 0, 0, 0, 0
        ))

        createPromoLayout()
        addPromoViewLayout()
        addExternalPromoLayout()
        createStripViewLayout()
    }

    private fun createPromoLayout() {
        // A generated id lets relativeLayoutBelowAlign place the strip view below the promo area.
        promoLayout.id = View.generateViewId()
        subChildRelativeLayout.addView(relativeLayoutNoAlign(requireContext(),promoLayout,
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            0, 0, 0, 0, 0, 0, 0, 0
        ))
    }

    private fun addExternalPromoLayout() {
        // Half the reported screen height plus 40; a height of 1920 gives 1000. addPromoViewLayout
        // uses the same formula, so both promo components are the same size.
        val height = (getScreenResolution(requireContext())["height"] as Number).toInt() / 2 +40

        externalPromoVideoLayout= ExternalPromoVideoComponent(requireContext(),false)
        externalPromoVideoLayout.id = View.generateViewId()
        promoLayout.addView(
            relativeLayoutNoAlign(
                requireContext(),
                externalPromoVideoLayout,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                height,
                0, 0, 0, 0, 0, 0, 0, 0
            )
        )
        // Fires the play-trailer pixels, then requests playback with the third argument set to
        // true. This handler is the only place that passes true.
        externalPromoVideoLayout.onExternalPromoPlayClick { _, jsonObject ->

            try {
                val pixelData = trackingPixel
                if(pixelData!= null){
                    val arr = trackingPixel?.playTrailerMulti
                    if(arr!= null){
                        val arrSize = trackingPixel?.playTrailerMulti?.size
                        // The playTrailerMulti list is used only when it has more than one entry.
                        // A single entry falls back to playTrailerURL, so a list of one never
                        // fires its own element.
                        if(arrSize!! >1){
                            for(i in 0 until arrSize){
                                PixelTrackingParser().getPlayTrailerFun(trackingPixel?.playTrailerMulti?.get(i))
                            }
                        } else{
                            if(playTrailerURL != null){
                                PixelTrackingParser().getPlayTrailerFun(playTrailerURL)
                            }
                        }
                    } else {
                        if(playTrailerURL != null){
                            PixelTrackingParser().getPlayTrailerFun(playTrailerURL)
                        }
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
            }

            PostGetPlayVideoParser(requireContext()).callGetPlayVideoApi(jsonObject,false,true)
        }
    }

    private fun addPromoViewLayout() {
        promoVideoLayoutComponent= PromoVideoLayoutComponent(requireContext(),false)
        promoVideoLayoutComponent.id = View.generateViewId()
        promoLayout.addView(
            relativeLayoutNoAlign(
                requireContext(),
                promoVideoLayoutComponent,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (getScreenResolution(requireContext())["height"] as Number).toInt() / 2 + 40,
                0, 0, 0, 0, 0, 0, 0, 0
            )
        )

        // Info opens the details page for the promo asset with navCategory set to "movies".
        promoVideoLayoutComponent.onInfoClick { asset ->
            AppController.getInstance()!!.navCategory= "movies"
            navigateToDetailsPage(asset)
        }

        promoVideoLayoutComponent.onWatchlistClick { asset, status ->
            if(AppController.getInstance()!!.userData!!.length() != 0){
                addToWatchList(status, asset.itemId.toString(),asset.cust.toString())
            } else{
                startActivity(Intent(requireActivity(), RegistrationActivity::class.java))
            }
        }

        promoVideoLayoutComponent.onPlayClick { asset, jsonObject ->

            if(checkVideoPlayable(asset.subscriberType!!,asset.isRental!!,asset.isOwn!!,userStatus)){
                PostGetPlayVideoParser(requireContext()).callGetPlayVideoApi(jsonObject,false)
            }else {
                if(userStatus == ""){
                    startActivity(Intent(requireActivity(), RegistrationActivity::class.java))
                } else {
                    AppController.getInstance()!!.navCategory= "movies"
                    navigateToDetailsPage(asset)
                }

            }
        }
    }

    /**
     * A fresh StripViewListLayout is created and data is requested. The strip view is attached
     * below the promo area at the end of this method, and the callback later fills it with
     * setResource.
     */
    private fun createStripViewLayout(){

        stripViewListLayout= StripViewListLayout(requireContext(),this@MovieFragment,this@MovieFragment,this@MovieFragment)
        getApiResponse { itemCount ->
            if (itemCount != null && itemCount > 0) {
                hideProgress()

                // The first "JTV_PROMO" entry becomes the promo. If it has a subShelf and the
                // "JTV_EXTERNAL_PROMO" subtype, the external component is filled; otherwise the
                // regular component is.
                subCat = homeShowsMovieResponseModelList.filter { it.type == "JTV_PROMO" }
                if(subCat.isNotEmpty()){
                    promoShelfData = subCat[0]

                    if(promoShelfData.subShelf != null && promoShelfData.getSubType() == "JTV_EXTERNAL_PROMO"){
                        isExternalPromo=true
                        // The callback delivers the tracking pixel object and stores it for
                        // onHiddenChanged and the play handler. Page-load pixels are fired at
                        // once, using the same more-than-one rule as onHiddenChanged.
                        externalPromoVideoLayout.setData(promoShelfData) { trackingPixelObj ->
                            trackingPixel= trackingPixelObj
                            pageLoadURL = trackingPixelObj.pageLoad
                            playTrailerURL = trackingPixelObj.playTrailer
                            try {
                                if(trackingPixelObj.pageLoadMulti != null && trackingPixelObj.pageLoadMulti?.size!! >1){
                                    for(i in 0 until trackingPixelObj.pageLoadMulti?.size!!){
                                        PixelTrackingParser().getPageLoadFun(trackingPixelObj.pageLoadMulti?.get(i))
                                    }
                                } else{
                                    if(pageLoadURL != null){
                                        PixelTrackingParser().getPageLoadFun(pageLoadURL)
                                    }
                                }

                            }catch (e: Exception){
                                e.printStackTrace()
                            }
                        }
                        promoVideoLayoutComponent.hidePromoPromoView()
                    } else {
                        promoVideoLayoutComponent.setData(promoShelfData)
                        externalPromoVideoLayout.hideExternalPromoView()
                    }
                } else {
                    // With no promo entry, the first item of the whole list is used as the promo.
                    // If the list is empty, subCat[0] throws and the catch leaves both promos as
                    // they are.
                    try {
                        if(homeShowsMovieResponseModelList.isNotEmpty()){
                            subCat = listOf(homeShowsMovieResponseModelList[0])
                        }

                        promoShelfData =subCat[0]
                        promoVideoLayoutComponent.setData(promoShelfData)
                        externalPromoVideoLayout.hideExternalPromoView()

                    } catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }
        }

        subChildRelativeLayout.addView(relativeLayoutBelowAlign(requireContext(),promoLayout.id,stripViewListLayout,
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            0, 0, 0, 0, 0, 0, 0, 0
        ))
    }

    /**
     * Parses the "subCategories" array into models with Gson and stores them. The callback gets
     * the array length before setResource runs, so the promo is chosen before the strip list is
     * filled. A null response or a missing key means the callback is never called.
     */
    private fun getApiResponse(myCallback: (Int?) -> Unit) {
        MovieNavigationParser().callMovieNavigation { jsonObject ->
            if (jsonObject != null) {
                if (jsonObject.has("subCategories")) {
                    val subShelfArray = jsonObject.getJSONArray("subCategories")
                    val gson = GsonBuilder().create()
                    val shelfResponseArr: Array<HomeShowsMovieResponseModel> =
                        gson.fromJson(
                            subShelfArray.toString(),
                            Array<HomeShowsMovieResponseModel>::class.java
                        )
                    homeShowsMovieResponseModelList = ArrayList(shelfResponseArr.toList())
                    myCallback(subShelfArray.length())
                    stripViewListLayout.setResource(homeShowsMovieResponseModelList)
                }
            }
        }
    }

    /**
     * Shows progress until FavoriteUpdateParser answers. isRemove true removes the id from the
     * shared AppUtils.watchListData and clears the icon; false adds it and sets the icon.
     */
    private fun addToWatchList(status: Boolean, itemId: String, cust: String) {
        showProgress(requireContext())
        FavoriteUpdateParser().addToWatchList(status,itemId,cust) { isRemove ->
            hideProgress()
            if(isRemove){
                AppUtils.watchListData.remove(itemId)
                promoVideoLayoutComponent.setWatchListIcon(false)
            }else{
                AppUtils.watchListData.add(itemId)
                promoVideoLayoutComponent.setWatchListIcon(true)
            }
        }
    }

    /**
     * Does nothing when itemId is null. Otherwise it replaces this fragment with the details
     * screen, passing the whole item as JSON under "shelfResponse".
     */
    private fun navigateToDetailsPage(data: HomeShelfResponse) {

        if (data.itemId != null) {
            val assetDetailsModel = Gson().toJson(data)
            val args = Bundle()
            args.putString("item_id", data.itemId)
            args.putString("shelfResponse",assetDetailsModel)

            AppController.getInstance()!!.navCategory= "movies"
            val fragment= AssetDetailsFragment()
            fragment.arguments= args

            val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
            fragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment_activity_main, fragment, "__DETAILS_FRAGMENT__")
                .addToBackStack("__DETAILS_FRAGMENT__")
                .commit()
        }
    }

    /**
     * Uses add, not replace, so this fragment stays in the container under the details screen. A
     * path with fewer than two segments after the domain opens the original link in a browser.
     */
    private fun navigateToDetails(tempPath: String, appLink: String) {

        try{
            // Index [1] is the path after the domain. For "channel.example/details/abc12" it
            // gives "details/abc12". parts is then ["details","abc12"], and the id becomes "ABC12"
            // because the path was lowercased earlier. A link without the domain throws here, and
            // the catch below swallows it.
            val linkData = tempPath.split("channel.example/")[1]
            val parts = linkData.split("/")

            if (parts.size >= 2) {
                // Locale.ROOT keeps case mapping independent of the device language, so an id with
                // "i" does not map differently under a Turkish locale.
                val contentId = parts[1].uppercase(Locale.ROOT)

                val args = Bundle()
                args.putString("item_id", contentId)

                AppController.getInstance()!!.navCategory= "home"
                val fragment= AssetDetailsFragment()
                fragment.arguments= args

                val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
                fragmentManager.beginTransaction()
                    .add(R.id.nav_host_fragment_activity_main, fragment, "__DETAILS_FRAGMENT__")
                    .addToBackStack("__DETAILS_FRAGMENT__")
                    .commit()

            }else {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(appLink))
                requireContext().startActivity(browserIntent)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * "channel.example/livetv?channel=news" splits into "livetv" and "channel=news", giving
     * channel name "news". No "?" or more than one opens live TV without a channel. A query
     * without "=" throws, and the catch swallows it.
     */
    private fun navigateToLiveTv(tempPath: String) {

        try {
            val linkData = tempPath.split("channel.example/")[1]
            val parts = linkData.split("?")

            if (parts.size == 2) {
                val channelName = parts[1].split("=")[1]

                val args = Bundle()
                args.putString("channel_name", channelName)

                val fragment= LiveTvFragment()
                fragment.arguments= args

                val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
                fragmentManager.beginTransaction()
                    .add(R.id.nav_host_fragment_activity_main, fragment, "__LIVE_TV_FRAGMENT__")
                    .addToBackStack("__LIVE_TV_FRAGMENT__")
                    .commit()
            } else {

                val fragment= LiveTvFragment()
                val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
                fragmentManager.beginTransaction()
                    .add(R.id.nav_host_fragment_activity_main, fragment, "__LIVE_TV_FRAGMENT__")
                    .addToBackStack("__LIVE_TV_FRAGMENT__")
                    .commit()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * "channel.example/shelf/drama" yields path "drama". Only the second segment is used, so
     * "shelf/a/b" opens "a", and fewer than two segments opens the link in a browser.
     */
    private fun navigateToShelf(tempPath: String, appLink: String) {
        try {
            val linkData = tempPath.split("channel.example/")[1]
            val parts = linkData.split("/")

            if (parts.size >= 2) {
                val contentId = parts[1].lowercase(Locale.ROOT)

                val args = Bundle()
                args.putString("path", contentId)

                val fragment= ShelfDetailsFragment()
                fragment.arguments= args

                val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
                fragmentManager.beginTransaction()
                    .add(R.id.nav_host_fragment_activity_main, fragment, "__SHELF_DETAILS_FRAGMENT__")
                    .addToBackStack("__SHELF_DETAILS_FRAGMENT__")
                    .commit()
            }else {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(appLink))
                requireContext().startActivity(browserIntent)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}

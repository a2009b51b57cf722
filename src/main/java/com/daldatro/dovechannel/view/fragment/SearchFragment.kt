/*
 * Builds a search screen entirely in code: a header with a search box and back button, a progress
 * overlay, and a scrolling area holding a results grid, two message texts and a recommendation
 * grid. onCreate builds the views and sends the first query. Each header text change waits 600 ms
 * and then calls callSearchApi again. callSearchApi either replays the first response cached in
 * AppUtils.searchInitialResult (once isInitialized is set and the query is empty) or asks
 * SearchParser. It then turns the JSON into two lists of CustomGridLayoutModel that feed the two
 * adapters, which onResume creates. Item clicks open AssetDetailsFragment or AssetBottomSheet
 * after setting AppController's navCategory, or switch the bottom navigation to live TV.
 */
package com.daldatro.dovechannel.view.fragment

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.daldatro.dovechannel.Analytics.CineAnalytics.JTVAnalytics
import com.daldatro.dovechannel.Analytics.JTVFirebaseAnalytics.AnalyticsFirebase
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.adapter.CustomGridLayoutAdapter
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomMidTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.interface_.AppInterface
import com.daldatro.dovechannel.model.CustomGridLayoutModel
import com.daldatro.dovechannel.model.RecoSearchResponseModel
import com.daldatro.dovechannel.navigation.NavigationSingleton
import com.daldatro.dovechannel.parser.GetMethodParser
import com.daldatro.dovechannel.parser.SearchParser
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.AppUtils
import com.daldatro.dovechannel.utils.AssetBottomSheet
import com.daldatro.dovechannel.utils.calculateSpanCount
import com.daldatro.dovechannel.utils.calculateWidthHeight
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.convertToGsonJsonObject
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.popFragment
import com.daldatro.dovechannel.utils.relativeLayoutMatchMatch
import com.daldatro.dovechannel.utils.relativeLayoutMatchWrap
import com.daldatro.dovechannel.view.LayoutClasses.SearchHeaderLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class SearchFragment: Fragment(), View.OnClickListener, AppInterface, AssetBottomSheet.AssetMoreInfo {
    /**
     * Query handed to callSearchApi by onCreate and by the text listener. It is public and empty
     * by default, so a value set before onCreate runs becomes the first query sent.
     */
    var strSearch = ""
    /**
     * Written at the start of every callSearchApi call. For non-empty text, the text listener
     * compares against it so that retyping the last query sent does not start another request.
     */
    private var prevStrSearch = ""
    /**
     * Width and height from calculateWidthHeight, computed once in onCreate for the orientation at
     * that moment. Both render paths in callSearchApi pass these to the adapters, while
     * onConfigurationChanged computes fresh values of its own.
     */
    private var _mWidth = 0
    private var _mHeight = 0
    private lateinit var parentLayout: RelativeLayout
    /**
     * Column count from calculateSpanCount, shared by both grid layout managers. It is set in
     * onResume and changed only when a configuration change yields a different count.
     */
    private var itemCount = 0
    /**
     * Rebuilt from scratch for every rendered response; it only collects the paging fields and the
     * two messages.
     */
    private lateinit var model: RecoSearchResponseModel
    private lateinit var scrollView: NestedScrollView
    private lateinit var subLayout: RelativeLayout
    private lateinit var recResult: RecyclerView
    private lateinit var txt_reco_message: CustomMidTextView
    private lateinit var txt_reco_sub_message: CustomSmallTextView
    private lateinit var recRecoResult: RecyclerView
    private lateinit var progressLayout: RelativeLayout
    private lateinit var progressBar: ProgressBar
    /**
     * Layout managers for recResult and recRecoResult. They stay null until onResume runs, and
     * onConfigurationChanged dereferences them with !!, so onResume must have run first.
     */
    private var resultGridLayoutManager: GridLayoutManager? = null

    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Both lists are replaced wholesale by each rendered response and are reused by
     * onConfigurationChanged to rebind the adapters after rotation.
     */
    private var recoList = ArrayList<CustomGridLayoutModel>()
    private var resultList = ArrayList<CustomGridLayoutModel>()
    /**
     * New adapter instances are created on every onResume, and the render code and
     * onConfigurationChanged rely on them existing.
     */
    private lateinit var searchAdapter: CustomGridLayoutAdapter
    private lateinit var recoAdapter: CustomGridLayoutAdapter
    private lateinit var headerLayout: SearchHeaderLayout
    private lateinit var rootView: View
    /**
     * Becomes true once the first non-null parser response is cached; from then on an empty query
     * is served from that cache instead of the network.
     */
    var isInitialized = false

    /**
     * Ignores a null id, the literal text "null" and an empty id. It adds AssetDetailsFragment
     * over the activity's nav host container and puts it on the back stack, so Back returns to
     * this screen. The response is passed under the key "shelfResponse", where onItemClick uses
     * "jsonObject".
     */
    override fun onAssetMoreInfoClick(item_id: String?, jsonObject: JSONObject) {
        if (item_id != null && item_id != "null" && item_id != "") {
            val args = Bundle().apply { putString("item_id", item_id) }
            args.putString("shelfResponse", jsonObject.toString())
            // navCategory is set before the details fragment is created, taking the item's
            // "navcat" when present and "search" otherwise.
            if (jsonObject.has("navcat")) {
                AppController.getInstance()!!.navCategory = jsonObject.getString("navcat")
            } else {
                AppController.getInstance()!!.navCategory = "search"
            }
            val fragment = AssetDetailsFragment()
            fragment.arguments = args
            val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.nav_host_fragment_activity_main, fragment, "__DETAILS_FRAGMENT__")
            fragmentTransaction.addToBackStack("__DETAILS_FRAGMENT__")
            fragmentTransaction.commit()
        }
    }

    /**
     * Reads "id" through toString, so a numeric 42 becomes "42". It stores the value as
     * AppController's searchedChannelId and switches the bottom navigation to the live TV tab. A
     * missing or empty id does nothing.
     */
    override fun onLiveItemClick(jsonObject: JSONObject) {
        var itemId = ""
        if (jsonObject.has("id")) {
            itemId = jsonObject.get("id").toString()
        }
        if (itemId.isNotEmpty()) {
            AppController.getInstance()!!.searchedChannelId = itemId
            NavigationSingleton.navView.selectedItemId = R.id.navigation_livetv
        }
    }

    /**
     * Same flow as onAssetMoreInfoClick, except the item JSON goes under the key "jsonObject" and
     * assetList is not used. An id of "null" or "" returns without navigating.
     */
    override fun onItemClick(item_id: String, jsonObject: JSONObject, assetList: ArrayList<JSONObject>) {
        when (item_id) {
            "null", "" -> {
                return
            }
            else -> {
                val args = Bundle().apply { putString("item_id", item_id) }
                args.putString("jsonObject", jsonObject.toString())
                if (jsonObject.has("navcat")) {
                    AppController.getInstance()!!.navCategory = jsonObject.getString("navcat")
                } else {
                    AppController.getInstance()!!.navCategory = "search"
                }
                val fragment = AssetDetailsFragment()
                fragment.arguments = args
                val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
                fragmentTransaction.add(R.id.nav_host_fragment_activity_main, fragment, "__DETAILS_FRAGMENT__")
                fragmentTransaction.addToBackStack("__DETAILS_FRAGMENT__")
                fragmentTransaction.commit()
            }
        }
    }

    /**
     * Long clicks, drop-down picks and sub-shelf clicks have no effect on this screen.
     */
    override fun onItemLongClick(item_id: String, removeId: Boolean, assetList: ArrayList<JSONObject>) {
    }

    override fun onDropDownItemClick(position: Int, name: String) {
    }

    /**
     * Only a view with id R.id.back reacts, by popping this fragment. A null view matches no
     * branch.
     */
    override fun onClick(view: View?) {
        // Handle view click events here
        when (view?.id) {
            R.id.back -> {
                popFragment()
            }
        }
    }

    override fun subShelfItemClick(url: String, name: String) {
    }


    /**
     * Recomputes the column count and screen dimensions for the new orientation, and updates both
     * grids' span counts only when the count changes. It then re-feeds each non-empty list to its
     * adapter with the new dimensions, notifies it and reattaches it, while an empty list leaves
     * its adapter as it was. _mWidth and _mHeight keep their onCreate values.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val updatedItemCount = calculateSpanCount(newConfig.orientation, requireContext())
        val dimensions = calculateWidthHeight(newConfig.orientation, requireContext(), requireActivity())
        if (updatedItemCount != itemCount) {
            itemCount = updatedItemCount
            gridLayoutManager!!.spanCount = itemCount
            resultGridLayoutManager!!.spanCount = itemCount
        }
        if (recoList.isNotEmpty()) {
            recoAdapter.updateList(recoList)
            recoAdapter.setScreenDimensions(dimensions["width"]!!, dimensions["height"]!!)
            recoAdapter.notifyDataSetChanged()
            recRecoResult.adapter = recoAdapter
        }
        if (resultList.isNotEmpty()) {
            searchAdapter.updateList(resultList)
            searchAdapter.setScreenDimensions(dimensions["width"]!!, dimensions["height"]!!)
            searchAdapter.notifyDataSetChanged()
            recResult.adapter = searchAdapter
        }
    }

    /**
     * Creates the container views, sizes them and builds the tree through initLayout before any
     * view is requested. It then sends the first query and shows the spinner with the content
     * hidden until a response is rendered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scrollView = NestedScrollView(requireContext())
        parentLayout = RelativeLayout(requireContext())
        subLayout = RelativeLayout(requireContext())
        progressLayout = RelativeLayout(requireContext())
        progressBar = ProgressBar(requireContext())

        // ParentLayout
        parentLayout.layoutParams = relativeLayoutMatchMatch()
        parentLayout.setBackgroundResource(R.color.appBackground)
        // calculateWidthHeight returns a map keyed "width" and "height", and !! throws if either
        // key is missing.
        _mWidth = calculateWidthHeight(resources.configuration.orientation, requireContext(), requireActivity())["width"]!!
        _mHeight = calculateWidthHeight(resources.configuration.orientation, requireContext(), requireActivity())["height"]!!

        initLayout()
        rootView = parentLayout

        // isInitialized is false by default here, so this first call goes to SearchParser even for
        // an empty query, and its response becomes the cached initial result.
        callSearchApi(strSearch)

        progressLayout.visibility = View.VISIBLE
        subLayout.visibility = View.GONE
        // Locks the navigation drawer closed while this screen is created; nothing in this class
        // unlocks it again.
        NavigationSingleton.drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    /**
     * Returns the same parentLayout built in onCreate; the inflater and container are not used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return parentLayout // Return the initialized parentLayout directly
    }

    /**
     * Forces portrait orientation whenever the fragment is shown again, and hides the progress
     * overlay on both hide and show.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        progressLayout.visibility = View.GONE
        super.onHiddenChanged(hidden)
    }

    /**
     * Used by the header's back button; it selects the home tab rather than popping the fragment
     * as onClick's R.id.back does.
     */
    private fun goToBack() {
        NavigationSingleton.navView.selectedItemId = R.id.navigation_home
    }

    /**
     * Hides the soft keyboard using the window token of the given view.
     */
    private fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Adds children in this order: header, progress overlay, scroll view. The header gets a
     * generated id before the others are placed, so the BELOW rules for the progress overlay and
     * scroll view can refer to it. Inside subLayout, the order from top to bottom is results grid,
     * message, sub-message, recommendation grid, each placed BELOW the previous one's generated
     * id.
     */
    private fun initLayout() {
        val isTablet = checkTablet(requireContext())
        val orientation = resources.configuration.orientation
        val headerParams = relativeLayoutMatchWrap()
        headerParams.setMargins(dpToPx(requireContext(), 15), dpToPx(requireContext(), 15), dpToPx(requireContext(), 15), 0)

        // HeaderLayout
        headerLayout = SearchHeaderLayout(
            requireContext(),
            dpToPx(requireContext(), 55)
        )

        headerLayout.customSearchBoxComponent.setSearchImageDrawable(R.drawable.search, dpToPx(requireContext(), 10), dpToPx(requireContext(), 10))
        headerLayout.customSearchBoxComponent.setInputBox(
            ContextCompat.getColor(requireContext(), R.color.appBlack),
            ContextCompat.getColor(requireContext(), R.color._appBlack),
            "Search"
        )
        headerLayout.id = View.generateViewId()
        // Every text change first posts to the main thread to show the spinner and hide the
        // results. Non-empty text that differs from prevStrSearch (or any text when prevStrSearch
        // is empty) launches an IO coroutine that waits 600 ms. It then cancels
        // GetMethodParser.call if that call reports isExecuted, stores the text in strSearch and
        // calls callSearchApi. Empty text always takes that path, which returns the cached initial
        // result once isInitialized is true.
        headerLayout.textChangeListener { text ->
            Handler(Looper.getMainLooper()).post {
                progressLayout.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                subLayout.visibility = View.GONE
            }
            if (text != "") {
                CoroutineScope(Dispatchers.IO).cancel()
                if (prevStrSearch == "" || text != prevStrSearch) {
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(600)
                        val client = GetMethodParser.call
                        if (client != null) {
                            if (client.isExecuted) client.cancel()
                        }
                        // strSearch ends up equal to the typed text, which callSearchApi also
                        // records as prevStrSearch.
                        strSearch = ""
                        strSearch = text
                        callSearchApi(strSearch)
                    }
                }
            } else {
                // Clearing the box follows the same 600 ms wait and cancellation, with an empty
                // query.
                CoroutineScope(Dispatchers.IO).cancel()
                CoroutineScope(Dispatchers.IO).launch {
                    delay(600)
                    val client = GetMethodParser.call
                    if (client != null) if (client.isExecuted) client.cancel()
                    strSearch = ""
                    strSearch = text
                    callSearchApi(strSearch)
                }
            }
        }
        // The header's back button selects the home tab through goToBack.
        headerLayout.backBtnClick {
            goToBack()
        }

        //ScrollView
        val scrollLayoutParams: RelativeLayout.LayoutParams =
            relativeLayoutMatchMatch()
        // The scroll area sits below the header with a 15 dp gap and fills the rest of the parent.
        scrollLayoutParams.addRule(RelativeLayout.BELOW, headerLayout.id)
        scrollLayoutParams.topMargin = dpToPx(requireContext(), 15)
        scrollView.layoutParams = scrollLayoutParams

        // SubLayout
        val subLayoutParams: RelativeLayout.LayoutParams =
            relativeLayoutMatchMatch()
        // subLayout fills the scroll view; its visibility, not the scroll view's, is what shows
        // and hides the results.
        subLayoutParams.topMargin = dpToPx(requireContext(), 15)
        subLayout.layoutParams = subLayoutParams

        // HeaderLayoutAdd
        parentLayout.addView(headerLayout)

        // Progress Layout
        val progressLayoutParams: RelativeLayout.LayoutParams =
            relativeLayoutMatchMatch()
        // The overlay sits below the header and is centred, and the progress bar is centred inside
        // it.
        progressLayoutParams.addRule(RelativeLayout.BELOW, headerLayout.id)
        progressLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        progressLayout.layoutParams = progressLayoutParams

        val progressBarParams: RelativeLayout.LayoutParams = relativeLayoutMatchWrap()
        progressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        progressBar.layoutParams = progressBarParams
        progressLayout.addView(progressBar)
        parentLayout.addView(progressLayout)

        // setMargins takes pixels, so these 10s are raw pixels, unlike the dpToPx margins used
        // elsewhere.
        val recResultParams: ViewGroup.MarginLayoutParams = relativeLayoutMatchWrap()
        recResultParams.setMargins(10, 10, 10, 10)
        recResult = RecyclerView(requireContext())
        recResult.id = View.generateViewId()
        recResult.layoutParams = recResultParams
        subLayout.addView(recResult)

        // Text Message
        val loginTextView: RelativeLayout.LayoutParams =
            relativeLayoutMatchWrap()
        // The message sits under the results grid with 25 dp side margins.
        loginTextView.addRule(RelativeLayout.BELOW, recResult.id)
        loginTextView.setMargins(dpToPx(requireContext(), 25), 0, dpToPx(requireContext(), 25), 0)

        txt_reco_message = CustomMidTextView(requireContext())
        txt_reco_message.id = View.generateViewId()
        // Both message views start empty and are filled only from "reco_message" and
        // "reco_sub_message" in a response.
        txt_reco_message.setResource("", R.color.appBlack, AppStyle.openSansBold)
        txt_reco_message.gravity = Gravity.CENTER
        txt_reco_message.layoutParams = loginTextView
        subLayout.addView(txt_reco_message)

        // Text Sub-Message
        val txt_reco_sub_messageParams: RelativeLayout.LayoutParams =
            relativeLayoutMatchWrap()
        txt_reco_sub_messageParams.setMargins(
            dpToPx(requireContext(), 15),
            dpToPx(requireContext(), 10),
            dpToPx(requireContext(), 15),
            dpToPx(requireContext(), 0)
        )
        txt_reco_sub_messageParams.addRule(RelativeLayout.BELOW, txt_reco_message.id)

        txt_reco_sub_message = CustomSmallTextView(requireContext())
        txt_reco_sub_message.id = View.generateViewId()
        txt_reco_sub_message.setResource("", R.color.appBlack, AppStyle.openSansMedium)
        txt_reco_sub_message.gravity = Gravity.CENTER
        txt_reco_sub_message.layoutParams = txt_reco_sub_messageParams
        subLayout.addView(txt_reco_sub_message)

        // RecRecoResult
        val recoResultParams: RelativeLayout.LayoutParams = relativeLayoutMatchWrap()
        // The recommendation grid goes last, under the sub-message, so recommendations appear
        // below the results and both messages.
        recoResultParams.addRule(RelativeLayout.BELOW, txt_reco_sub_message.id)
        recoResultParams.setMargins(10, 10, 10, 10)
        recRecoResult = RecyclerView(requireContext())
        recRecoResult.id = View.generateViewId()
        recRecoResult.layoutParams = recoResultParams
        subLayout.addView(recRecoResult)

        // ScrollViewAdd
        scrollView.addView(subLayout)

        // ParentLayoutAdd
        parentLayout.addView(scrollView)
    }

    /**
     * Records the query in prevStrSearch before anything else, so the text listener's duplicate
     * check sees it even before a response arrives. An empty query after initialization renders
     * AppUtils.searchInitialResult on the main thread; any other case goes through
     * SearchParser.searchParse. Both paths render the same way: fill the model, show or hide each
     * message, parse both arrays, tag each item's navCat, then update and attach the adapters.
     */
    internal fun callSearchApi(strSearch: String) {
        prevStrSearch = strSearch
        if (isInitialized && strSearch == "") {
            // Show the cached initial result on the main thread
            Handler(Looper.getMainLooper()).post {
                progressLayout.visibility = View.GONE
                progressBar.visibility = View.GONE
                subLayout.visibility = View.VISIBLE
                // This path reads fields with getString and getInt, which throw JSONException when
                // a key is absent, so the cached JSON must hold org_query, available, start, limit
                // and search_res_size.
                val searchElement = AppUtils.searchInitialResult
                if (searchElement != null) {
                    hideKeyboard(requireView())
                    AnalyticsFirebase.logSearchEvent(strSearch)
                    val gson = GsonBuilder().create()
                    model = RecoSearchResponseModel()
                    model.orgQuery = searchElement.getString("org_query")
                    model.available = searchElement.getInt("available")
                    model.start = searchElement.getInt("start")
                    model.limit = searchElement.getInt("limit")
                    model.searchResSize = searchElement.getInt("search_res_size")
                    // An absent message hides its view, so text from an earlier response does not
                    // stay on screen.
                    if (searchElement.has("reco_message")) {
                        model.recoMessage = searchElement.getString("reco_message")
                        model.orgQuery = searchElement.getString("org_query")
                        txt_reco_message.text = model.recoMessage
                        txt_reco_message.visibility = View.VISIBLE
                    } else {
                        txt_reco_message.visibility = View.GONE
                    }

                    if (searchElement.has("reco_sub_message")) {
                        model.recoSubMessage = searchElement.getString("reco_sub_message")
                        txt_reco_sub_message.text = model.recoSubMessage
                        txt_reco_sub_message.visibility = View.VISIBLE
                    } else {
                        txt_reco_sub_message.visibility = View.GONE
                    }

                    // Gson maps the "reco_result" and "result" arrays to arrays of
                    // CustomGridLayoutModel. Wrapping them in ArrayList gives mutable lists that
                    // onConfigurationChanged can reuse.
                    val data = convertToGsonJsonObject(searchElement)
                    recoList = ArrayList(gson.fromJson(data.getAsJsonArray("reco_result"), Array<CustomGridLayoutModel>::class.java).asList())
                    resultList = ArrayList(gson.fromJson(data.getAsJsonArray("result"), Array<CustomGridLayoutModel>::class.java).asList())

                    if (!recoList.isEmpty()) {
                        // Recommendation items are tagged "RECO_SEARCH" and result items "search",
                        // so each item carries which grid it came from.
                        for (i in 0 until recoList.size) {
                            recoList[i].navCat = "RECO_SEARCH"
                        }
                        // Each adapter gets its list, then the dimensions from onCreate, then it
                        // is attached and notified. An empty list hides its grid instead.
                        recoAdapter.updateList(recoList)
                        recoAdapter.setScreenDimensions(_mWidth, _mHeight)
                        recRecoResult.visibility = View.VISIBLE
                        recRecoResult.adapter = recoAdapter
                        recoAdapter.notifyDataSetChanged()
                    } else {
                        recRecoResult.visibility = View.GONE
                    }

                    progressBar.visibility = View.GONE
                    if (!resultList.isEmpty()) {
                        for (i in 0 until resultList.size) {
                            resultList[i].navCat = "search"
                        }

                        searchAdapter.updateList(resultList)
                        searchAdapter.setScreenDimensions(_mWidth, _mHeight)
                        recResult.visibility = View.VISIBLE
                        recResult.adapter = searchAdapter
                        searchAdapter.notifyDataSetChanged()
                    } else {
                        recResult.visibility = View.GONE
                    }

                    progressBar.visibility = View.GONE
                }
            }
        } else {
            // The callback receives the parsed JSON (possibly null) and a retry flag. The spinner
            // is hidden and the content shown whatever arrives, so even a null result leaves the
            // previous grids visible.
            val parser = SearchParser()
            parser.searchParse(strSearch) { searchElement, retry ->

                progressLayout.visibility = View.GONE
                progressBar.visibility = View.GONE
                subLayout.visibility = View.VISIBLE
                // When retry is false the search box text is cleared; with retry true the typed
                // text stays.
                if (!retry) {
                    progressLayout.visibility = View.GONE
                    progressBar.visibility = View.GONE
                    subLayout.visibility = View.VISIBLE

                    headerLayout.customSearchBoxComponent.clearText()
                }

                if (searchElement != null) {
                    // Only the first non-null response is cached as AppUtils.searchInitialResult;
                    // later empty queries replay it instead of calling the parser.
                    if (!isInitialized) {
                        AppUtils.searchInitialResult = searchElement
                        isInitialized = true
                    }

                    // AppUtils.searchResult is assigned only while it is null, so it keeps the
                    // earliest non-null response.
                    if (AppUtils.searchResult == null) AppUtils.searchResult = searchElement

                    hideKeyboard(requireView())
                    AnalyticsFirebase.logSearchEvent(strSearch)

                    // search_res_size defaults to 0 when absent. JTVAnalytics gets this count only
                    // for non-empty queries, while the Firebase search event above is logged for
                    // every rendered response.
                    val resultCount = if (searchElement.has("search_res_size")) searchElement.get("search_res_size") as Int else 0
                    if (strSearch != "") {
                        JTVAnalytics.sendSearchEvent(strSearch, resultCount)
                    }

                    val gson = GsonBuilder().create()
                    model = RecoSearchResponseModel()
                    // This path reads with get and casts to Int, so each of these keys must hold
                    // an integer value.
                    model.orgQuery = searchElement.get("org_query").toString()
                    model.available = searchElement.get("available") as Int
                    model.start = searchElement.get("start") as Int
                    model.limit = searchElement.get("limit") as Int
                    model.searchResSize = searchElement.get("search_res_size") as Int

                    if (searchElement.has("reco_message")) {
                        model.recoMessage = searchElement.get("reco_message").toString()
                        model.orgQuery = searchElement.get("org_query").toString()
                        txt_reco_message.text = model.recoMessage
                        txt_reco_message.visibility = View.VISIBLE
                    } else {
                        txt_reco_message.visibility = View.GONE
                    }

                    if (searchElement.has("reco_sub_message")) {
                        model.recoSubMessage = searchElement.get("reco_sub_message").toString()
                        txt_reco_sub_message.text = model.recoSubMessage
                        txt_reco_sub_message.visibility = View.VISIBLE
                    } else {
                        txt_reco_sub_message.visibility = View.GONE
                    }

                    // Same list parsing and tagging as the cached path; see the comments there.
                    val data = convertToGsonJsonObject(searchElement)
                    recoList = ArrayList(gson.fromJson(data.getAsJsonArray("reco_result"), Array<CustomGridLayoutModel>::class.java).asList())
                    resultList = ArrayList(gson.fromJson(data.getAsJsonArray("result"), Array<CustomGridLayoutModel>::class.java).asList())

                    if (!recoList.isEmpty()) {
                        for (i in 0 until recoList.size) {
                            recoList[i].navCat = "RECO_SEARCH"
                        }
                        recoAdapter.updateList(recoList)
                        recoAdapter.setScreenDimensions(_mWidth, _mHeight)
                        recRecoResult.visibility = View.VISIBLE
                        recRecoResult.adapter = recoAdapter
                        recoAdapter.notifyDataSetChanged()
                    } else {
                        recRecoResult.visibility = View.GONE
                    }

                    progressBar.visibility = View.GONE
                    if (!resultList.isEmpty()) {
                        for (i in 0 until resultList.size) {
                            resultList[i].navCat = "search"
                        }

                        searchAdapter.updateList(resultList)
                        searchAdapter.setScreenDimensions(_mWidth, _mHeight)
                        recResult.visibility = View.VISIBLE
                        recResult.adapter = searchAdapter
                        searchAdapter.notifyDataSetChanged()
                    } else {
                        recResult.visibility = View.GONE
                    }

                    progressBar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Creates fresh adapters and grid layout managers on every resume, using the current column
     * count. The new adapters are attached to the RecyclerViews only by the render code in
     * callSearchApi or by onConfigurationChanged.
     */
    override fun onResume() {
        super.onResume()
        Log.e("ON_RESUME", "CALL")
        recoAdapter = CustomGridLayoutAdapter(requireContext(), this, false)
        searchAdapter = CustomGridLayoutAdapter(requireContext(), this, false)
        itemCount = calculateSpanCount(resources.configuration.orientation, requireContext())
        recoAdapter.notifyDataSetChanged()
        searchAdapter.notifyDataSetChanged()
        gridLayoutManager = GridLayoutManager(requireContext(), itemCount)
        resultGridLayoutManager = GridLayoutManager(requireContext(), itemCount)
        recRecoResult.layoutManager = gridLayoutManager
        recResult.layoutManager = resultGridLayoutManager
    }

    /**
     * Passes the item JSON under "jsonObject" and sets navCategory the same way as the click
     * handlers. It then shows AssetBottomSheet with this fragment, which implements
     * AssetBottomSheet.AssetMoreInfo, as its constructor argument.
     */
    override fun onAssetItemClickForBottomSheet(jsonObject: JSONObject) {
        val args = Bundle()
        args.putString("jsonObject", jsonObject.toString())
        if (jsonObject.has("navcat")) {
            AppController.getInstance()!!.navCategory = jsonObject.getString("navcat")
        } else {
            AppController.getInstance()!!.navCategory = "search"
        }
        val assetBottomSheet = AssetBottomSheet(this)
        assetBottomSheet.arguments = args
        assetBottomSheet.show(parentFragmentManager, assetBottomSheet.tag)
    }
}

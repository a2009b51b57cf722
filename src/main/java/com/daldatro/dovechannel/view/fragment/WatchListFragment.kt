/*
 * Shows a signed-in user two tabbed grids of saved titles, a watchlist and a continue-watching
 * list, each fetched by a parser from a URL held by AppController. A signed-out user instead sees
 * a message whose button opens RegistrationActivity. onCreateView builds the views in code through
 * initLayout, while onResume creates the two CustomGridLayoutAdapter instances and grid managers,
 * so code that touches the adapters relies on onResume having run. Taps and long presses add or
 * remove ids in watchListId or continueListId. While ids are held, a bottom bar offers Remove,
 * which sends the comma-joined ids to a delete parser and reloads the tab, and Cancel, which drops
 * the selection. isWatchListTabSelected decides which tab's lists, adapter and messages most
 * handlers act on.
 */
package com.daldatro.dovechannel.view.fragment

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.daldatro.dovechannel.Analytics.CineAnalytics.JTVAnalytics
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.adapter.CustomGridLayoutAdapter
import com.daldatro.dovechannel.component.CustomButtonComponent.CustomButtonIconWithText
import com.daldatro.dovechannel.component.CustomButtonComponent.CustomButtonWithoutGradient
import com.daldatro.dovechannel.component.CustomTabComponent.CustomTabComponentLayout
import com.daldatro.dovechannel.component.CustomTabComponent.OnTabSelectedCallback
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomMidTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.interface_.AppInterface
import com.daldatro.dovechannel.model.CustomGridLayoutModel
import com.daldatro.dovechannel.model.WatchlistContinueModel
import com.daldatro.dovechannel.navigation.NavigationSingleton
import com.daldatro.dovechannel.parser.ContinueWatchListParser
import com.daldatro.dovechannel.parser.DeleteContinueWatchParser
import com.daldatro.dovechannel.parser.DeleteWatchListParser
import com.daldatro.dovechannel.parser.WatchListParser
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.AppUtils
import com.daldatro.dovechannel.utils.AssetBottomSheet
import com.daldatro.dovechannel.utils.calculateSpanCount
import com.daldatro.dovechannel.utils.calculateWidthHeight
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.customAlertCalling
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.hideProgress
import com.daldatro.dovechannel.utils.linearLayoutMatchWrap
import com.daldatro.dovechannel.utils.parseJSONToListOfCustomModel
import com.daldatro.dovechannel.utils.relativeLayoutMatchMatch
import com.daldatro.dovechannel.utils.relativeLayoutMatchWrap
import com.daldatro.dovechannel.utils.relativeLayoutWrapWrap
import com.daldatro.dovechannel.utils.showProgress
import com.daldatro.dovechannel.view.LayoutClasses.HeaderGridLayout
import com.daldatro.dovechannel.view.activity.RegistrationActivity
import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as the AppInterface listener handed to both grid adapters and as the AssetMoreInfo listener
 * handed to each AssetBottomSheet it opens, so taps in those components come back to the handlers
 * below.
 */
class WatchListFragment : Fragment(), View.OnClickListener, AppInterface, AssetBottomSheet.AssetMoreInfo {

    /**
     * Root view returned from onCreateView; the header and subLayout are the only children this
     * class adds to it.
     */
    private lateinit var parentLayout: RelativeLayout
    /**
     * Holds the no-data image and message; made visible in place of a grid when a fetch returns
     * nothing for the tab in view.
     */
    private lateinit var childLayout: RelativeLayout
    /**
     * Everything under the header: the tab strip with the grids, the no-data panel and the delete
     * bar, or the sign-up message when no user email is stored.
     */
    private lateinit var subLayout: RelativeLayout
    private lateinit var tabsLayout: RelativeLayout
    /**
     * Bottom bar with Remove and Cancel; made visible when items are marked for removal and hidden
     * when the marks are dropped or deleted.
     */
    private lateinit var deleteItemsLayout: RelativeLayout
    /**
     * The two grids share one container, and each tab switch hides the grid of the other tab.
     */
    private lateinit var recWatchList: RecyclerView
    private lateinit var recContinueWatch: RecyclerView

    /**
     * Created in onResume with itemCount columns and null before it; onConfigurationChanged
     * dereferences them with !! and so needs onResume to have run.
     */
    private var watchListGrid: GridLayoutManager? = null
    private var continueGrid: GridLayoutManager? = null
    /**
     * Current column count from calculateSpanCount; kept so a configuration change can tell
     * whether the grids need re-spanning.
     */
    private var itemCount: Int = 0
    /**
     * Screen size from calculateWidthHeight, handed to both adapters through setScreenDimensions
     * on each refresh.
     */
    private var _mWidth = 0
    private var _mHeight = 0

    /**
     * True while the Watchlist tab (position 0) is showing; the click, delete and cancel handlers
     * branch on it.
     */
    private var isWatchListTabSelected = true
    private lateinit var noDataTextComp: CustomSmallTextView

    private lateinit var watchListAdapter: CustomGridLayoutAdapter
    private lateinit var continueListAdapter: CustomGridLayoutAdapter
    /**
     * Current parsed rows for each tab; replaced wholesale by a successful fetch and cleared
     * before a refetch on tab switch.
     */
    private var watchListArr = ArrayList<CustomGridLayoutModel>()
    private var continueListArr = ArrayList<CustomGridLayoutModel>()
    /**
     * Null until the first onCreateView of this instance, which stores parentLayout here and reads
     * local config once.
     */
    private var rootView: View? = null

    /**
     * Set from the "personalNavigationURL" config entry in getDataFromLocalStore.
     */
    private var personalNavUrl = ""
    private var watchListUrl = ""
    private var continueWatchUrl = ""
    private var userName = ""

    /**
     * Item ids marked for removal on the watchlist tab; watchListString holds the same ids joined
     * by commas, the form sent to DeleteWatchListParser, so ids "12" and "7" become "12,7".
     */
    private var watchListId = ArrayList<String>()
    /**
     * Asset list last passed with a watchlist click or long press; sent to analytics after a
     * successful delete.
     */
    private var watchListAssetList = ArrayList<JSONObject>()
    private var watchListString = ""
    /**
     * Continue-watching counterpart of watchListId; for episodic entries it holds the episode ids
     * from the entry's selected_list rather than the entry id.
     */
    private var continueListId = ArrayList<String>()
    private var continueListString = ""

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Locks the navigation drawer closed so it cannot be swiped open over this screen.
        NavigationSingleton.drawer_layout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        )

        // Both URLs come from the AppController singleton, which must already exist here or the !!
        // throws.
        watchListUrl = AppController.instance!!.watchListUrl
        continueWatchUrl = AppController.instance!!.continueWatchUrl
        userName = getUserEmail()
        parentLayout = RelativeLayout(requireContext())
        childLayout = RelativeLayout(requireContext())
        tabsLayout = RelativeLayout(requireContext())
        deleteItemsLayout = RelativeLayout(requireContext())
        parentLayout.layoutParams = relativeLayoutMatchMatch()
        parentLayout.setBackgroundColor(resources.getColor(R.color.appBackground))

        // calculateWidthHeight returns a map; the width and height entries are cast to Int, so a
        // missing or non-Int entry throws here.
        _mWidth =
                calculateWidthHeight(
                        resources.configuration.orientation,
                        requireContext(),
                        requireActivity()
                )["width"] as Int
        _mHeight =
                calculateWidthHeight(
                        resources.configuration.orientation,
                        requireContext(),
                        requireActivity()
                )["height"] as Int

        // initLayout runs on every view creation and rebuilds all child views, and the returned
        // view is always this fresh parentLayout. rootView only records whether the instance has
        // built once: the first build stores it and reads config, and later builds detach the
        // earlier view from any parent still holding it.
        initLayout()
        if (rootView == null) {
            rootView = parentLayout
            getDataFromLocalStore()
        } else {
            Log.d("inside after first time", "")
            (rootView?.getParent() as? ViewGroup)?.removeView(rootView)
        }

        return parentLayout
    }

    /**
     * Builds the header and subLayout and chooses between the tabbed lists and the sign-up prompt
     * by whether a user email is stored; the watchlist fetch starts here because the Watchlist tab
     * starts selected.
     */
    private fun initLayout() {
        val context = requireContext()
        checkTablet(context)
        val orientation = resources.configuration.orientation
        NestedScrollView(context, null)
        // The grids and the no-data text are created before createTabLayout and noDataFound add
        // them to the layout.
        recWatchList = RecyclerView(context)
        recContinueWatch = RecyclerView(context)
        noDataTextComp = CustomSmallTextView(context)

        val headerParams = relativeLayoutMatchWrap()
        headerParams.setMargins(
                requireContext().dpToPx(15),
                requireContext().dpToPx(15),
                0,
                0
        )
        val header = HeaderGridLayout(context)
        header.setResource("Watchlists", "", "", true)
        header.setHeaderTextColor(R.color.appBlack)

        // The header needs its id before subLayout can be placed below it.
        header.id = View.generateViewId()
        header.layoutParams = headerParams

        // The header's back button pops the back stack and selects Home in the bottom navigation.
        header.backBtnClick { goToBack() }

        val subParam = relativeLayoutMatchMatch()
        subParam.addRule(RelativeLayout.BELOW, header.id)
        subLayout = RelativeLayout(context)
        subLayout.layoutParams = subParam

        parentLayout.addView(header)

        // An empty stored email is treated as signed out.
        if (getUserEmail() != "") {
            // Order matters for drawing: RelativeLayout draws later children on top, so the delete
            // bar, added last, sits over the grids at the bottom.
            createTabLayout(subLayout)
            noDataFound(context, subLayout)
            deleteBottomSheet(subLayout)

            // Skips the fetch when the URL is empty or holds the text "null".
            if (watchListUrl != "" && watchListUrl != "null") {
                callWatchListData(watchListUrl)
            }
            tabsLayout.visibility = View.VISIBLE
            // The bar stays hidden until a long press marks an item.
            deleteItemsLayout.visibility = View.GONE
        } else {
            childLayout.visibility = View.GONE
            deleteItemsLayout.visibility = View.GONE
            tabsLayout.visibility = View.GONE
            getSignUpLayout(context, subLayout)
        }
        parentLayout.addView(subLayout)
    }

    /**
     * Called by the adapters on a tap. It first tags jsonObject with the shelf name of the current
     * tab. If a watchlist selection is in progress, the tap toggles the item in watchListId
     * instead of navigating: with ["12"] held, tapping 12 empties the list and hides the bar, and
     * tapping 7 gives "12,7". With no selection held it opens AssetDetailsFragment.
     */
    override fun onItemClick(
            item_id: String, jsonObject: JSONObject, assetList: ArrayList<JSONObject>
    ) {
        if (isWatchListTabSelected) {
            jsonObject.put("shelfName", "mylibrary")
        } else {
            jsonObject.put("shelfName", "continuewatch")
        }
        // Kept for the analytics event sent after a successful watchlist delete.
        watchListAssetList = assetList
        if (watchListId.size > 0) {
            if (watchListId.contains(item_id)) {
                watchListId.remove(item_id)
                if (watchListId.size > 0) {
                    deleteItemsLayout.visibility = View.VISIBLE
                } else {
                    deleteItemsLayout.visibility = View.GONE
                }
            } else {
                watchListId.add(item_id)
            }
            // Re-pushes the rows so the adapter redraws the changed marks.
            watchListAdapter.updateList(watchListArr)
            watchListAdapter.setScreenDimensions(_mWidth, _mHeight)
            watchListAdapter.notifyDataSetChanged()
            // Kept in step with watchListId so Remove sends the current marks.
            watchListString = TextUtils.join(",", watchListId)
            Log.d("watchListId", watchListString)
        } else {
            if (item_id != "null" && item_id != "null") {
                // The item id and the tagged JSON string travel as the details fragment's
                // arguments.
                val bundle = bundleOf("item_id" to item_id)
                bundle.putString("shelfResponse", jsonObject.toString())
                val assetDetailsFragment = AssetDetailsFragment()
                assetDetailsFragment.arguments = bundle
                // The details fragment is added, not replaced, over the host container and put on
                // the back stack, so back removes it and shows this screen again.
                requireActivity().supportFragmentManager.commit {
                    add(
                            R.id.nav_host_fragment_activity_main,
                            assetDetailsFragment,
                            "__DETAILS_FRAGMENT__"
                    )
                    addToBackStack("__DETAILS_FRAGMENT__")
                }
            }
        }
    }

    /**
     * Sub-shelf clicks do nothing on this screen.
     */
    override fun subShelfItemClick(url: String, name: String) {
    }

    // this will call for watchlist data and render it to view
    private fun callWatchListData(watchListUrl: String) {
        // Hides the no-data panel while loading. AppUtils.watchListData is emptied here and
        // refilled with one item id per row only on a non-empty result, so it stays empty after a
        // failed or empty fetch.
        childLayout.visibility = View.GONE
        showProgress(requireContext())
        AppUtils.watchListData.clear()
        Log.e("watchListUrl____", " " + watchListUrl)
        // A null or empty result shows the watchlist no-data message only if the Watchlist tab is
        // still in view, so a reply arriving after a switch to Continue does not overwrite that
        // tab's message.
        WatchListParser().getWatchListAssets(watchListUrl) { jsonArr ->
            hideProgress()
            val parsedRes = parseJSONToListOfCustomModel(jsonArr)
            if (parsedRes != null) {
                if (parsedRes.isNotEmpty()) {
                    // The parsed list becomes the tab's data and is attached with watchListGrid,
                    // which is null until onResume has run.
                    watchListArr = parsedRes as ArrayList<CustomGridLayoutModel>
                    recWatchList.visibility = View.VISIBLE
                    recContinueWatch.visibility = View.GONE
                    childLayout.visibility = View.GONE
                    recWatchList.layoutManager = watchListGrid
                    recWatchList.adapter = watchListAdapter
                    watchListAdapter.updateList(watchListArr)
                    watchListAdapter.setScreenDimensions(_mWidth, _mHeight)

                    for (i in 0 until watchListArr.size) {
                        AppUtils.watchListData.add(watchListArr.get(i).itemId.toString())
                    }
                } else {
                    if (isWatchListTabSelected) {
                        noDataTextComp.setResource(
                                noDataTextComp.resources.getString(R.string.NO_DATA_FOUND),
                                R.color.appBlack,
                                AppStyle.openSansRegular
                        )
                        childLayout.visibility = View.VISIBLE
                        recWatchList.visibility = View.GONE
                    }
                }
            } else {
                if (isWatchListTabSelected) {
                    noDataTextComp.setResource(
                            noDataTextComp.resources.getString(R.string.NO_DATA_FOUND),
                            R.color.appBlack,
                            AppStyle.openSansRegular
                    )
                    childLayout.visibility = View.VISIBLE
                    recWatchList.visibility = View.GONE
                }
            }
        }
    }

    // this will call for continue watch data and render it to view
    private fun callContinueWatchData(continueWatchUrl: String) {
        // Same flow as callWatchListData for the Continue tab: hides the no-data panel, fetches,
        // and on a non-empty result attaches continueGrid and continueListAdapter and redraws. A
        // null or empty reply shows NO_DATA_FOUND_CONTINUE only while the Continue tab is in view.
        childLayout.visibility = View.GONE
        ContinueWatchListParser().getContinueWatchListAssets(continueWatchUrl) { jsonArr ->
            hideProgress()
            val parsedRes = parseJSONToListOfCustomModel(jsonArr)
            if (parsedRes != null) {
                if (parsedRes.isNotEmpty()) {
                    recContinueWatch.visibility = View.VISIBLE
                    childLayout.visibility = View.GONE
                    continueListArr = parsedRes as ArrayList<CustomGridLayoutModel>
                    recContinueWatch.layoutManager = continueGrid
                    recContinueWatch.adapter = continueListAdapter
                    continueListAdapter.updateList(continueListArr)
                    continueListAdapter.setScreenDimensions(_mWidth, _mHeight)
                    continueListAdapter.notifyDataSetChanged()
                } else {
                    if (!isWatchListTabSelected) {
                        noDataTextComp.setResource(
                                noDataTextComp.resources.getString(R.string.NO_DATA_FOUND_CONTINUE),
                                R.color.appBlack,
                                AppStyle.openSansRegular
                        )
                        recContinueWatch.visibility = View.GONE
                        childLayout.visibility = View.VISIBLE
                    }
                }
            } else {
                if (!isWatchListTabSelected) {
                    noDataTextComp.setResource(
                            noDataTextComp.resources.getString(R.string.NO_DATA_FOUND_CONTINUE),
                            R.color.appBlack,
                            AppStyle.openSansRegular
                    )
                    recContinueWatch.visibility = View.GONE
                    childLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Builds the Watchlist/Continue tab strip and, below it, recLayout holding both grids;
     * selecting a tab switches which grid is visible and refetches that tab's data.
     */
    private fun createTabLayout(subLayout: RelativeLayout) {
        // watchlistLayout and its tabs
        val watchListLayoutParams = relativeLayoutMatchWrap()
        watchListLayoutParams.setMargins(
                requireContext().dpToPx(15),
                requireContext().dpToPx(10),
                requireContext().dpToPx(10),
                0
        )
        val watchListLayout = RelativeLayout(requireContext())
        watchListLayout.id = View.generateViewId()
        watchListLayout.layoutParams = watchListLayoutParams

        // Tabs fill the width on phones and pack to the start on tablets, as reported by
        // checkTablet.
        val tabLayout = CustomTabComponentLayout(requireContext(), null, 0, requireContext().dpToPx(5))
        if (!checkTablet(requireContext())) {
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL)
        } else {
            tabLayout.setTabGravity(TabLayout.GRAVITY_START)
        }
        tabLayout.addTab("Watchlist", 0, true, "Watchlist", 2)
        tabLayout.addTab("Continue", 1, false, "Watchlist", 2)
        tabLayout.setTabSelectedTextColor(
                ContextCompat.getColor(requireContext(), R.color.appColor),
                ContextCompat.getColor(requireContext(), R.color.appBlack)
        )
        tabLayout.setTabIndicatorColor(
                ContextCompat.getColor(
                        requireContext(),
                        R.color.appColor
                )
        )

        // A fresh tab strip starts on Watchlist, so the flag and AppController's navCategory are
        // reset to match.
        isWatchListTabSelected = true
        AppController.instance!!.navCategory = "watchlist"

        // watchlist recylerviews layout
        val recycView = relativeLayoutMatchWrap()
        recycView.addRule(RelativeLayout.BELOW, watchListLayout.id)
        recycView.setMargins(
                requireContext().dpToPx(10),
                requireContext().dpToPx(10),
                requireContext().dpToPx(10),
                0
        )
        val recLayout = RelativeLayout(requireContext())
        recLayout.layoutParams = recycView

        // Each switch recomputes screen size, clears the tab's rows and refetches, then drops any
        // selection so marks do not carry across tabs.
        tabLayout.setOnTabSelectedCallback(object : OnTabSelectedCallback {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        // this is a watchList tab
                        watchListArr.clear()
                        // sets the device width and height
                        _mWidth =
                                calculateWidthHeight(
                                        resources.configuration.orientation,
                                        requireContext(),
                                        requireActivity()
                                )["width"] as Int
                        _mHeight =
                                calculateWidthHeight(
                                        resources.configuration.orientation,
                                        requireContext(),
                                        requireActivity()
                                )["height"] as Int

                        // The fetch reply arrives through the parser callback, which also attaches
                        // the grid on success.
                        if (watchListUrl != "" && watchListUrl != "null") {
                            callWatchListData(watchListUrl)
                        }
                        recContinueWatch.visibility = View.GONE

                        isWatchListTabSelected = true
                        // watchListArr was cleared just above, so this block runs only if the
                        // fetch callback has already refilled it by the time callWatchListData
                        // returns; it then attaches a newly created adapter.
                        if (watchListArr.isNotEmpty()) {
                            childLayout.visibility = View.GONE
                            recWatchList.visibility = View.VISIBLE
                            watchListAdapter = CustomGridLayoutAdapter(
                                    requireContext(), this@WatchListFragment, false
                            )
                            recWatchList.layoutManager = watchListGrid
                            recWatchList.adapter = watchListAdapter
                            watchListAdapter.updateList(watchListArr)
                            watchListAdapter.setScreenDimensions(_mWidth, _mHeight)
                        }
                        // arrSelection is a static list on CustomGridLayoutAdapter, reached
                        // through the class rather than an instance, so it is cleared on each tab
                        // switch.
                        CustomGridLayoutAdapter.arrSelection.clear()
                        deleteItemsLayout.visibility = View.GONE
                        watchListId.clear()
                    }

                    1 -> {
                        Log.e("@@@@@@@@@@@@@@@@@", "onTabSelected: continue ")
                        // this is a continueWatch tab
                        continueListArr.clear()
                        // sets the device width and height
                        _mWidth =
                                calculateWidthHeight(
                                        resources.configuration.orientation,
                                        requireContext(),
                                        requireActivity()
                                )["width"] as Int
                        _mHeight =
                                calculateWidthHeight(
                                        resources.configuration.orientation,
                                        requireContext(),
                                        requireActivity()
                                )["height"] as Int

                        if (continueWatchUrl != "" && continueWatchUrl != "null") {
                            callContinueWatchData(continueWatchUrl)
                        }
                        recWatchList.visibility = View.GONE

                        isWatchListTabSelected = false
                        // As in the Watchlist branch, continueListArr was just cleared, so this
                        // runs only if the callback has already refilled it.
                        if (continueListArr.isNotEmpty()) {
                            childLayout.visibility = View.GONE
                            recContinueWatch.visibility = View.VISIBLE
                            recContinueWatch.layoutManager = continueGrid
                            recContinueWatch.adapter = continueListAdapter
                            continueListAdapter.updateList(continueListArr)
                            continueListAdapter.setScreenDimensions(_mWidth, _mHeight)
                        }
                        CustomGridLayoutAdapter.arrSelection.clear()
                        deleteItemsLayout.visibility = View.GONE
                        continueListId.clear()
                    }
                }
            }

            // Reselecting or leaving a tab needs no action; all work happens in onTabSelected.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
        })

        // recWatchList is added last, so it draws over recContinueWatch when both are visible.
        recLayout.addView(recContinueWatch)
        recLayout.addView(recWatchList)

        watchListLayout.addView(tabLayout)

        subLayout.addView(watchListLayout)
        subLayout.addView(recLayout)
    }

    /**
     * getDmsConfigData is reached through a safe call, so with no AppController instance,
     * toString() on the null result stores the text "null".
     */
    private fun getDataFromLocalStore() {
        personalNavUrl = AppController.instance?.getDmsConfigData("personalNavigationURL").toString()
    }

    /**
     * Pops the top back-stack entry and selects Home in the bottom navigation held by
     * NavigationSingleton.
     */
    private fun goToBack() {
        val fragmentManager = requireActivity().supportFragmentManager
        fragmentManager.popBackStack()
        NavigationSingleton.navView.selectedItemId = R.id.navigation_home
    }

    /**
     * Signed-out message: two centered lines stacked by id, then an OKAY button that starts
     * RegistrationActivity. No fetch runs in this state.
     */
    private fun getSignUpLayout(context: Context, subLayout: RelativeLayout) {
        val shelfCardView = relativeLayoutMatchMatch()
        // setMargins takes pixels, so these 10s are raw pixels, unlike the dpToPx margins
        // elsewhere.
        shelfCardView.setMargins(10, 10, 10, 10)

        val mainLayout = RelativeLayout(context).apply {
            gravity = Gravity.CENTER
            layoutParams = shelfCardView
        }

        val txtParams = relativeLayoutMatchWrap()
        val TxtImgText = CustomMidTextView(context)
        TxtImgText.id = View.generateViewId()
        val availFeatureText = TxtImgText.resources.getString(R.string.TO_AVAIL_FEATURE)
        TxtImgText.setResource(availFeatureText, R.color.appBlack, AppStyle.openSansBold)
        TxtImgText.gravity = Gravity.CENTER
        TxtImgText.layoutParams = txtParams

        mainLayout.addView(TxtImgText)
        val midTxtParams = relativeLayoutMatchWrap()
        midTxtParams.setMargins(
                context.dpToPx(0),
                context.dpToPx(10),
                context.dpToPx(0),
                context.dpToPx(0)
        )
        // Placement relies on each view's generated id, so the id is set before the rule that
        // names it.
        midTxtParams.addRule(RelativeLayout.BELOW, TxtImgText.id)
        val midTxt = CustomSmallTextView(context)
        midTxt.id = View.generateViewId()
        val youNeedTo = midTxt.resources.getString(R.string.YOU_NEED_TO)
        midTxt.setResource(youNeedTo, R.color.appBlack, AppStyle.openSansMedium)
        midTxt.gravity = Gravity.CENTER
        midTxt.layoutParams = midTxtParams

        mainLayout.addView(midTxt)
        val btnParams = relativeLayoutWrapWrap()
        btnParams.addRule(RelativeLayout.BELOW, midTxt.id)
        btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        btnParams.setMargins(
                context.dpToPx(90), context.dpToPx(25), context.dpToPx(90), 0
        )
        val buttonComp = CustomButtonWithoutGradient(context)
        buttonComp.setResource(
                R.string.OKAY, R.color.appColor, AppStyle.openSansBold
        )
        buttonComp.setText(buttonComp.resources.getString(R.string.OKAY))
        buttonComp.gravity = Gravity.CENTER
        buttonComp.layoutParams = btnParams
        buttonComp.width = R.dimen.dimen_20dp

        buttonComp.setOnClickListener {
            val intent = Intent(requireActivity(), RegistrationActivity::class.java)
            startActivity(intent)
        }
        mainLayout.addView(buttonComp)
        subLayout.addView(mainLayout)
    }

    /**
     * Builds childLayout: a no-data image with noDataTextComp below it. The text starts blank, and
     * the fetch callbacks fill it with the message for the tab in view.
     */
    private fun noDataFound(context: Context, subLayout: RelativeLayout) {
        val shelfCardView = relativeLayoutMatchMatch()
        shelfCardView.setMargins(10, 10, 10, 10)

        // childLayout fills subLayout, so when visible it covers the grids.
        childLayout.gravity = Gravity.CENTER
        childLayout.layoutParams = shelfCardView

        val imageLayout = relativeLayoutMatchWrap()
        val image = ImageView(context)
        image.id = View.generateViewId()
        image.setImageResource(R.drawable.no_data_found_cineverse)
        image.layoutParams = imageLayout
        childLayout.addView(image)

        val midTxtParams = relativeLayoutMatchWrap()
        midTxtParams.setMargins(
                context.dpToPx(0),
                context.dpToPx(10),
                context.dpToPx(0),
                context.dpToPx(0)
        )
        midTxtParams.addRule(RelativeLayout.BELOW, image.id)

        noDataTextComp.id = View.generateViewId()
        noDataTextComp.setResource("", R.color.appBlack, AppStyle.openSansRegular)
        noDataTextComp.gravity = Gravity.CENTER
        noDataTextComp.layoutParams = midTxtParams

        childLayout.addView(noDataTextComp)
        subLayout.addView(childLayout)
    }

    /**
     * Builds the Remove/Cancel bar pinned to the bottom of subLayout. Both buttons have width 0
     * and weight 1 against a weightSum of 2, so each takes half the row less its margins.
     */
    private fun deleteBottomSheet(subLayout: RelativeLayout) {
        val cardlayoutParams = relativeLayoutMatchWrap()
        cardlayoutParams.setMargins(7, 10, 7, 10)
        cardlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        deleteItemsLayout.layoutParams = cardlayoutParams

        val mainLayout = LinearLayout(requireContext())
        mainLayout.layoutParams = linearLayoutMatchWrap()
        mainLayout.orientation = LinearLayout.HORIZONTAL
        mainLayout.weightSum = 2f
        val btnHeight = requireContext().dpToPx(50)
        val btnParam = LinearLayout.LayoutParams(0, btnHeight, 1f).apply {
            setMargins(requireContext().dpToPx(35), 0, 10, 0) // Add some margins
        }
        val removeBtn = CustomButtonIconWithText(requireContext())
        removeBtn.background =
                ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.blackbutton_with_border
                )
        removeBtn.setImageResource(R.drawable.remove_btn)
        removeBtn.setText("Remove")
        removeBtn.setButtonTextSize(18f)
        removeBtn.setTextColor(R.color.appColor)
        removeBtn.setTextFont(requireContext(), R.font.open_sans_bold)
        removeBtn.layoutParams = btnParam
        mainLayout.addView(removeBtn)
        // Remove deletes the marked items of the tab in view.
        removeBtn.setOnClickListener {
            if (isWatchListTabSelected) {
                deleteWatchItems()
            } else {
                deleteContinueItems()
            }
        }

        val btnHeight2 = requireContext().dpToPx(50)
        val btnParam2 = LinearLayout.LayoutParams(0, btnHeight2, 1f).apply {
            setMargins(0, 0, requireContext().dpToPx(35), 0) // Add some margins
        }
        val cancelBtn = CustomButtonIconWithText(requireContext())
        cancelBtn.background =
                ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.blackbutton_with_border
                )
        cancelBtn.setImageResource(R.drawable.cancel_btn)
        cancelBtn.setText("Cancel")
        cancelBtn.setButtonTextSize(18f)
        cancelBtn.setTextColor(R.color.appColor)
        cancelBtn.setTextFont(requireContext(), R.font.open_sans_bold)
        cancelBtn.layoutParams = btnParam2
        mainLayout.addView(cancelBtn)
        // Cancel clears the static selection and the tab's ids and sets each row's selectedItem
        // back to false so the adapter draws them unmarked. It then hides the bar.
        cancelBtn.setOnClickListener {
            if (isWatchListTabSelected) {
                CustomGridLayoutAdapter.arrSelection.clear()
                watchListId.clear()
                for (i in 0 until watchListArr.size) {
                    watchListArr[i].selectedItem = false
                }
                watchListAdapter.updateList(watchListArr)
                watchListAdapter.setScreenDimensions(_mWidth, _mHeight)
                watchListAdapter.notifyDataSetChanged()
            } else {
                CustomGridLayoutAdapter.arrSelection.clear()
                continueListId.clear()
                for (i in 0 until continueListArr.size) {
                    continueListArr[i].selectedItem = false
                }
                continueListAdapter.updateList(continueListArr)
                continueListAdapter.setScreenDimensions(_mWidth, _mHeight)
                continueListAdapter.notifyDataSetChanged()
            }
            deleteItemsLayout.visibility = View.GONE
        }
        deleteItemsLayout.addView(mainLayout)
        subLayout.addView(deleteItemsLayout)
    }

    /**
     * Dispatches by view id to the same actions as the header back button, the sign-up button and
     * the bar's Remove and Cancel.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> {
                goToBack()
            }

            R.id.submitBtn -> {
                val intent = Intent(requireActivity(), RegistrationActivity::class.java)
                startActivity(intent)
            }

            R.id.deleteItems -> {
                if (isWatchListTabSelected) {
                    deleteWatchItems()
                } else {
                    deleteContinueItems()
                }
            }

            R.id.cancelItem -> {
                if (isWatchListTabSelected) {
                    CustomGridLayoutAdapter.arrSelection.clear()
                    watchListId.clear()
                    for (i in 0 until watchListArr.size) {
                        watchListArr[i].selectedItem = false
                    }
                    watchListAdapter.updateList(watchListArr)
                    watchListAdapter.setScreenDimensions(_mWidth, _mHeight)
                    watchListAdapter.notifyDataSetChanged()
                } else {
                    CustomGridLayoutAdapter.arrSelection.clear()
                    continueListId.clear()
                    for (i in 0 until continueListArr.size) {
                        continueListArr[i].selectedItem = false
                    }
                    continueListAdapter.updateList(continueListArr)
                    continueListAdapter.setScreenDimensions(_mWidth, _mHeight)
                    continueListAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Sends the joined continue-watching ids to the delete parser. A null reply does nothing, and
     * status "failure" shows the server message in an alert. Any other reply drops the selection,
     * clears the rows, hides the bar and refetches the tab.
     */
    private fun deleteContinueItems() {
        DeleteContinueWatchParser().deleteContinueWatchParser(continueListString) { data: WatchlistContinueModel? ->
            if (data != null) {
                if (data.status == "failure") {
                    customAlertCalling(requireContext(), data.message.toString())
                } else {
                    CustomGridLayoutAdapter.arrSelection.clear()
                    continueListArr.clear()
                    deleteItemsLayout.visibility = View.GONE
                    callContinueWatchData(continueWatchUrl)
                    continueListId.clear()
                }
            }
        }
    }

    /**
     * Watchlist counterpart of deleteContinueItems; on success it also reports the removal to
     * analytics before refetching.
     */
    private fun deleteWatchItems() {
        DeleteWatchListParser().callDeleteWatchListParser(watchListString) { data: WatchlistContinueModel? ->
            if (data != null) {
                if (data.status == "failure") {
                    customAlertCalling(requireContext(), data.message.toString())
                } else {
                    // watchListAssetList is the list given with the last watchlist click or long
                    // press.
                    JTVAnalytics.sendRemoveToWatchListEvent(watchListAssetList)
                    CustomGridLayoutAdapter.arrSelection.clear()
                    deleteItemsLayout.visibility = View.GONE
                    callWatchListData(watchListUrl)
                    watchListId.clear()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both adapters are recreated on each resume with this fragment as listener; the third
        // argument differs between them. The grids pick up the new instances when a fetch or click
        // handler next sets recWatchList.adapter or recContinueWatch.adapter.
        watchListAdapter = CustomGridLayoutAdapter(requireContext(), this, false)
        continueListAdapter = CustomGridLayoutAdapter(requireContext(), this, true)

        // column count for the current orientation
        itemCount = calculateSpanCount(resources.configuration.orientation, requireContext())
        watchListAdapter.notifyDataSetChanged()
        continueListAdapter.notifyDataSetChanged()
        // New grid managers replace any earlier ones, so onConfigurationChanged adjusts the ones
        // attached here.
        watchListGrid = GridLayoutManager(requireContext(), itemCount)
        continueGrid = GridLayoutManager(requireContext(), itemCount)
        recWatchList.layoutManager = watchListGrid
        recContinueWatch.layoutManager = continueGrid
    }

    /**
     * Drops selection state when the view goes: the static selection is cleared, all rows are
     * unmarked, watchListId and continueListArr are emptied and the bar is hidden.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Log.e("bvjhvjgv", "called")
        CustomGridLayoutAdapter.arrSelection.clear()
        for (i in 0 until watchListArr.size) {
            watchListArr[i].selectedItem = false
        }
        for (i in 0 until continueListArr.size) {
            continueListArr[i].selectedItem = false
        }

        watchListId.clear()
        continueListArr.clear()
        deleteItemsLayout.visibility = View.GONE
    }

    /**
     * When hidden, the static selection is replaced by a new empty list and both adapters redraw.
     * On both hide and show, every row is unmarked, both id lists are cleared and the bar is
     * hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            Log.e("bvjhvjgv", "called here")
            // Assigning a new list, rather than clearing it, leaves any other reference to the old
            // list as it was.
            CustomGridLayoutAdapter.arrSelection = ArrayList()
            watchListAdapter.notifyDataSetChanged()
            continueListAdapter.notifyDataSetChanged()
        }
        for (i in 0 until watchListArr.size) {
            watchListArr[i].selectedItem = false
        }
        for (i in 0 until continueListArr.size) {
            continueListArr[i].selectedItem = false
        }

        watchListId.clear()
        continueListId.clear()
        deleteItemsLayout.visibility = View.GONE
    }

    /**
     * Recomputes columns and screen size for the new orientation. The grids are re-spanned only
     * when the count changes: with itemCount 2 and a new count of 4, both grids are set to 4. A
     * non-empty list is pushed to its adapter with the new size. The grids are null before
     * onResume, so this needs onResume to have run.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val spanCount =
                calculateSpanCount(newConfig.orientation, requireContext())
        val dimsMap =
                calculateWidthHeight(
                        newConfig.orientation, requireContext(), requireActivity()
                )

        if (spanCount != itemCount) {
            itemCount = spanCount
            watchListGrid!!.spanCount = itemCount
            continueGrid!!.spanCount = itemCount
        }

        // The new size goes to the adapters straight from dimsMap; _mWidth and _mHeight are set
        // only in onCreateView and on tab selection.
        if (watchListArr.isNotEmpty()) {
            watchListAdapter.updateList(watchListArr)
            watchListAdapter.setScreenDimensions(dimsMap["width"]!!, dimsMap["height"]!!)
            watchListAdapter.notifyDataSetChanged()
            recWatchList.adapter = watchListAdapter
        }
        if (continueListArr.isNotEmpty()) {
            continueListAdapter.updateList(continueListArr)
            continueListAdapter.setScreenDimensions(dimsMap["width"]!!, dimsMap["height"]!!)
            continueListAdapter.notifyDataSetChanged()
            recContinueWatch.adapter = continueListAdapter
        }
    }

    /**
     * Live-item clicks and drop-down choices need no handling here.
     */
    override fun onLiveItemClick(jsonObject: JSONObject) {}

    override fun onDropDownItemClick(position: Int, name: String) {}


    /**
     * Called back by AssetBottomSheet. It tags the JSON with the current tab's shelf name and
     * opens AssetDetailsFragment the same way onItemClick does, ignoring a null id or the text
     * "null".
     */
    override fun onAssetMoreInfoClick(item_id: String?, jsonObject: JSONObject) {
        if (isWatchListTabSelected) {
            jsonObject.put("shelfName", "mylibrary")
        } else {
            jsonObject.put("shelfName", "continuewatch")
        }
        if (item_id != null && item_id != "null") {
            val bundle = bundleOf("item_id" to item_id)
            bundle.putString("shelfResponse", jsonObject.toString())
            val assetDetailsFragment = AssetDetailsFragment()
            assetDetailsFragment.arguments = bundle
            requireActivity().supportFragmentManager.commit {
                add(
                        R.id.nav_host_fragment_activity_main,
                        assetDetailsFragment,
                        "__DETAILS_FRAGMENT__"
                )
                addToBackStack("__DETAILS_FRAGMENT__")
            }
        }
    }

    /**
     * A long press starts or extends a selection for the tab in view. With no ids held, the item
     * is added, the joined string is set, and the method falls through to show the bar, so an
     * empty list plus "5" gives "5". With ids held, the item is toggled and the method returns
     * early, so the bar changes only when an id is removed.
     */
    override fun onItemLongClick(
            item_id: String, removeId: Boolean, assetList: ArrayList<JSONObject>
    ) {
        if (isWatchListTabSelected) {
            watchListAssetList = assetList
            if (watchListId.size != 0) {
                if (watchListId.contains(item_id)) {
                    watchListId.remove(item_id)
                    if (watchListId.size > 0) {
                        deleteItemsLayout.visibility = View.VISIBLE
                    } else {
                        deleteItemsLayout.visibility = View.GONE
                    }
                } else {
                    watchListId.add(item_id)
                }
                watchListAdapter.updateList(watchListArr)
                watchListAdapter.setScreenDimensions(_mWidth, _mHeight)
                watchListAdapter.notifyDataSetChanged()
                // Reattaching makes the grid use the adapter instance recreated in onResume.
                recWatchList.adapter = watchListAdapter
                watchListString = TextUtils.join(",", watchListId)
                return
            } else {
                watchListId.add(item_id)
                watchListString = TextUtils.join(",", watchListId)
                watchListAdapter.updateList(watchListArr)
                watchListAdapter.setScreenDimensions(_mWidth, _mHeight)
                watchListAdapter.notifyDataSetChanged()
                recWatchList.adapter = watchListAdapter
            }
        } else {
            if (continueListId.size != 0) {
                if (continueListId.contains(item_id)) {
                    continueListId.remove(item_id)
                    if (continueListId.size > 0) {
                        deleteItemsLayout.visibility = View.VISIBLE
                    } else {
                        deleteItemsLayout.visibility = View.GONE
                    }
                } else {
                    continueListId.add(item_id)
                }
                continueListAdapter.updateList(continueListArr)
                continueListAdapter.setScreenDimensions(_mWidth, _mHeight)
                continueListAdapter.notifyDataSetChanged()
                recContinueWatch.adapter = continueListAdapter
                continueListString = TextUtils.join(",", continueListId)
                return
            } else {
                continueListId.add(item_id)
                continueListString = TextUtils.join(",", continueListId)
                continueListAdapter.updateList(continueListArr)
                continueListAdapter.setScreenDimensions(_mWidth, _mHeight)
                continueListAdapter.notifyDataSetChanged()
                recContinueWatch.adapter = continueListAdapter
            }
        }
        deleteItemsLayout.visibility = View.VISIBLE
    }

    /**
     * A grid tap that either edits an active selection or opens the asset sheet. On the Watchlist
     * tab the item id toggles in watchListId while ids are held; with none held, it shows an
     * AssetBottomSheet with the tagged JSON. jsonObject must hold "item_id" on the Continue tab or
     * while a watchlist selection is held, and "type" while a Continue selection is held, or
     * org.json throws JSONException.
     */
    override fun onAssetItemClickForBottomSheet(jsonObject: JSONObject) {
        var shelfItemId = ""
        if (isWatchListTabSelected) {
            if (watchListId.size > 0) {
                // watchlist selection tab
                shelfItemId = jsonObject.get("item_id").toString()
                if (watchListId.contains(shelfItemId)) {
                    watchListId.remove(shelfItemId)
                    if (watchListId.size > 0) {
                        deleteItemsLayout.visibility = View.VISIBLE
                    } else {
                        deleteItemsLayout.visibility = View.GONE
                    }
                } else {
                    watchListId.add(shelfItemId)
                }
                watchListAdapter.updateList(watchListArr)
                watchListAdapter.setScreenDimensions(_mWidth, _mHeight)
                watchListAdapter.notifyDataSetChanged()
                recWatchList.adapter = watchListAdapter
                watchListString = TextUtils.join(",", watchListId)
            } else {
                AppController.instance!!.navCategory = "watchlist"
                if (isWatchListTabSelected) {
                    jsonObject.put("shelfName", "mylibrary")
                } else {
                    jsonObject.put("shelfName", "continuewatch")
                }
                val argument = Bundle()
                argument.putString("jsonObject", jsonObject.toString())
                // The sheet gets this fragment as its AssetMoreInfo listener and the JSON as a
                // string argument.
                val assetBottomSheet = AssetBottomSheet(this)
                assetBottomSheet.arguments = argument
                assetBottomSheet.show(parentFragmentManager, assetBottomSheet.tag)
            }
        } else {
            // continuewatch selection tab
            shelfItemId = jsonObject.get("item_id").toString()

            // Episodic entries are marked by the ids in their selected_list. If the set holds the
            // entry id or the first episode id, all of selected_list's ids are removed; otherwise
            // all are added. With selected_list ids "e1" and "e2", an unmarked entry adds both,
            // giving "e1,e2".
            if (continueListId.size > 0) {
                var selectedChildList: JSONArray? = null
                // An episodic entry must carry selected_list, or getJSONArray throws.
                if (jsonObject.getString("type") == "episodic") {
                    selectedChildList = jsonObject.getJSONArray("selected_list")
                }

                var currentWatchingEpisode = ""
                if (selectedChildList != null && selectedChildList.length() > 0) {
                    currentWatchingEpisode =
                            selectedChildList.getJSONObject(0).get("id").toString()
                }
                if (continueListId.contains(shelfItemId) || continueListId.contains(
                                currentWatchingEpisode
                        )
                ) {
                    Log.e("continueListId", shelfItemId)
                    if (jsonObject.getString("type").toString() != "episodic") {
                        continueListId.remove(shelfItemId)
                    } else {
                        val selectedChildList =
                                jsonObject.getJSONArray("selected_list")
                        for (i in 0 until selectedChildList.length()) {
                            val id =
                                    selectedChildList.getJSONObject(i).getString("id")
                            continueListId.remove(id)
                        }
                    }
                    if (continueListId.size > 0) {
                        deleteItemsLayout.visibility = View.VISIBLE
                    } else {
                        deleteItemsLayout.visibility = View.GONE
                    }
                } else {
                    if (jsonObject.getString("type").toString() != "episodic") {
                        continueListId.add(shelfItemId)
                    } else {
                        val selectedChildList =
                                jsonObject.getJSONArray("selected_list")
                        for (i in 0 until selectedChildList.length()) {
                            val id =
                                    selectedChildList.getJSONObject(i).getString("id")
                            continueListId.add(id)
                        }
                    }
                }
                continueListAdapter.updateList(continueListArr)
                continueListAdapter.setScreenDimensions(_mWidth, _mHeight)
                continueListAdapter.notifyDataSetChanged()
                recContinueWatch.adapter = continueListAdapter
                continueListString = TextUtils.join(",", continueListId)
            } else {
                // No selection held: shows the sheet for this entry. The flag is false on this
                // branch, so the JSON gets "continuewatch".
                AppController.instance!!.navCategory = "watchlist"
                if (isWatchListTabSelected) {
                    jsonObject.put("shelfName", "mylibrary")
                } else {
                    jsonObject.put("shelfName", "continuewatch")
                }
                val argument = Bundle()
                argument.putString("jsonObject", jsonObject.toString())
                val assetBottomSheet = AssetBottomSheet(this)
                assetBottomSheet.arguments = argument
                assetBottomSheet.show(parentFragmentManager, assetBottomSheet.tag)
            }
        }
    }
}

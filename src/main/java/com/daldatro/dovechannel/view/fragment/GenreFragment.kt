/*
 * Shows the assets of one genre in a grid split into Movies and Series tabs. A header drop-down
 * switches the genre, and each asset opens a details screen or a bottom sheet. The whole view tree
 * is built in code during onCreate; onCreateView only hands back the finished parentLayout, and
 * onResume then creates the adapter and the two grid managers. A load starts in getGenreList,
 * which empties both lists and asks GenresDetailsParser for a genre URL; onGenreListLoaded accepts
 * only the answer for selected_url, splits it by type and binds the tab named by
 * isMovieTabSelected. One CustomGridLayoutAdapter instance serves both recyclers, so whichever tab
 * was bound last owns its contents.
 */
package com.daldatro.dovechannel.view.fragment

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.GsonBuilder
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.adapter.CustomGridLayoutAdapter
import com.daldatro.dovechannel.component.CustomModalView
import com.daldatro.dovechannel.component.CustomTabComponent.CustomTabComponentLayout
import com.daldatro.dovechannel.component.CustomTabComponent.OnTabSelectedCallback
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.interface_.AppInterface
import com.daldatro.dovechannel.model.CustomGridLayoutModel
import com.daldatro.dovechannel.model.GenresResponseModel
import com.daldatro.dovechannel.navigation.NavigationSingleton
import com.daldatro.dovechannel.parser.GenresDetailsParser
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.AssetBottomSheet
import com.daldatro.dovechannel.utils.calculateSpanCount
import com.daldatro.dovechannel.utils.calculateWidthHeight
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.hideProgress
import com.daldatro.dovechannel.utils.relativeLayoutMatchMatch
import com.daldatro.dovechannel.utils.relativeLayoutMatchWrap
import com.daldatro.dovechannel.utils.showProgress
import com.daldatro.dovechannel.view.LayoutClasses.GenreHeaderLayoutComponent
import org.json.JSONArray
import org.json.JSONObject

/**
 * Listens to its own views as View.OnClickListener. It is passed as `this` to the grid adapter and
 * CustomModalView as AppInterface, and to AssetBottomSheet as AssetMoreInfo.
 */
class GenreFragment : Fragment(), View.OnClickListener, AppInterface, AssetBottomSheet.AssetMoreInfo {

    /**
     * Set once in onCreate from checkTablet and read when the tab strip and no-data text margins
     * are laid out.
     */
    var isTable: Boolean = false

    private lateinit var rootView: View
    private lateinit var parentLayout: RelativeLayout
    private lateinit var recShow: RecyclerView
    private lateinit var recMovie: RecyclerView
    /**
     * Both managers are replaced on every onResume, and onConfigurationChanged force-unwraps them,
     * so a configuration change must come after the first onResume.
     */
    private var movieGridLayoutManager: GridLayoutManager? = null
    private var seriesGridLayoutManager: GridLayoutManager? = null
    private lateinit var noDataTextComp: CustomSmallTextView
    /**
     * Column count from calculateSpanCount, kept so onConfigurationChanged only touches the
     * managers when the count differs.
     */
    private var itemCount: Int = 0
    /**
     * Holds the no-data image and message; it is added to subLayout after the grids, so it draws
     * over them while visible.
     */
    private lateinit var childLayout: RelativeLayout

    /**
     * Taken from the "name" argument and then updated by each drop-down choice; it is also stored
     * on AppController before leaving for details or the bottom sheet.
     */
    private var genres_name: String = ""
    /**
     * URL of the starting genre from the arguments; later genre changes go through selected_url
     * instead.
     */
    private var url: String = ""
    private var tabStrings = arrayOf("Movies", "Series")
    /**
     * Tells a finished load and a configuration change which tab to fill; the tab callback sets it
     * after starting its request.
     */
    private var isMovieTabSelected = true

    private var _mWidth: Int = 0
    private var _mHeight: Int = 0

    /**
     * Name to URL lookup for the drop-down. With duplicate names the later URL wins, while arrName
     * keeps every entry.
     */
    private val url_map = HashMap<String, String>()
    private var list: ArrayList<GenresResponseModel> = ArrayList()

    private val movieList = ArrayList<CustomGridLayoutModel>()
    private val seriesList = ArrayList<CustomGridLayoutModel>()
    /**
     * Whole last response before it is split into movieList and seriesList.
     */
    private var genreObjList: ArrayList<CustomGridLayoutModel> = ArrayList()
    private val arrName = ArrayList<String>()
    /**
     * The only URL whose response onGenreListLoaded accepts; it is changed before a new request so
     * that a slower answer for an earlier genre is dropped.
     */
    var selected_url = ""

    lateinit var headerLayout: GenreHeaderLayoutComponent
    lateinit var genreDetailsAdapter: CustomGridLayoutAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the navigation drawer closed, with swipe-open disabled, while this screen is in
        // use.
        NavigationSingleton.drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        isTable = checkTablet(requireContext())

        recShow = RecyclerView(requireContext())
        recMovie = RecyclerView(requireContext())
        parentLayout = RelativeLayout(requireContext())
        childLayout = RelativeLayout(requireContext())

        parentLayout.layoutParams = relativeLayoutMatchMatch()
        parentLayout.setBackgroundColor(this.resources.getColor(R.color.appBackground))

        // Width and height are taken at creation and reused by every list load and tab switch;
        // onConfigurationChanged refreshes them and passes the newer values to the adapter.
        _mWidth = calculateWidthHeight(resources.configuration.orientation, requireContext(), requireActivity())["width"]!!
        _mHeight = calculateWidthHeight(resources.configuration.orientation, requireContext(), requireActivity())["height"]!!

        // initLayout must run before `rootView` is set and before the load, because both need
        // parentLayout and its children. The header therefore starts with an empty name, which is
        // filled in at the end of onCreate.
        initLayout()
        rootView = parentLayout
        initialize()

        // Only an empty URL skips the first load; the no-data layout then keeps showing its image
        // with an empty message.
        if (url != "") {
            showProgress(requireContext())
            selected_url = url
            getGenreList(selected_url)
        }

        // Has to follow initialize, which fills list from the arguments.
        getGenreNameList()
        headerLayout.customDropDownComponent.setTextInput(ContextCompat.getColor(requireContext(), R.color.appColor), genres_name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Nothing is inflated; the tree built in onCreate is returned and container is left
        // unused.
        return parentLayout
    }

    /**
     * Called with the chosen genre name. selected_url is switched before the request so that a
     * pending response for the previous genre is discarded.
     */
    override fun onDropDownItemClick(position: Int, name: String) {
        headerLayout.customDropDownComponent.setTextInput(ContextCompat.getColor(requireContext(), R.color.appColor), name)
        genres_name = name
        selected_url = url_map[name].toString()
        showProgress(requireContext())
        getGenreList(url_map[name].toString())
    }

    override fun subShelfItemClick(url: String, name: String) {

    }

    /**
     * Ignores the ids "null" and "". Otherwise it records genre and category on AppController,
     * then adds AssetDetailsFragment over nav_host_fragment_activity_main. The transaction goes on
     * the back stack, so popping it shows this grid again.
     */
    override fun onItemClick(item_id: String, jsonObject: JSONObject, assetList: java.util.ArrayList<JSONObject>) {
        if (item_id != "null" && item_id != "") {
            val arg = Bundle()
            arg.putString("item_id", item_id)
            arg.putString("shelfResponse", jsonObject.toString())
            AppController.getInstance()!!.genreName = genres_name
            AppController.getInstance()!!.navCategory = "gerner"

            val fragment: Fragment = AssetDetailsFragment()
            fragment.arguments = arg

            val fragMan = requireActivity().supportFragmentManager
            val fragTrans = fragMan.beginTransaction()
            fragTrans.add(R.id.nav_host_fragment_activity_main, fragment, "__DETAILS_FRAGMENT__")
            fragTrans.addToBackStack("__DETAILS_FRAGMENT__")
            fragTrans.commit()
        }
    }

    /**
     * Same navigation as onItemClick, reached through the bottom sheet; a null id is ignored as
     * well.
     */
    override fun onAssetMoreInfoClick(item_id: String?, jsonObject: JSONObject) {
        if (item_id != "null" && item_id != "") {
            if (item_id != null) {
                val arg = bundleOf("item_id" to item_id)
                arg.putString("shelfResponse", jsonObject.toString())
                AppController.getInstance()!!.genreName = genres_name
                AppController.getInstance()!!.navCategory = "gerner"
                val fragment: Fragment = AssetDetailsFragment()
                fragment.arguments = arg
                val fragMan = requireActivity().supportFragmentManager
                val fragTrans = fragMan.beginTransaction()
                fragTrans.add(R.id.nav_host_fragment_activity_main, fragment, "__DETAILS_FRAGMENT__")
                fragTrans.addToBackStack("__DETAILS_FRAGMENT__")
                fragTrans.commit()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A fresh adapter is made on every resume. recMovie and recShow keep their previous
        // adapter until a load, a tab switch or a configuration change assigns this one.
        genreDetailsAdapter = CustomGridLayoutAdapter(requireContext(), this, false)

         itemCount = calculateSpanCount(this.resources.configuration.orientation, requireContext())
        genreDetailsAdapter.notifyDataSetChanged()
        // New managers with the current column count are attached to both grids each time.
        movieGridLayoutManager = GridLayoutManager(requireContext(), itemCount)
        seriesGridLayoutManager = GridLayoutManager(requireContext(), itemCount)
        recMovie.layoutManager = movieGridLayoutManager
        recShow.layoutManager = seriesGridLayoutManager
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
         // The local value shadows the field so the two can be compared. For example, 3 to 5
         // columns updates both managers, while 3 to 3 leaves them alone.
         val itemCount = calculateSpanCount(newConfig.orientation, requireContext())
        val windowSize = calculateWidthHeight(newConfig.orientation, requireContext(), requireActivity())
        _mWidth = windowSize["width"]!!
        _mHeight = windowSize["height"]!!
        if (itemCount != this.itemCount) {
            this.itemCount = itemCount
            movieGridLayoutManager!!.spanCount = this.itemCount
            seriesGridLayoutManager!!.spanCount = this.itemCount
        }

        // Only the visible tab is re-bound with the new window size; an empty list leaves its grid
        // untouched.
        if (isMovieTabSelected) {
            if (movieList.isNotEmpty()) {
                genreDetailsAdapter.updateList(movieList)
                genreDetailsAdapter.setScreenDimensions(windowSize["width"]!!, windowSize["height"]!!)
                genreDetailsAdapter.notifyDataSetChanged()
                recMovie.adapter = genreDetailsAdapter
            }
        } else {
            if (seriesList.isNotEmpty()) {
                genreDetailsAdapter.updateList(seriesList)
                genreDetailsAdapter.setScreenDimensions(windowSize["width"]!!, windowSize["height"]!!)
                genreDetailsAdapter.notifyDataSetChanged()
                recShow.adapter =genreDetailsAdapter
            }
        }
    }

    // Splits the loaded assets into movies ("vod") and series and shows the list of the selected tab
    private fun onGenreListLoaded(GenreList: JSONArray?) {
        hideProgress()
        // Gson reads the JSON text of the array into CustomGridLayoutModel objects.
        val objMapper = GsonBuilder().create()
        val arrList: Array<CustomGridLayoutModel> = objMapper.fromJson(
            GenreList.toString(),
            Array<CustomGridLayoutModel>::class.java
        )
        genreObjList = ArrayList(arrList.asList())
        movieList.clear()
        seriesList.clear()
        // size becomes the last index. For an empty response it is -1, so 0..-1 is an empty range
        // and both lists stay empty.
        var size: Int = genreObjList.size
        size -= 1
        for (i in 0..size) {
            // Only type "vod" counts as a movie; every other type, including a missing one, goes
            // to series.
            if (genreObjList[i].type == "vod")
                movieList.add(genreObjList[i])
            else
                seriesList.add(genreObjList[i])
        }

        if (isMovieTabSelected) {
            // An empty tab still gets the adapter with the empty list, which clears earlier items,
            // and the no-data block is shown with its message.
            if (movieList.isEmpty()) {
                recMovie.layoutManager = movieGridLayoutManager
                recMovie.adapter = genreDetailsAdapter
                genreDetailsAdapter.updateList(movieList)
                recMovie.visibility = View.VISIBLE
                recShow.visibility = View.GONE
                noDataTextComp.setResource(noDataTextComp.resources.getString(R.string.NO_DATA_AVAILABLE), R.color.appBlack, AppStyle.openSansRegular)
                childLayout.visibility = View.VISIBLE
            } else {
                // Hides the other tab's grid, since both grids overlap in the same parent.
                recMovie.visibility = View.VISIBLE
                recShow.visibility = View.GONE

                recMovie.layoutManager = movieGridLayoutManager
                recMovie.adapter = genreDetailsAdapter
                genreDetailsAdapter.updateList(movieList)
                // Uses the size last measured in onCreate or onConfigurationChanged.
                genreDetailsAdapter.setScreenDimensions(_mWidth, _mHeight)
            }
        } else {
            if (seriesList.isEmpty()) {
                recShow.layoutManager = seriesGridLayoutManager
                recShow.adapter = genreDetailsAdapter
                genreDetailsAdapter.updateList(seriesList)
                recShow.visibility = View.VISIBLE
                recMovie.visibility = View.GONE
                noDataTextComp.setResource(noDataTextComp.resources.getString(R.string.NO_DATA_AVAILABLE), R.color.appBlack, AppStyle.openSansRegular)
                childLayout.visibility = View.VISIBLE
            } else {
                recShow.visibility = View.VISIBLE
                recMovie.visibility = View.GONE

                recShow.layoutManager = seriesGridLayoutManager
                recShow.adapter = genreDetailsAdapter
                genreDetailsAdapter.updateList(seriesList)
                genreDetailsAdapter.setScreenDimensions(_mWidth, _mHeight)
            }
        }
    }

    /**
     * Opens the genre list anchored to parentLayout, passing the names, the current genre name and
     * this fragment as listener.
     */
    private fun showGenrePopup() {
        Log.e("arrName", arrName.toString())
        CustomModalView().showPopupWindow(
            parentLayout,
            requireContext(),
            arrName,
            genres_name,
            this
        )
    }

    /**
     * Used by the header's back button: it moves the shared navigation view to home instead of
     * popping this fragment.
     */
    private fun selectHomeNavItem() {
        NavigationSingleton.navView.selectedItemId = R.id.navigation_home
    }

    /**
     * imgBack pops the fragment back stack. genreLL opens the same genre popup as the header, but
     * anchored to the tapped view.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgBack -> {
                requireActivity().supportFragmentManager.popBackStack()
            }
            R.id.genreLL -> {
                CustomModalView().showPopupWindow(v, requireContext(), arrName, genres_name, this)
            }
        }
    }

    override fun onItemLongClick(item_id: String, removeId: Boolean, assetList: java.util.ArrayList<JSONObject>) {

    }

    override fun onLiveItemClick(jsonObject: JSONObject) {

    }

    /**
     * Records genre and category as the details path does, then shows AssetBottomSheet with the
     * asset JSON as text. This fragment goes to its constructor and implements AssetMoreInfo,
     * whose onAssetMoreInfoClick opens the details screen.
     */
    override fun onAssetItemClickForBottomSheet(jsonObject: JSONObject) {
        AppController.getInstance()!!.genreName = genres_name
        AppController.getInstance()!!.navCategory = "gerner"
        val bundle = Bundle()
        bundle.putString("jsonObject", jsonObject.toString())
        val bottom =
            AssetBottomSheet(this)
        bottom.arguments = bundle
        bottom.show(parentFragmentManager, bottom.tag)
    }

    /**
     * Adds the Movies/Series tab strip and, below it, one container holding both grids.
     */
    private fun createTabLayoutForTabs(subLayout: RelativeLayout) {
        val tabLayoutParams = relativeLayoutMatchWrap().apply {
            // Tablets get 20dp at the start and 0 at the end; phones get 10dp on each side. The
            // top margin is 10dp in both cases.
            setMargins(if (isTable) dpToPx(requireContext(), 20) else dpToPx(requireContext(), 10),
                dpToPx(requireContext(), 10),
                if (isTable) dpToPx(requireContext(), 0) else  dpToPx(requireContext(), 10),
                0)
        }

        val tabLayout = RelativeLayout(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = tabLayoutParams
        }

        val customTabComponentLayout =
            CustomTabComponentLayout(requireContext(), null, 0, dpToPx(requireContext(), 5)).apply {
                // On phones both tabs stretch across the width; on tablets they stay at the start.
                if (!checkTablet(requireContext())) setTabGravity(TabLayout.GRAVITY_FILL)
                else setTabGravity(TabLayout.GRAVITY_START)
                // Tab 0 (Movies) is added as selected, matching the flag set below.
                addTab(tabStrings[0], 0, true, "Genre", 2)
                addTab(tabStrings[1], 1, false, "Genre", 2)
                setTabSelectedTextColor(
                    ContextCompat.getColor(requireContext(), R.color.appColor),
                    ContextCompat.getColor(requireContext(), R.color.appBlack)
                )
                setTabIndicatorColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.appColor
                    )
                )

                isMovieTabSelected = true

                setOnTabSelectedCallback(object : OnTabSelectedCallback {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        when (tab.position) {
                            0 -> {
                                // Every switch refetches the current genre, and the response
                                // handler binds whichever tab isMovieTabSelected names once this
                                // branch has set it.
                                showProgress(requireContext())
                                getGenreList(selected_url)
                                recMovie.visibility = View.VISIBLE
                                recShow.visibility = View.GONE
                                if (movieList.isNotEmpty()) {
                                    recMovie.layoutManager = movieGridLayoutManager
                                    recMovie.adapter = genreDetailsAdapter
                                    genreDetailsAdapter.updateList(movieList)
                                    genreDetailsAdapter.setScreenDimensions(_mWidth, _mHeight)
                                }
                                // Empties CustomGridLayoutAdapter.arrSelection, which lives on the
                                // adapter class, so nothing is carried from one tab to the other.
                                CustomGridLayoutAdapter.arrSelection.clear()
                                isMovieTabSelected = true
                            }
                            1 -> {
                                showProgress(requireContext())
                                getGenreList(selected_url)
                                recMovie.visibility = View.GONE
                                recShow.visibility = View.VISIBLE
                                if (seriesList.isNotEmpty()) {
                                    recShow.layoutManager = seriesGridLayoutManager
                                    recShow.adapter = genreDetailsAdapter
                                    genreDetailsAdapter.updateList(seriesList)
                                    genreDetailsAdapter.setScreenDimensions(_mWidth, _mHeight)
                                }
                                CustomGridLayoutAdapter.arrSelection.clear()
                                isMovieTabSelected = false
                            }
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {
                        // Do nothing
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        // Do nothing
                    }
                })

            }

        // The grids' parent sits below the tab strip by its generated id; the two grids overlap
        // inside it, and visibility decides which one is seen.
        val recyclerParams = relativeLayoutMatchWrap().apply {
            addRule(RelativeLayout.BELOW, tabLayout.id)
            setMargins(dpToPx(requireContext(), 5), dpToPx(requireContext(), 10), dpToPx(requireContext(), 5), 0)
        }

        val recyclerviewParentLayout = RelativeLayout(requireContext()).apply {
            layoutParams = recyclerParams
        }

        recyclerviewParentLayout.addView(recMovie)
        recyclerviewParentLayout.addView(recShow)

        tabLayout.addView(customTabComponentLayout)

        subLayout.addView(tabLayout)

        subLayout.addView(recyclerviewParentLayout)
    }


    /**
     * Empties both lists and hides the no-data block before asking the parser. The callback drops
     * any answer whose URL no longer equals selected_url: after switching from genre A to genre B,
     * a late answer for A is ignored. Tab switches reuse the same URL, so each of their answers is
     * applied.
     */
    private fun getGenreList(url: String) {
        movieList.clear()
        seriesList.clear()
        childLayout.visibility = View.GONE
        GenresDetailsParser().getGenresAssetList(url) { GenreList ->
            if (url == selected_url) onGenreListLoaded(GenreList)
        }
    }

    /**
     * Fills url_map and arrName from list in order; an empty list gives size -1 and no iterations.
     * A null name or url throws at !!, and arrName is appended to, not replaced.
     */
    private fun getGenreNameList() {
        var size: Int = list.size
        size -= 1
        for (i in 0..size) {
            url_map[list[i].name!!] = list[i].url!!
            arrName.add(list[i].name!!)
        }
    }


    private fun initLayout() {
        val self = requireContext()
        noDataTextComp = CustomSmallTextView(self)
        val params = relativeLayoutMatchWrap().apply {
            setMargins(
                dpToPx(requireContext(), 15),
                dpToPx(requireContext(), 15),
                dpToPx(requireContext(), 15),
                0
            )
        }
        // The header is 55dp tall on tablets and 60dp on phones.
        headerLayout = GenreHeaderLayoutComponent(self, dpToPx(self, if (checkTablet(self)) 55 else 60))
        headerLayout.customDropDownComponent.setDropDownImageDrawable(R.drawable.drop_down, dpToPx(self, 15), dpToPx(self, 25))
        headerLayout.customDropDownComponent.setTextInput(ContextCompat.getColor(requireContext(), R.color.appColor), "")
        headerLayout.id = View.generateViewId()
        headerLayout.backBtnClick {
            selectHomeNavItem()
        }

        // Tapping anywhere on the header opens the genre popup.
        headerLayout.setOnClickListener {
            showGenrePopup()
        }

        val params1 = relativeLayoutMatchMatch()
        // Depends on the header id generated above, so the tabs and grids start below the header.
        params1.addRule(RelativeLayout.BELOW, headerLayout.id)
        val subLayout = RelativeLayout(self)
        subLayout.layoutParams = params1

        // The tabs and grids are added first and the no-data block last, so the block draws on top
        // of them.
        createTabLayoutForTabs(subLayout)

        noDataFound(self, subLayout)

        parentLayout.addView(headerLayout)
        parentLayout.addView(subLayout)
    }

    /**
     * A missing name or url becomes the text "null" through toString, not an empty string. list is
     * cast from the serialized argument.
     */
    private fun initialize() {
        val bundle = arguments
        if (bundle != null) {
            genres_name = bundle.getString("name").toString()
            url = bundle.getString("url").toString()
            list = bundle.getSerializable("list") as ArrayList<GenresResponseModel>
        }
    }

    /**
     * Builds the centered image-and-text block for a tab without items; its message stays empty
     * until onGenreListLoaded sets it.
     */
    private fun noDataFound(self: Context, subLayout: RelativeLayout) {
        val params = relativeLayoutMatchMatch().apply {
            // These margins are raw pixels, unlike the dpToPx values used elsewhere.
            setMargins(10,10,10,10)
        }
        childLayout.gravity = Gravity.CENTER
        childLayout.layoutParams = params

        val imgParams = relativeLayoutMatchWrap()
        val imgNoData = ImageView(self).apply {
            id = View.generateViewId()
            setImageResource(R.drawable.no_data_found_cineverse)
            layoutParams = imgParams
        }
        childLayout.addView(imgNoData)

        val textParams = relativeLayoutMatchWrap().apply {
            setMargins(
                dpToPx(self, 0),
                dpToPx(self, 10),
                if (isTable) 0 else dpToPx(self, 15),
                dpToPx(self, 0))
            addRule(RelativeLayout.BELOW, imgNoData.id)
        }
        noDataTextComp.id = View.generateViewId()
        noDataTextComp.setResource("", R.color.appBlack, AppStyle.openSansRegular)
        noDataTextComp.gravity = Gravity.CENTER
        noDataTextComp.layoutParams = textParams
        childLayout.addView(noDataTextComp)

        // childLayout starts visible and is first hidden by getGenreList before a request.
        subLayout.addView(childLayout)
    }
}

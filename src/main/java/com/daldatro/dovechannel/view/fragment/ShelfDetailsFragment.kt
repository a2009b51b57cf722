/*
 * Shows a shelf's detail screen: a header with the shelf name and a back button, then a grid of
 * the shelf's assets loaded in two network steps. onCreateView reads the "path" argument, starts
 * the shelf request and builds the empty header/container layout. The shelf callback sets the
 * title and, if the response has a url, requests the asset list. The asset callback turns that
 * list into models and attaches the grid, using the adapter and shelfListGrid that onResume
 * creates. Rotation changes adjust the span count and the cell dimensions on that same adapter.
 */
package com.daldatro.dovechannel.view.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat.getColor
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.adapter.CustomGridLayoutAdapter
import com.daldatro.dovechannel.interface_.AppInterface
import com.daldatro.dovechannel.model.CustomGridLayoutModel
import com.daldatro.dovechannel.navigation.NavigationSingleton
import com.daldatro.dovechannel.parser.ShelfDetailsParser
import com.daldatro.dovechannel.utils.AssetBottomSheet
import com.daldatro.dovechannel.utils.LinkingConfigUtils
import com.daldatro.dovechannel.utils.calculateSpanCount
import com.daldatro.dovechannel.utils.calculateWidthHeight
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.hideProgress
import com.daldatro.dovechannel.utils.parseJSONToListOfCustomModel
import com.daldatro.dovechannel.utils.relativeLayoutMatchMatch
import com.daldatro.dovechannel.utils.relativeLayoutMatchWrap
import com.daldatro.dovechannel.utils.showProgress
import com.daldatro.dovechannel.view.LayoutClasses.ShelfHeaderLayout
import org.json.JSONArray
import org.json.JSONObject

class ShelfDetailsFragment: Fragment(), View.OnClickListener, AppInterface,
    AssetBottomSheet.AssetMoreInfo {
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * shelfListGrid is the manager actually attached in createGridList and resized on rotation;
     * gridLayoutManager is built in onCreateView but never attached.
     */
    private var shelfListGrid: GridLayoutManager? = null
    private var itemCount: Int = 0
    /**
     * Screen size at creation time, handed to the adapter only when the assets arrive; later sizes
     * go straight to the adapter in onConfigurationChanged.
     */
    private var _mWidth: Int = 0
    private var _mHeight: Int = 0
    private var path: String = ""
    private var shelfListDataResponse = ArrayList<CustomGridLayoutModel>()
    private lateinit var parentLayout : RelativeLayout
    private lateinit var recSubShelf : RecyclerView
    private lateinit var headerLayout : ShelfHeaderLayout
    private lateinit var subLayout : RelativeLayout
    private lateinit var adapter: CustomGridLayoutAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keep the navigation drawer closed while this screen is shown
        NavigationSingleton.drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.let {
            // getString returns null for a missing key, and toString turns that into the text
            // "null", which is then used as the request URL.
            path = it.getString("path").toString()
        }
        parentLayout = RelativeLayout(requireContext()).apply {
            layoutParams = relativeLayoutMatchMatch()
        }
        parentLayout.setBackgroundColor(getColor(requireContext(), R.color.black))
        // The request starts before initLayout, so its callback must arrive after initLayout has
        // run, because it writes to headerLayout.
        getShelfDetails(path)

        // With one argument this resolves to the private calculateSpanCount in this class.
        itemCount = calculateSpanCount(resources.configuration.orientation)
        gridLayoutManager = GridLayoutManager(
            requireContext(),
            itemCount
        )

        // Computes the width/height map twice and reads one key from each; !! throws if a key is
        // absent.
        _mWidth = calculateWidthHeight(resources.configuration.orientation, requireContext(), requireActivity())["width"]!!
        _mHeight = calculateWidthHeight(resources.configuration.orientation, requireContext(), requireActivity())["height"]!!

        initLayout()

        return parentLayout
    }

    override fun onClick(p0: View?) {
        val id = p0?.id
        // Only the view with id back reacts; any other id, or a null view, does nothing.
        if (id == R.id.back){
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    override fun subShelfItemClick(url: String, name: String) {

    }

    override fun onLiveItemClick(jsonObject: JSONObject) {

    }

    /**
     * The asset JSON travels as a string under "jsonObject", and the sheet gets this fragment as
     * its AssetMoreInfo, so its more-info action comes back to onAssetMoreInfoClick.
     */
    override fun onAssetItemClickForBottomSheet(jsonObject: JSONObject) {
        val bundle = Bundle()
        bundle.putString("jsonObject", jsonObject.toString())
        val moreInfoBottomSheet = AssetBottomSheet(this)
        moreInfoBottomSheet.arguments = bundle
        moreInfoBottomSheet.show(parentFragmentManager, moreInfoBottomSheet.tag)
    }

    override fun onAssetMoreInfoClick(item_id: String?, jsonObject:JSONObject) {
        // Rejects null, empty and the literal text "null", so no details page opens without a real
        // id.
        if (item_id != null && item_id != "null" && item_id != ""){
            val bundle = bundleOf(
                "item_id" to item_id
            )
            bundle.putString("shelfResponse", jsonObject.toString())

            val newPage = AssetDetailsFragment()

            newPage.arguments = bundle
            val fragmentManager = requireActivity().supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            // add, not replace, keeps this fragment alive underneath, and the named back-stack
            // entry lets Back return here.
            fragmentTransaction.add(R.id.nav_host_fragment_activity_main, newPage, "__DETAILS_FRAGMENT__")
            fragmentTransaction.addToBackStack("__DETAILS_FRAGMENT__")
            fragmentTransaction.commit()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val newSpanCount = calculateSpanCount(newConfig.orientation)
        val map = calculateWidthHeight(newConfig.orientation, requireContext(), requireActivity())

        // Span count changes only when the orientation bucket changes, e.g. a portrait phone going
        // from 3 to 5 in landscape. Before the first onResume, shelfListGrid is null and ?. skips
        // the update.
        if (newSpanCount != itemCount) {
            itemCount = newSpanCount
            shelfListGrid?.spanCount = itemCount
        }

        // Sizes are always pushed and the whole list rebound, even when the span count is
        // unchanged.
        adapter.setScreenDimensions(map["width"]!!, map["height"]!!)
        adapter.notifyDataSetChanged()
    }

    /**
     * Portrait gives 4 columns on a tablet and 3 otherwise; landscape and any other orientation
     * value give 5.
     */
    private fun calculateSpanCount(orientation: Int): Int {
        return when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                if (checkTablet(requireContext())) 4 else 3
            }
            else -> 5
        }
    }

    override fun onResume() {
        super.onResume()

        // The adapter and shelfListGrid are built on the first resume only, so rotation updates
        // reach the ones createGridList attaches when the asset data arrives.
        if (!::adapter.isInitialized) adapter = CustomGridLayoutAdapter(requireContext(), this, false, true)

        // The two-argument call resolves to the imported utility, not the private one-argument
        // version above.
        itemCount = calculateSpanCount(resources.configuration.orientation, requireContext())

        adapter.notifyDataSetChanged()

        if (shelfListGrid == null) shelfListGrid = GridLayoutManager(
            requireContext(),
            itemCount
        )
    }

    override fun onItemClick(item_id: String, jsonObject: JSONObject, assetList: ArrayList<JSONObject>) {

    }

    override fun onItemLongClick(item_id: String, removeId: Boolean, assetList: ArrayList<JSONObject>) {

    }

    override fun onDropDownItemClick(position: Int, name: String) {

    }

    /**
     * Wraps the grid in a container with 10dp left, top and right margins. A View may have only
     * one parent, so addView throws if this runs twice with the same recSubShelf.
     */
    private fun createGridList(recSubShelf: RecyclerView, subLayout: RelativeLayout){
        val recContentLayoutParams = relativeLayoutMatchWrap().apply {
            setMargins(dpToPx(requireContext(), 10), dpToPx(requireContext(), 10), dpToPx(requireContext(), 10), 0)
        }

        val parentLayout = RelativeLayout(requireContext()).apply {
            layoutParams = recContentLayoutParams
        }

        recSubShelf.layoutManager = shelfListGrid
        recSubShelf.adapter = adapter

        parentLayout.addView(recSubShelf)

        subLayout.addView(parentLayout)
    }

    private fun getShelfDetails(url: String) {
        // A new parser instance is created for every request; the result arrives through the
        // returned lambda.
        ShelfDetailsParser().getShelfData(url,  getShelfDetailsCallback())
    }

    private fun getShelfAssetData(url: String) {
        ShelfDetailsParser().getShelfAssetData(url,  getShelfAssetDetailsCallback())
    }

    private fun initLayout(){
        // Created here but added to the screen only in createGridList, once assets exist.
        recSubShelf = RecyclerView(requireContext())

        val recSubShelfParam = relativeLayoutMatchWrap().apply {
            setMargins(dpToPx(requireContext(), 15),dpToPx(requireContext(), 15), 0,0)
        }

        headerLayout = ShelfHeaderLayout(requireContext())
        headerLayout.setResource("", true)
        // The generated id must be set before the BELOW rule below references it, or subLayout
        // would not be placed under the header.
        headerLayout.id = View.generateViewId()
        headerLayout.layoutParams = recSubShelfParam
        headerLayout.backBtnClick {
            requireActivity().supportFragmentManager.popBackStack()
        }

        val param = relativeLayoutMatchMatch().apply {
            addRule(RelativeLayout.BELOW, headerLayout.id)
        }

        subLayout = RelativeLayout(requireContext()).apply {
            layoutParams = param
        }

        parentLayout.addView(headerLayout)
        parentLayout.addView(subLayout)
    }

    /**
     * Hides the progress shown in getShelfDetailsCallback, unless deep linking, where none was
     * shown. A null array leaves the screen with only its header.
     */
    private fun getShelfAssetDetailsCallback(): (JSONArray?) -> Unit {
        return { obj ->
            if (!LinkingConfigUtils.isDeepLinking){
                hideProgress()
            }
            obj?.let {
                // The cast assumes the parser helper returns an ArrayList; any other List type
                // throws ClassCastException.
                shelfListDataResponse = parseJSONToListOfCustomModel(it) as ArrayList<CustomGridLayoutModel>
                // An empty list attaches no grid. isAdded prevents requireContext in
                // createGridList from throwing after the fragment has detached.
                if (shelfListDataResponse.isNotEmpty() && isAdded) {
                    createGridList(recSubShelf, subLayout)
                    adapter.updateList(shelfListDataResponse)
                    adapter.setScreenDimensions(_mWidth, _mHeight)
                }
            }
        }
    }

    private fun getShelfDetailsCallback(): (JSONObject?) -> Unit {
        return { obj ->
            if (obj != null) {
                if (obj.has("name"))
                    // Replaces the empty title that initLayout set.
                    headerLayout.setResource(obj["name"].toString(), true)

                // Without a url there is no second request, so no grid appears. isAdded guards the
                // requireContext call below.
                if (obj.has("url") && isAdded){
                    // Deep links skip the progress indicator and reset the pending link data
                    if (!LinkingConfigUtils.isDeepLinking){
                        showProgress(requireContext())
                    }else{
                        LinkingConfigUtils.clearAllData()
                    }
                    getShelfAssetData(obj["url"].toString())
                }
            }
        }
    }
}

/*
 * Shows one sub-shelf as a grid of assets under a header with the shelf name and a back button,
 * building every view in code. onCreateView reads the url and name arguments and builds the header
 * and an empty content area. On the first pass it fetches the shelf through SubShelfParser, and
 * the companion's handleSubShelfItems stores the parsed list, attaches the RecyclerView and feeds
 * the list to the adapter. onResume creates that adapter and the span count, and
 * onConfigurationChanged updates the columns and item dimensions on rotation. Asset taps open
 * either a bottom sheet or a details fragment, and both get this shelf's name written into the
 * asset JSON.
 */
package com.daldatro.dovechannel.view.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.adapter.CustomGridLayoutAdapter
import com.daldatro.dovechannel.interface_.AppInterface
import com.daldatro.dovechannel.model.CustomGridLayoutModel
import com.daldatro.dovechannel.navigation.NavigationSingleton
import com.daldatro.dovechannel.parser.SubShelfParser
import com.daldatro.dovechannel.utils.AssetBottomSheet
import com.daldatro.dovechannel.utils.calculateSpanCount
import com.daldatro.dovechannel.utils.calculateWidthHeight
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.getDeviceCode
import com.daldatro.dovechannel.utils.hideProgress
import com.daldatro.dovechannel.utils.parseJSONToListOfCustomModel
import com.daldatro.dovechannel.utils.relativeLayoutMatchMatch
import com.daldatro.dovechannel.utils.relativeLayoutMatchWrap
import com.daldatro.dovechannel.utils.showProgress
import com.daldatro.dovechannel.view.LayoutClasses.ShelfHeaderLayout
import org.json.JSONArray
import org.json.JSONObject

class SubShelfFragment : Fragment(), View.OnClickListener, AppInterface,
    AssetBottomSheet.AssetMoreInfo{
    /**
     * Item width and height in pixels from calculateWidthHeight, handed to the adapter once data
     * arrives; the "width" and "height" keys are read with !!, so a missing key throws.
     */
    private var _mWidth = 0
    private var _mHeight = 0
    /**
     * Null until onResume or a view recreation creates it; onConfigurationChanged dereferences it
     * with !!, so it must exist before the first orientation change.
     */
    private var shelfListGrid: GridLayoutManager? = null
    private lateinit var recSubShelf: RecyclerView
    private lateinit var parentLayout: RelativeLayout
    private lateinit var subLayout: RelativeLayout
    private lateinit var adapter: CustomGridLayoutAdapter
    private var rootView: View? = null
    private var url: String = ""
    private var name: String = ""
    private var deviceCode = ""
    /**
     * Grid column count from calculateSpanCount, refreshed in onResume and onConfigurationChanged.
     */
    private var itemCount = 0
    /**
     * Held on the fragment instance rather than the view, so a recreated view can rebuild the grid
     * without fetching again.
     */
    private var shelfListDataResponse = ArrayList<CustomGridLayoutModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            // getString returns null for a missing key and toString turns that into the text
            // "null", which is why the fetch check below also rejects "null".
            url = it.getString("url").toString()
            name = it.getString("name").toString()
        }
        parentLayout = RelativeLayout(requireContext())
        parentLayout.layoutParams = relativeLayoutMatchMatch()
        parentLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black))

        getDataFromLocalStorage()

        _mWidth =
            calculateWidthHeight(resources.configuration.orientation, requireContext(), requireActivity())["width"]!!
        _mHeight =
            calculateWidthHeight(resources.configuration.orientation, requireContext(), requireActivity())["height"]!!
        initLayout()
        // rootView is kept across view recreations, so a recreated view skips the fetch, detaches
        // the old root from its previous parent and rebuilds the grid from the kept list.
        if (rootView == null) {
            rootView = parentLayout
            // An empty or missing url shows no progress indicator and leaves the content area
            // empty.
            if (url != "" && url != "null") {
                showProgress(requireContext())
                getSubShelfItems(url)
            }
        } else {
            Log.d("inside after first time", "")
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
            if (shelfListDataResponse.isNotEmpty()) {
                shelfListGrid = GridLayoutManager(requireContext(), itemCount)
                createGridList(recSubShelf, subLayout)
            }
        }

        return parentLayout
    }

    override fun onResume() {
        super.onResume()
        // The adapter is created once, and the layout manager only while the current list has none,
        // so createGridList must run after onResume and the attached grid keeps its scroll position.
        if (!::adapter.isInitialized) {
            adapter = CustomGridLayoutAdapter(requireContext(), this, false, true)
        }
        // Recomputed on every resume, so a layout manager created below uses the current
        // orientation's column count.
        itemCount = calculateSpanCount(resources.configuration.orientation, requireContext())
        adapter.notifyDataSetChanged()
        if (recSubShelf.layoutManager == null) {
            shelfListGrid = GridLayoutManager(requireContext(), itemCount)
        }
    }


    companion object {
        /**
         * Runs as the parser's callback and assumes onResume has already created the adapter. The
         * list is stored before the view check, so a response that arrives after the view is gone
         * is still kept for the next onCreateView. An empty list attaches no grid.
         */
        private fun handleSubShelfItems(subShelfFragment: SubShelfFragment, jsonResponse: JSONArray?) {
            hideProgress()
            jsonResponse?.let {
                subShelfFragment.shelfListDataResponse =
                    parseJSONToListOfCustomModel(it) as ArrayList<CustomGridLayoutModel>
                if (subShelfFragment.view == null) return
                if (subShelfFragment.shelfListDataResponse.isNotEmpty()) {
                    subShelfFragment.createGridList(subShelfFragment.recSubShelf,subShelfFragment.subLayout)
                    subShelfFragment.adapter.updateList(subShelfFragment.shelfListDataResponse)
                    subShelfFragment.adapter.setScreenDimensions(
                        subShelfFragment._mWidth, subShelfFragment._mHeight
                    )
                }

            }

        }

        /**
         * Backs the header's back button by switching the bottom navigation to home, rather than
         * popping the back stack as onClick does.
         */
        private fun selectHomeNavItem() {
            NavigationSingleton.navView.selectedItemId = R.id.navigation_home

        }
    }

    /**
     * Wraps the RecyclerView in a RelativeLayout with 10dp margins on the left, top and right and
     * none at the bottom, then adds it to the content area under the header. It installs whatever
     * shelfListGrid holds at the time, so that manager must be set first.
     */
    private fun createGridList(recyclerView: RecyclerView, relativeLayout: RelativeLayout) {
        val params = relativeLayoutMatchWrap()
        params.setMargins(dpToPx(requireContext(), 10), dpToPx(requireContext(), 10), dpToPx(requireContext(), 10), 0)
        val rl = RelativeLayout(requireContext())
        rl.layoutParams = params
        recyclerView.layoutManager = shelfListGrid
        recyclerView.adapter = adapter
        rl.addView(recyclerView)
        relativeLayout.addView(rl)
    }


    private fun getDataFromLocalStorage() {
        deviceCode = getDeviceCode()
    }

    private fun getSubShelfItems(shelfUrl: String) {
        SubShelfParser().getSubShelfAssets(shelfUrl) { jsonResponse -> handleSubShelfItems(this, jsonResponse) }
    }
    /**
     * Builds a fresh RecyclerView on each call, so every new view gets its own list. The header
     * gets a generated id because subLayout's BELOW rule needs that id to place the content area
     * beneath it.
     */
    private fun initLayout() {
        // back button and title layout
        recSubShelf= RecyclerView(requireContext())
        val backPressLayout = ShelfHeaderLayout(requireContext())
        val singleItemParams = relativeLayoutMatchWrap()
        singleItemParams.setMargins(dpToPx(requireContext(), 15), dpToPx(requireContext(), 15), 0, 0)
        backPressLayout.setResource(name, true)
        backPressLayout.id = View.generateViewId()
        backPressLayout.layoutParams = singleItemParams
        backPressLayout.backBtnClick { selectHomeNavItem() }
        val params = relativeLayoutMatchMatch()
        params.addRule(RelativeLayout.BELOW, backPressLayout.id)
        subLayout = RelativeLayout(requireContext())
        subLayout.layoutParams = params
        parentLayout.addView(backPressLayout)
        parentLayout.addView(subLayout)
    }



    override fun onClick(p0: View?) {
        // Pops every back stack entry down to and including the one named
        // "__SUB_SHELF_FRAGMENT__", which removes this screen.
        if (p0?.id == R.id.back) {
            requireActivity().supportFragmentManager.popBackStack("__SUB_SHELF_FRAGMENT__", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * Left empty, like the other AppInterface callbacks below, so these events do nothing on this
     * screen.
     */
    override fun onItemClick(item_id: String, jsonObject: JSONObject, assetList: ArrayList<JSONObject>) {

    }

    override fun onDropDownItemClick(position: Int, name: String) {

    }

    override fun onItemLongClick(item_id: String, removeId: Boolean, assetList: ArrayList<JSONObject>) {

    }

    override fun subShelfItemClick(url: String, name: String) {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val columns = calculateSpanCount(newConfig.orientation, requireContext())
        val dimensions = calculateWidthHeight(newConfig.orientation, requireContext(), requireActivity())

        // Only a changed column count touches the layout manager; for example, with 3 columns in
        // portrait and 5 returned for landscape, spanCount becomes 5. Item dimensions are sent
        // again whether or not the count changed.
        if (columns != itemCount) {
            itemCount = columns
            shelfListGrid!!.spanCount = itemCount
        }


        adapter.setScreenDimensions(dimensions["width"]!!, dimensions["height"]!!)
        adapter.notifyDataSetChanged()
    }

    override fun onLiveItemClick(jsonObject: JSONObject) {

    }


    override fun onAssetItemClickForBottomSheet(jsonObject: JSONObject) {
        // The escaped dollar signs give the literal text, so a shelf named Drama yields
        // "Collections__$$__Drama". The bottom sheet receives the whole JSON as a string argument.
        jsonObject.put("shelfName", "Collections__\$\$__$name")
        val args = Bundle()
        args.putString("jsonObject", jsonObject.toString())
        AssetBottomSheet(this).run {
            arguments = args
            show(parentFragmentManager, tag)
        }
    }

    override fun onAssetMoreInfoClick(item_id: String?, jsonObject: JSONObject) {
        // The shelf name is written into the JSON even when the id is then rejected, because the
        // put comes before the id checks.
        jsonObject.put("shelfName", "Collections__\$\$__$name")
        // A null id, an empty one or the text "null" opens nothing.
        item_id?.let { id ->
            if (id != "null" && id != "") {
                val bundle = bundleOf(
                    "item_id" to id
                )
                bundle.putString("shelfResponse", jsonObject.toString())
                val detailsFragment = AssetDetailsFragment().apply {
                    arguments = bundle
                }
                val fragmentTransaction =
                    requireActivity().supportFragmentManager.beginTransaction()
                // add rather than replace keeps this fragment under the details screen, and the
                // named back stack entry lets back return to it.
                fragmentTransaction.add(
                    R.id.nav_host_fragment_activity_main,
                    detailsFragment,
                    "__DETAILS_FRAGMENT__"
                )
                fragmentTransaction.addToBackStack("__DETAILS_FRAGMENT__")
                fragmentTransaction.commit()
            }
        }
    }

}

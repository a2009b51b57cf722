/*
 * Shows one channel's page. onCreate reads the logo, navigation URL and name from the arguments,
 * builds the header and a scrolling strip list in code, shows progress and asks
 * ChannelNavigationParser for the channel's navigation. The reply's subCategories array is parsed
 * with Gson into shelf models, and every shelf except promo ones goes to the strip list; progress
 * is hidden once a reply arrives, whatever it holds. onCreateView only hangs this prebuilt page
 * into the binding's root, so the same views are reattached after a destroyed view. Clicks come
 * back through the adapter interfaces and open a sub-shelf, the details page, a bottom sheet or
 * playback.
 */
package com.daldatro.dovechannel.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.adapter.CustomShelfButtonAdapter
import com.daldatro.dovechannel.adapter.StripViewContinueShelfListAdapter
import com.daldatro.dovechannel.adapter.StripViewShelfListAdapter
import com.daldatro.dovechannel.databinding.FragmentChannelBinding
import com.daldatro.dovechannel.model.Btn
import com.daldatro.dovechannel.model.HomeShelfResponse
import com.daldatro.dovechannel.model.HomeShowsMovieResponseModel
import com.daldatro.dovechannel.navigation.NavigationSingleton
import com.daldatro.dovechannel.parser.ChannelNavigationParser
import com.daldatro.dovechannel.parser.PostGetPlayVideoParser
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AssetBottomSheet
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.hideProgress
import com.daldatro.dovechannel.utils.relativeLayoutBelowAlign
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign
import com.daldatro.dovechannel.utils.showProgress
import com.daldatro.dovechannel.view.LayoutClasses.ChannelHeaderLayout
import com.daldatro.dovechannel.view.LayoutClasses.StripViewListLayout
import org.json.JSONObject

/**
 * One channel's page, opened from the home channel strip with the arguments logo_url, nav_url and
 * channel_name. The shelves come from the channel's own navigation URL and are shown with the same
 * strip list as the home page.
 */
class ChannelFragment : Fragment(),
    StripViewShelfListAdapter.ShelfComponentClick, CustomShelfButtonAdapter.ActionButtonClick,
    StripViewContinueShelfListAdapter.ContinueShelfComponentClick, AssetBottomSheet.AssetMoreInfo {

    /**
     * Set in onCreateView and cleared in onDestroyView; the page views below are held on their own
     * and outlive it.
     */
    private var binding: FragmentChannelBinding? = null

    //dynamic views
    private lateinit var parentLayout: RelativeLayout
    /**
     * Created by createParentLayout during onCreate; onCreateView and handleApiResponse rely on
     * that having run first.
     */
    private lateinit var channelHeaderLayout: ChannelHeaderLayout
    private lateinit var nestedScrollView: NestedScrollView
    private lateinit var stripViewListLayout: StripViewListLayout

    //strings
    private var logoUrl = ""
    /**
     * Empty when the argument is missing; it is passed to the parser as it stands.
     */
    private var navUrl = ""
    private var channelName = ""

    //Objects
    private var shelfList: ArrayList<HomeShowsMovieResponseModel> = ArrayList()

    /**
     * A missing argument becomes an empty string, so later code never sees null here. This must
     * run before createParentLayout, which uses logoUrl.
     */
    private fun readArguments() {
        logoUrl = arguments?.getString("logo_url") ?: ""
        navUrl = arguments?.getString("nav_url") ?: ""
        channelName = arguments?.getString("channel_name") ?: ""
    }

    /**
     * Pops the activity's fragment back stack, not a child manager of this fragment.
     */
    private fun onBackClicked() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * Hides the progress shown in onCreate once the channel answered with its shelves, even when there are none.
     */
    private fun onShelfCountLoaded(count: Int?) {
        // Null or negative counts leave the progress up. The handler only passes array lengths,
        // which are 0 or more, so a reply with an empty subCategories array still hides it.
        if (count != null && count >= 0) {
            hideProgress()
        }
    }

    /**
     * The callback gets the number of shelves in the reply. A null reply or one without
     * subCategories never reaches it and hides progress in handleApiResponse instead.
     */
    private fun getApiResponse(callback: (Int) -> Unit) {
        ChannelNavigationParser().callChannelNavigationParser(navUrl) { handleApiResponse(callback, it) }
    }

    /**
     * The parameter named it is the parsed reply, null when there was none. Example: four
     * subCategories, one of type JTV_PROMO, give a shelfList of four, a callback count of four and
     * three strips.
     */
    private fun handleApiResponse(callback: (Int) -> Unit, it: JSONObject?) {
        if (it == null) {
            hideProgress()
            return
        }
        if (it.has("subCategories")) {
            val getResponse = it.getJSONArray("subCategories")
            val gson = GsonBuilder().create()
            // Replaces any earlier list; promo shelves are kept here and only filtered out for
            // display.
            shelfList = gson.fromJson(
                getResponse.toString(),
                Array<HomeShowsMovieResponseModel>::class.java
            ).toList().toCollection(ArrayList())
            // The count is the raw array length, taken before the promo filter and before the
            // strips are filled.
            callback(getResponse.length())
            // Promo shelves have no promo area on this page; the strips show every other shelf.
            stripViewListLayout.setResource(shelfList.filter { shelf -> shelf.type != "JTV_PROMO" }
                .toCollection(ArrayList()))
        } else {
            hideProgress()
        }
    }

    /**
     * Builds the whole page with no view parent yet: a header with the logo and back button, then
     * a scroll view placed below the header, holding the strip list. The header's generated id
     * must be set before relativeLayoutBelowAlign refers to it.
     */
    private fun createParentLayout() {
        parentLayout = RelativeLayout(requireContext())
        parentLayout.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        parentLayout.setBackgroundResource(R.color.appBackground)

        channelHeaderLayout = ChannelHeaderLayout(requireContext())
        channelHeaderLayout.id = View.generateViewId()
        channelHeaderLayout.setResource(logoUrl)
        channelHeaderLayout.backBtnClick { onBackClicked() }
        parentLayout.addView(channelHeaderLayout)

        nestedScrollView = NestedScrollView(requireContext())
        nestedScrollView.overScrollMode = View.OVER_SCROLL_NEVER
        parentLayout.addView(
            relativeLayoutBelowAlign(
                requireContext(), channelHeaderLayout.id, nestedScrollView,
                MATCH_PARENT, MATCH_PARENT, 0, 0, 0, 0, 0, 0, 10, 0
            )
        )

        // This fragment is passed as the shelf, action-button and continue-shelf listener, which
        // is why it implements those interfaces.
        stripViewListLayout = StripViewListLayout(requireContext(), this, this, this)
        nestedScrollView.addView(
            relativeLayoutNoAlign(requireContext(), stripViewListLayout, MATCH_PARENT, WRAP_CONTENT, 0, 0, 0, 0, 0, 0, 0, 0)
        )
    }

    /**
     * Opens the details page only for a non-empty id that is not the literal text null; any other
     * id makes the click do nothing. The details fragment is added on top of this page rather than
     * replacing it, and AppController's navCategory is set to this channel's name first.
     */
    private fun navigateToDetailsPage(itemId: String?, shelfResponse: String) {
        if (itemId != null && itemId != "null" && itemId != "") {
            val assetsBundle = Bundle()
            assetsBundle.putString("item_id", itemId)
            assetsBundle.putString("shelfResponse", shelfResponse)
            AppController.getInstance()!!.navCategory = channelName
            val fragment = AssetDetailsFragment()
            fragment.arguments = assetsBundle
            val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
            fragmentManager.beginTransaction()
                .add(R.id.nav_host_fragment_activity_main, fragment, "__DETAILS_FRAGMENT__")
                .addToBackStack("__DETAILS_FRAGMENT__")
                .commit()
        }
    }

    /**
     * Tablets go straight to the details page. Phones get a bottom sheet holding the serialized
     * item, and its more-info click returns through onAssetMoreInfoClick to navigateToDetailsPage.
     */
    private fun openAsset(homeShelfResponse: HomeShelfResponse) {
        val jsonObject = Gson().toJson(homeShelfResponse)
        if (checkTablet(requireContext())) {
            navigateToDetailsPage(homeShelfResponse.itemId, jsonObject)
        } else {
            val bundle = Bundle()
            AppController.getInstance()!!.navCategory = channelName
            bundle.putString("jsonObject", jsonObject)
            val assetBottomSheet = AssetBottomSheet(this)
            assetBottomSheet.arguments = bundle
            assetBottomSheet.show(parentFragmentManager, assetBottomSheet.tag)
        }
    }

    /**
     * Order matters: arguments first, because the layout uses logoUrl and the request uses navUrl;
     * the layout before the request, because the reply fills stripViewListLayout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
        createParentLayout()
        showProgress(requireContext())
        getApiResponse { onShelfCountLoaded(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding's root frame hosts the page built in onCreate.
        val channelBinding = FragmentChannelBinding.inflate(inflater, container, false)
        (parentLayout.parent as? ViewGroup)?.removeView(parentLayout)
        // A recreated view reuses the same parentLayout, so the line above first removes it from
        // an old root it may still hang in; addView throws for a view that already has a parent.
        channelBinding.root.addView(parentLayout)
        binding = channelBinding
        return channelBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The page views stay built and are hung into the next binding's root.
        binding = null
    }

    override fun onShelfItemClick(homeShelfResponse: HomeShelfResponse) {
        // JTV_SHELVE items are shelves of their own and open the sub-shelf page by URL and name;
        // one without a URL does nothing. Every other type is treated as an asset.
        if (homeShelfResponse.shelfType == "JTV_SHELVE") {
            if (homeShelfResponse.url != null && homeShelfResponse.url != "") {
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
            openAsset(homeShelfResponse)
        }
    }

    /**
     * Continue-watching items always open as assets, whatever their shelf type.
     */
    override fun onContinueShelfItemClick(homeShelfResponse: HomeShelfResponse) {
        openAsset(homeShelfResponse)
    }

    override fun onAssetMoreInfoClick(item_id: String?, jsonObject: JSONObject) {
        navigateToDetailsPage(item_id, jsonObject.toString())
    }

    /**
     * A button without an action link does nothing. The boolean passed to the play-video call is
     * true only for trailers.
     */
    override fun onClickAction(actionButtonModel: Btn) {
        val actionLink: String = actionButtonModel.getActionLink() ?: return
        // Video and trailer buttons carry an item id; other actions are not offered on a channel
        // page.
        val postGetPlayVideo = JSONObject()
        postGetPlayVideo.put("item_id", actionLink)
        when (actionButtonModel.getActionType()) {
            "video" -> PostGetPlayVideoParser(requireContext()).callGetPlayVideoApi(postGetPlayVideo, false)
            "trailer" -> PostGetPlayVideoParser(requireContext()).callGetPlayVideoApi(postGetPlayVideo, true)
        }
    }
}

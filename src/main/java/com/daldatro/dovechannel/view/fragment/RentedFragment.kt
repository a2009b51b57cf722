/*
 * Shows the user's rented items as a grid, or a prompt to register when no user name is stored.
 * onCreateView locks the navigation drawer, builds a root RelativeLayout in code, measures the
 * screen and calls initLayout. initLayout adds a header and a middle container, then either
 * fetches the rent list or shows the registration prompt. The fetched JSON array becomes grid
 * models for a CustomGridLayoutAdapter, and their item ids are mirrored into
 * AppUtils.rentedListData; an empty result shows a no-data message instead. The adapter and
 * GridLayoutManager are built in onResume, onConfigurationChanged refits the grid, and item taps
 * open AssetDetailsFragment or an AssetBottomSheet.
 */
package com.daldatro.dovechannel.view.fragment

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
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
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.adapter.CustomGridLayoutAdapter
import com.daldatro.dovechannel.component.CustomButtonComponent.CustomButtonWithoutGradient
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomMidTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.interface_.AppInterface
import com.daldatro.dovechannel.model.CustomGridLayoutModel
import com.daldatro.dovechannel.navigation.NavigationSingleton
import com.daldatro.dovechannel.parser.RentListParser
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.AppUtils
import com.daldatro.dovechannel.utils.AssetBottomSheet
import com.daldatro.dovechannel.utils.AssetBottomSheet.AssetMoreInfo
import com.daldatro.dovechannel.utils.SharedPreferencesUtil
import com.daldatro.dovechannel.utils.calculateSpanCount
import com.daldatro.dovechannel.utils.calculateWidthHeight
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.hideProgress
import com.daldatro.dovechannel.utils.parseJSONToListOfCustomModel
import com.daldatro.dovechannel.utils.relativeLayoutMatchMatch
import com.daldatro.dovechannel.utils.relativeLayoutMatchWrap
import com.daldatro.dovechannel.utils.relativeLayoutWrapWrap
import com.daldatro.dovechannel.utils.showProgress
import com.daldatro.dovechannel.view.LayoutClasses.HeaderGridLayout
import com.daldatro.dovechannel.view.activity.RegistrationActivity
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList

class RentedFragment : Fragment(), View.OnClickListener, AppInterface, AssetMoreInfo {
    /**
     * Number of grid columns from calculateSpanCount; onConfigurationChanged compares against it
     * so the layout manager is only touched when the count really changes.
     */
    private var itemCount = 0
    /**
     * Screen width and height captured in onCreateView and handed to the adapter on the first
     * load; later orientation changes pass fresh values directly instead of updating these.
     */
    private var _mWidth = 0
    private var _mHeight = 0
    /**
     * Used only as a gate: the list is fetched only when this is non-null, not the text "null" and
     * not empty, and the value itself is never passed to the parser.
     */
    private var rentedUrl: String? = ""
    private lateinit var adapter: CustomGridLayoutAdapter
    private lateinit var recRentedlist: RecyclerView
    /**
     * Stays null until onResume creates it, and createGridList and onConfigurationChanged both
     * rely on that having happened.
     */
    private var rentedListGrid: GridLayoutManager? = null
    /**
     * Last parsed response, kept so onConfigurationChanged can rebind the same items with new
     * dimensions without fetching again.
     */
    private var rentedListDataResponse = arrayListOf<CustomGridLayoutModel>()
    private lateinit var parentLayout: RelativeLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Locked closed so the side drawer cannot be swiped open while this screen is shown.
        NavigationSingleton.drawer_layout.setDrawerLockMode(
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        )
        rentedUrl = AppController.getInstance()!!.rentedUrl
        parentLayout = RelativeLayout(requireContext())
        parentLayout.layoutParams = relativeLayoutMatchMatch()
        parentLayout.background = ContextCompat.getDrawable(
            requireContext(), R.drawable.mobile_background_gradient
        )
        // calculateWidthHeight returns a map keyed "width" and "height"; the !! throws if the key
        // is absent.
        _mWidth = calculateWidthHeight(
            resources.configuration.orientation, requireContext(), requireActivity()
        )["width"]!!.toInt()
        _mHeight = calculateWidthHeight(
            resources.configuration.orientation, requireContext(), requireActivity()
        )["height"]!!.toInt()
        initLayout()
        return parentLayout
    }

    private fun initLayout() {
        val _context: Context = requireContext()

        val tabObject = checkTablet(requireContext())
        val orientation = resources.configuration.orientation

        recRentedlist = RecyclerView(_context)

        val headerLayouParam = relativeLayoutMatchWrap()
        headerLayouParam.setMargins(requireContext().dpToPx(15), requireContext().dpToPx(15), 0, 0)
        // The header's back button leads to goToBack, which also resets the bottom navigation to
        // home.
        val headerView = HeaderGridLayout(_context)
        headerView.setResource("Rented", "", "", true)
        // The id must exist before the BELOW rule below reads it; an unset id would not anchor the
        // middle layout under the header.
        headerView.id = View.generateViewId()
        headerView.layoutParams = headerLayouParam
        headerView.backBtnClick { goToBack() }

        val subLayout = relativeLayoutMatchMatch()
        subLayout.addRule(RelativeLayout.BELOW, headerView.id)

        val middleLayout = RelativeLayout(_context)
        middleLayout.layoutParams = subLayout

        parentLayout.addView(headerView)

        val sharedPreferencesUtil = SharedPreferencesUtil()
        val userMap = sharedPreferencesUtil.getUser(requireContext())!!
        // A stored "username" is what counts as signed in. A signed-in user with an unusable
        // rentedUrl gets an empty middle area with neither list nor message.
        if (userMap["username"] != null) {
            if (rentedUrl != null && rentedUrl != "null" && rentedUrl != "") {
                callRentedListData(middleLayout)
            }
        } else {
            getSignUpLayout(_context, middleLayout, headerView)
        }
        // Added after the header, and filled later by the asynchronous response, so the grid or
        // no-data view appears once the fetch returns.
        parentLayout.addView(middleLayout)
    }


    private fun callRentedListData(subLayout: RelativeLayout) {
        // The spinner stays up until handleRentedListResponse runs, whatever the response.
        showProgress(requireContext())
        val rentListParser = RentListParser()
        rentListParser.getRentList { response -> handleRentedListResponse(subLayout, response) }
    }

    /**
     * hideProgress runs before the attached check so the spinner is cleared even if the user has
     * left the screen. A null response draws nothing and leaves AppUtils.rentedListData as it was.
     */
    private fun handleRentedListResponse(subLayout: RelativeLayout, response: JSONArray?) {
        hideProgress()
        if (!isAdded || view == null) return
        response?.let {
            // Copied into a fresh ArrayList so the stored list is independent of the parser's
            // result; a null parse becomes an empty list and falls to the no-data branch.
            rentedListDataResponse = ArrayList(parseJSONToListOfCustomModel(it) ?: emptyList())
            if (rentedListDataResponse.isNotEmpty()) {
                // Relies on adapter and rentedListGrid from onResume being set by the time the
                // response arrives.
                createGridList(recRentedlist, subLayout)
                adapter.updateList(rentedListDataResponse)
                adapter.setScreenDimensions(_mWidth, _mHeight)
                // Cleared before refilling so the shared id list mirrors only this response; for
                // example, three rented items leave exactly three ids. A null itemId throws at the
                // !! below.
                AppUtils.rentedListData.clear()
                for (i in rentedListDataResponse.indices) {
                    AppUtils.rentedListData.add(rentedListDataResponse[i].itemId!!)
                }
            } else {
                AppUtils.rentedListData.clear()
                createNoDataFoundLayout(subLayout)
            }
        }
    }

    /**
     * Named match-wrap but uses match-match params; the 10 margins here are raw pixels, not dp.
     */
    private fun createNoDataFoundLayout(subLayout: RelativeLayout) {
        val matchWrapLayout = relativeLayoutMatchMatch()
        matchWrapLayout.setMargins(10, 10, 10, 10)
        val middleLayout = RelativeLayout(requireContext())
        middleLayout.gravity = Gravity.CENTER
        middleLayout.layoutParams = matchWrapLayout

        val wrapLayout = relativeLayoutMatchWrap()
        val imageView = ImageView(requireContext())
        imageView.id = View.generateViewId()
        imageView.setImageResource(R.drawable.no_data_found_cineverse)
        imageView.layoutParams = wrapLayout

        middleLayout.addView(imageView)

        val textMessage = relativeLayoutMatchWrap()
        textMessage.setMargins(requireContext().dpToPx(0), requireContext().dpToPx(10), requireContext().dpToPx(0), requireContext().dpToPx(0))
        // Places the message under the image, which needs the generated image id set above.
        textMessage.addRule(RelativeLayout.BELOW, imageView.id)

        val messageTextView = CustomSmallTextView(requireContext())
        messageTextView.id = View.generateViewId()
        messageTextView.setResource(messageTextView.resources.getString(R.string.NO_DATA_FOUND_RENTED),
            R.color.white, AppStyle.openSansRegular)
        messageTextView.gravity = Gravity.CENTER
        messageTextView.layoutParams = textMessage

        middleLayout.addView(messageTextView)

        subLayout.addView(middleLayout)
    }

    /**
     * Built when no user name is stored; the button sends the user to RegistrationActivity.
     */
    private fun getSignUpLayout(
        _context: Context,
        subLayout: RelativeLayout,
        header: HeaderGridLayout
    ) {
        val matchWrapLayout = relativeLayoutMatchMatch()
        matchWrapLayout.setMargins(10, 10, 10, 10)
        val middleLayout = RelativeLayout(_context)
        middleLayout.gravity = Gravity.CENTER
        middleLayout.layoutParams = matchWrapLayout

        val wrapLayout = relativeLayoutMatchWrap()
        wrapLayout.setMargins(0, 0, 0, 0)
        val textView = CustomMidTextView(_context)
        textView.id = View.generateViewId()
        textView.setResource(textView.resources.getString(R.string.TO_AVAIL_FEATURE), R.color.white,
            AppStyle.openSansBold)
        textView.gravity = Gravity.CENTER
        textView.layoutParams = wrapLayout
        middleLayout.addView(textView)

        val headingParam = relativeLayoutMatchWrap()
        headingParam.setMargins(_context.dpToPx(0), _context.dpToPx(10), _context.dpToPx(0), _context.dpToPx(0))
        headingParam.addRule(RelativeLayout.BELOW, textView.id)
        val headingTextView = CustomSmallTextView(_context)
        headingTextView.id = View.generateViewId()
        headingTextView.setResource(
            headingTextView.resources.getString(R.string.YOU_NEED_TO),
            R.color.white, AppStyle.openSansMedium
        )
        headingTextView.gravity = Gravity.CENTER
        headingTextView.layoutParams = headingParam
        middleLayout.addView(headingTextView)

        // The 90 dp side margins and horizontal centring keep the button narrower than the message
        // text above it.
        val buttonParam = relativeLayoutWrapWrap()
        buttonParam.addRule(RelativeLayout.BELOW, headingTextView.id)
        buttonParam.addRule(RelativeLayout.CENTER_HORIZONTAL)
        buttonParam.setMargins(
            _context.dpToPx(90),
            _context.dpToPx(25),
            _context.dpToPx(90),
            0
        )
        val registerBtn = CustomButtonWithoutGradient(_context)
        registerBtn.setResource(
            R.string.OKAY,
            R.color.black,
            AppStyle.openSansBold
        )
        registerBtn.text = registerBtn.resources.getString(R.string.OKAY)
        registerBtn.gravity = Gravity.CENTER
        registerBtn.layoutParams = buttonParam
        registerBtn.setWidth(R.dimen.dimen_20dp)
        registerBtn.setOnClickListener {
            val intent = Intent(
                requireActivity(), RegistrationActivity::class.java
            )
            startActivity(intent)
        }

        middleLayout.addView(registerBtn)
        subLayout.addView(middleLayout)
    }

    /**
     * Wraps the single RecyclerView created in initLayout in its own container with 10 dp margins;
     * it assumes onResume has already supplied the layout manager and adapter.
     */
    private fun createGridList(recRentedlist: RecyclerView, subLayout: RelativeLayout) {
        val recRentedListParam = relativeLayoutMatchWrap()
        recRentedListParam.setMargins(
            requireContext().dpToPx(10), requireContext().dpToPx(10),
            requireContext().dpToPx(10), 0
        )
        val recRentedListParent = RelativeLayout(requireContext())
        recRentedListParent.layoutParams = recRentedListParam
        recRentedlist.layoutManager = rentedListGrid
        recRentedlist.adapter = adapter
        recRentedListParent.addView(recRentedlist)
        subLayout.addView(recRentedListParent)
    }

    /**
     * Pops this screen and selects the home item so the bottom navigation matches what is shown
     * next.
     */
    private fun goToBack() {
        requireActivity().supportFragmentManager.popBackStack()
        NavigationSingleton.navView.selectedItemId = R.id.navigation_home
    }


    /**
     * A new adapter and layout manager are built on every resume, with the column count taken from
     * the current orientation.
     */
    override fun onResume() {
        super.onResume()
        adapter = CustomGridLayoutAdapter(requireContext(), this, false, true)
        itemCount = calculateSpanCount(
            resources.configuration.orientation,
            requireContext()
        )
        adapter.notifyDataSetChanged()
        rentedListGrid = GridLayoutManager(requireContext(), itemCount)
    }

    /**
     * Only called while this fragment exists across the change; it refits the existing grid
     * instead of rebuilding the view.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val newItemCount = calculateSpanCount(
            newConfig.orientation, requireContext(),
        )
        val calculateHeightWidth = calculateWidthHeight(
            newConfig.orientation, requireContext(), requireActivity()
        )

        // For instance, if the count goes from 3 to 5 columns, the existing layout manager's
        // spanCount is updated in place; equal counts skip this.
        if (newItemCount != itemCount) {
            itemCount = newItemCount
            rentedListGrid!!.spanCount = itemCount
        }

        // With no stored items there is no grid to refit, so nothing else happens.
        if (rentedListDataResponse.isNotEmpty()) {
            adapter.updateList(rentedListDataResponse)
            adapter.setScreenDimensions(calculateHeightWidth["width"]!!.toInt(),
                calculateHeightWidth["height"]!!.toInt())
            adapter.notifyDataSetChanged()
            // Reassigning the adapter makes the RecyclerView rebind every item with the new
            // dimensions.
            recRentedlist.adapter = adapter
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
            }
        }
    }

    /**
     * Rejects empty ids and the text "null". The details screen is added over this one, not
     * swapped in, so popping the back stack returns here; navCategory "rented" is set first so the
     * details screen can tell where it came from.
     */
    override fun onItemClick(item_id: String, jsonObject: JSONObject, assetList: ArrayList<JSONObject>) {
        if (item_id != "null" && item_id != "") {
            val assetBundle = bundleOf("item_id" to item_id)
            assetBundle.putString("shelfResponse", jsonObject.toString())
            AppController.getInstance()!!.navCategory = "rented"
            val fragment = AssetDetailsFragment()
            fragment.arguments = assetBundle
            val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
            fragmentManager.beginTransaction().addToBackStack("__DETAILS_FRAGMENT__").add(
                R.id.nav_host_fragment_activity_main,
                fragment,
                "__DETAILS_FRAGMENT__"
            ).commit()
        }
    }

    override fun onItemLongClick(item_id: String, removeId: Boolean, assetList: ArrayList<JSONObject>) {

    }

    override fun onDropDownItemClick(position: Int, name: String) {

    }

    /**
     * The asset JSON travels as a string under "jsonObject", and this fragment is passed as the
     * AssetMoreInfo listener, so "more info" in the sheet comes back to onAssetMoreInfoClick.
     */
    override fun onAssetItemClickForBottomSheet(jsonObject: JSONObject) {
        val assetBundle = Bundle()
        assetBundle.putString("jsonObject", jsonObject.toString())
        val assetBottomSheet = AssetBottomSheet(this)
        assetBottomSheet.arguments = assetBundle
        assetBottomSheet.show(parentFragmentManager, assetBottomSheet.tag)
    }

    /**
     * Same navigation as onItemClick, but this id may also be null, which is rejected along with
     * empty and "null".
     */
    override fun onAssetMoreInfoClick(item_id: String?, jsonObject: JSONObject) {
        if (item_id != null && item_id != "null" && item_id != "") {
            val assetBundle = bundleOf("item_id" to item_id)
            assetBundle.putString("shelfResponse", jsonObject.toString())
            AppController.getInstance()!!.navCategory = "rented"
            val fragment = AssetDetailsFragment()
            fragment.arguments = assetBundle
            val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
            fragmentManager.beginTransaction().addToBackStack("__DETAILS_FRAGMENT__").add(
                R.id.nav_host_fragment_activity_main,
                fragment,
                "__DETAILS_FRAGMENT__"
            ).commit()
        }
    }

    override fun onLiveItemClick(jsonObject: JSONObject) {

    }

    override fun subShelfItemClick(url: String, name: String) {

    }
}

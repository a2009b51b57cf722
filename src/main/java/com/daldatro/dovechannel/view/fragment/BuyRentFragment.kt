/*
 * Lists a title's buy and rent offers, with a header built in onCreate from the AssetDetailsModel
 * argument. The price request's JSON is parsed with Gson into BuyRentDataModel. BuyRentTabLayout
 * is added only when both offer lists are present; otherwise a message is shown. Choosing a
 * product forwards the model, the product and the tab type to ConfirmPayFragment. A
 * "purchase_state" result from there closes this page.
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
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.adapter.BuyRentProductListAdapter
import com.daldatro.dovechannel.component.CustomButtonComponent.CustomBackButton
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomLargeTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.databinding.FragmentBuyRentBinding
import com.daldatro.dovechannel.model.AssetDetailsModel
import com.daldatro.dovechannel.model.BuyRentDataModel
import com.daldatro.dovechannel.model.Product
import com.daldatro.dovechannel.parser.CallPriceInfoParser
import com.daldatro.dovechannel.utils.hideProgress
import com.daldatro.dovechannel.utils.relativeLayoutBelowAlign
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign
import com.daldatro.dovechannel.utils.showProgress
import com.daldatro.dovechannel.view.LayoutClasses.BuyRentAssetGenreLayout
import com.daldatro.dovechannel.view.LayoutClasses.BuyRentTabLayout
import org.json.JSONObject

/**
 * Lists the buy and rent offers of one title (arguments item_id and assetDetails, the details
 * page's AssetDetailsModel). Choosing an offer opens ConfirmPayFragment; once a purchase went
 * through there, this page closes too.
 */
class BuyRentFragment : Fragment(), BuyRentProductListAdapter.ProductClick {

    /**
     * Non-null only while a view exists; onPlansLoaded tests it before touching views.
     */
    private var binding: FragmentBuyRentBinding? = null

    //dynamic views
    private lateinit var parentLayout: RelativeLayout
    private lateinit var backButton: CustomBackButton
    private lateinit var nestedScrollView: NestedScrollView
    private lateinit var contentLayout: RelativeLayout
    private lateinit var titleText: CustomLargeTextView
    private lateinit var assetGenreLayout: BuyRentAssetGenreLayout
    private lateinit var messageText: CustomSmallTextView
    /**
     * Null until offers arrive; onClickProduct reads the selected tab type from it.
     */
    private var buyRentTabLayout: BuyRentTabLayout? = null

    //Objects
    private var itemId = ""
    /**
     * An empty model remains when the argument is missing or of another type.
     */
    private var assetDetailsModel = AssetDetailsModel()

    private fun readArguments() {
        itemId = arguments?.getString("item_id") ?: ""
        val details = arguments?.getSerializable("assetDetails")
        // The "is" check both casts the Serializable and ignores anything that isn't an
        // AssetDetailsModel.
        if (details is AssetDetailsModel) {
            assetDetailsModel = details
        }
    }

    private fun onBackButtonClicked() {
        // Pops only the newest back stack entry.
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * True once ConfirmPayFragment granted the title; the offers are then stale, so the page
     * closes and the details page (told separately) shows the title as playable.
     */
    private fun onPurchaseStateChanged(isPurchased: Boolean?) {
        if (isPurchased == true) {
            // The inclusive pop also removes everything added after this page, such as
            // ConfirmPayFragment, and returns to the details page.
            requireActivity().supportFragmentManager.popBackStack(
                "__BUY_RENT_FRAGMENT__",
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    private fun getPriceInfo() {
        showProgress(requireContext())
        // The progress shown here is hidden first thing in onPlansLoaded.
        CallPriceInfoParser().callGetPriceInfo(itemId) { onPlansLoaded(it) }
    }

    /**
     * A null response or a Gson failure leaves buyRentModel null, which leads to the message
     * branch.
     */
    private fun onPlansLoaded(response: JSONObject?) {
        hideProgress()
        if (binding == null && !isAdded) return
        val buyRentModel: BuyRentDataModel? = if (response != null) {
            try {
                Gson().fromJson(response.toString(), BuyRentDataModel::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else null

        val priceInfo = buyRentModel?.priceInfo
        // The tab layout reads both lists, so it is only built when the server sent both.
        if (buyRentModel != null && priceInfo?.est != null && priceInfo.ivod != null) {
            messageText.visibility = View.GONE
            buyRentTabLayout = BuyRentTabLayout(
                requireContext(),
                buyRentModel,
                assetDetailsModel.getType().toString(),
                this
            )
            // A generated id gives the tab layout an id, since RelativeLayout rules refer to views
            // by id.
            buyRentTabLayout!!.id = View.generateViewId()
            contentLayout.addView(
                relativeLayoutBelowAlign(
                    requireContext(), messageText.id, buyRentTabLayout!!,
                    MATCH_PARENT, WRAP_CONTENT, 0, 0, 0, 0, 15, 15, 15, 0
                )
            )
        } else {
            // Example: a null message, an empty one, or the literal "null" shows no_offers_text
            // instead.
            val message = buyRentModel?.message?.toString()
            messageText.setResource(
                if (message.isNullOrEmpty() || message == "null") getString(R.string.no_offers_text) else message,
                R.color.white
            )
            messageText.visibility = View.VISIBLE
        }
    }

    /**
     * Builds a vertical chain with RelativeLayout below rules: back button, then scroll view;
     * inside it, title, genre line and message text. Each anchor gets a generated id before a
     * later view refers to it.
     */
    private fun createParentLayout() {
        parentLayout = RelativeLayout(requireContext())
        parentLayout.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // dark: the year, length and genre line and the tab labels are drawn in white
        parentLayout.setBackgroundResource(R.color.appBlack)

        backButton = CustomBackButton(requireContext())
        backButton.id = View.generateViewId()
        backButton.setOnClickListener { onBackButtonClicked() }
        parentLayout.addView(
            relativeLayoutNoAlign(requireContext(), backButton, WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 15, 0, 15, 0)
        )

        nestedScrollView = NestedScrollView(requireContext())
        parentLayout.addView(
            relativeLayoutBelowAlign(
                requireContext(), backButton.id, nestedScrollView,
                MATCH_PARENT, MATCH_PARENT, 0, 0, 0, 0, 0, 0, 10, 0
            )
        )
        contentLayout = RelativeLayout(requireContext())
        nestedScrollView.addView(
            relativeLayoutNoAlign(requireContext(), contentLayout, MATCH_PARENT, WRAP_CONTENT, 0, 0, 0, 0, 0, 0, 0, 0)
        )

        titleText = CustomLargeTextView(requireContext())
        titleText.id = View.generateViewId()
        // Filled from the argument model once; it isn't updated after creation.
        titleText.setResource(assetDetailsModel.getTitle().toString(), R.color.white, R.font.open_sans_bold)
        contentLayout.addView(
            relativeLayoutNoAlign(requireContext(), titleText, WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 15, 15, 0, 0)
        )

        assetGenreLayout = BuyRentAssetGenreLayout(requireContext())
        assetGenreLayout.id = View.generateViewId()
        assetGenreLayout.parseGenres(
            assetDetailsModel.getGenres() ?: "",
            (assetDetailsModel.getDuration() ?: 0).toString(),
            assetDetailsModel.getPubYear() ?: ""
        )
        contentLayout.addView(
            relativeLayoutBelowAlign(
                requireContext(), titleText.id, assetGenreLayout,
                WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 15, 15, 10, 0
            )
        )

        messageText = CustomSmallTextView(requireContext())
        messageText.id = View.generateViewId()
        messageText.visibility = View.GONE
        contentLayout.addView(
            relativeLayoutBelowAlign(
                requireContext(), assetGenreLayout.id, messageText,
                WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 15, 15, 20, 0
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
        createParentLayout()
        // ConfirmPayFragment reports a granted purchase under this key.
        parentFragmentManager.setFragmentResultListener("purchase_state", this) { _, bundle ->
            onPurchaseStateChanged(bundle.getBoolean("isPurchased"))
        }
        // Runs after createParentLayout, because onPlansLoaded adds to contentLayout and
        // messageText.
        getPriceInfo()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val buyRentBinding = FragmentBuyRentBinding.inflate(inflater, container, false)
        (parentLayout.parent as? ViewGroup)?.removeView(parentLayout)
        buyRentBinding.root.addView(parentLayout)
        binding = buyRentBinding
        return buyRentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Forwards the title, the model and the chosen product (as Gson JSON) with its season number,
     * purchase type and description to ConfirmPayFragment.
     */
    override fun onClickProduct(product: Product, seasonNo: Int, purchaseType: String, buyRentDescription: String) {
        val bundle = Bundle()
        bundle.putString("item_id", itemId)
        bundle.putSerializable("assetDetails", assetDetailsModel)
        bundle.putString("product", Gson().toJson(product))
        bundle.putInt("seasonNo", seasonNo)
        bundle.putString("purchaseType", purchaseType)
        bundle.putString("description", buyRentDescription)
        // The tab type is empty until a tab was touched; Buy is the tab shown first.
        val tabType = buyRentTabLayout?.getType() ?: ""
        bundle.putString("tabType", if (tabType == "") "BUY" else tabType)
        val fragment = ConfirmPayFragment()
        fragment.arguments = bundle
        // Added over this page under its own tag, so popping "__BUY_RENT_FRAGMENT__" inclusively
        // removes it as well.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.nav_host_fragment_activity_main, fragment, "__CONFIRM_PAY_FRAGMENT__")
            .addToBackStack("__CONFIRM_PAY_FRAGMENT__")
            .commit()
    }
}

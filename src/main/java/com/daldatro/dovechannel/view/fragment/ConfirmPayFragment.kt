/*
 * Confirms and pays for one offer of a title. onCreate reads the title, offer, season and purchase
 * type from the arguments, opens the billing connection, builds the page and asks the server to
 * price the order. Pay is enabled only by a priced order with status 0, and Retry prices it again
 * after a failure. Pay starts the store purchase through BillingClientConfig, whose results come
 * back on the BillingInterface callbacks and are moved to the UI thread. The server steps run one
 * after another; only when both succeed is the receipt saved and the success dialog shown, and its
 * OK sends fragment results and closes the page, while every failure shows a message on the page.
 */
package com.daldatro.dovechannel.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.ConfirmPayComponent
import com.daldatro.dovechannel.component.CustomButtonComponent.CustomBackButton
import com.daldatro.dovechannel.component.CustomButtonComponent.CustomButtonWithoutGradient
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomLargeTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.databinding.FragmentConfirmPayBinding
import com.daldatro.dovechannel.iap.BillingClientConfig
import com.daldatro.dovechannel.iap.BillingInterface
import com.daldatro.dovechannel.model.AssetDetailsModel
import com.daldatro.dovechannel.model.Product
import com.daldatro.dovechannel.parser.BuyRentParser
import com.daldatro.dovechannel.parser.ItemGetByPriceParser
import com.daldatro.dovechannel.utils.AlertDialogUtils
import com.daldatro.dovechannel.utils.AppUtils
import com.daldatro.dovechannel.utils.SharedPreferencesUtil
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.hideProgress
import com.daldatro.dovechannel.utils.relativeLayoutBelowAlign
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign
import com.daldatro.dovechannel.utils.showProgress
import com.daldatro.dovechannel.view.activity.RegistrationActivity
import org.json.JSONObject

/**
 * Confirms one offer chosen on BuyRentFragment and pays for it. The order is priced by the server
 * first (itemGetByPrice); Pay then runs the store's in-app purchase, and only a purchase the store
 * reports as bought is sent to the server (purchaseTransactionUrl) and granted (grantTitleUrl).
 */
class ConfirmPayFragment : Fragment(), BillingInterface {

    /**
     * Non-null only while the view exists. Every asynchronous reply checks it before touching the
     * page, because a reply can arrive after the view is gone.
     */
    private var binding: FragmentConfirmPayBinding? = null

    //dynamic views
    private lateinit var parentLayout: RelativeLayout
    /**
     * All created by createParentLayout during onCreate, before getOrder, which uses payButton,
     * retryButton and messageText.
     */
    private lateinit var backButton: CustomBackButton
    private lateinit var titleText: CustomLargeTextView
    private lateinit var confirmPayComponent: ConfirmPayComponent
    private lateinit var messageText: CustomSmallTextView
    private lateinit var payButton: CustomButtonWithoutGradient
    private lateinit var cancelButton: CustomButtonWithoutGradient
    private lateinit var retryButton: CustomButtonWithoutGradient

    //Objects
    private lateinit var billingConfig: BillingClientConfig
    /**
     * Empty when the argument is missing; it goes out as item_id and in the details_changed
     * result.
     */
    private var itemId = ""
    private var assetDetailsModel = AssetDetailsModel()
    /**
     * Parsed from the product argument's JSON. It stays a blank Product when that argument is
     * missing or empty, and its id and price are then used as they are.
     */
    private var product = Product()
    /**
     * Bundle.getInt gives 0 for a missing key, and the elvis operator gives 0 when there are no
     * arguments at all.
     */
    private var seasonNo = 0
    private var purchaseType = ""
    private var description = ""
    /**
     * Sent to the server lowercased, as type.
     */
    private var tabType = ""

    /**
     * The server's priced order; Pay stays disabled until it arrived with status 0.
     */
    private var orderData: JSONObject? = null

    /**
     * assetDetails must deserialize to an AssetDetailsModel; anything else leaves the default
     * model in place.
     */
    private fun readArguments() {
        itemId = arguments?.getString("item_id") ?: ""
        val details = arguments?.getSerializable("assetDetails")
        if (details is AssetDetailsModel) {
            assetDetailsModel = details
        }
        val productJson = arguments?.getString("product")
        if (!productJson.isNullOrEmpty()) {
            product = Gson().fromJson(productJson, Product::class.java)
        }
        seasonNo = arguments?.getInt("seasonNo") ?: 0
        purchaseType = arguments?.getString("purchaseType") ?: ""
        description = arguments?.getString("description") ?: ""
        tabType = arguments?.getString("tabType") ?: ""
    }

    /**
     * Puts the page into a waiting state before each pricing request: Pay disabled, Retry and the
     * message hidden. A reply and a thrown exception both end in onOrderLoaded, which hides the
     * progress.
     */
    private fun getOrder() {
        showProgress(requireContext())
        payButton.isEnabled = false
        retryButton.visibility = View.GONE
        messageText.visibility = View.GONE
        try {
            ItemGetByPriceParser().callItemGetByPrice(
                product, getUserEmail(), assetDetailsModel, purchaseType, seasonNo
            ) { onOrderLoaded(it) }
        } catch (e: Exception) {
            // The parser needs the title's sub-channel list; without it no order can be priced.
            e.printStackTrace()
            onOrderLoaded(null)
        }
    }

    /**
     * hideProgress runs before the binding check, so a page closed during the request leaves no
     * spinner. A missing status counts as 1, a failure. Example: a reply with status 0 enables
     * Pay; status 2 with message Sold out shows Sold out and Retry; a null reply shows the generic
     * failure text and Retry.
     */
    private fun onOrderLoaded(response: JSONObject?) {
        hideProgress()
        if (binding == null) return
        if (response != null && response.optInt("status", 1) == 0) {
            orderData = response
            payButton.isEnabled = true
        } else {
            orderData = null
            showMessage(response?.optString("message") ?: "")
            retryButton.visibility = View.VISIBLE
        }
    }

    /**
     * An empty message falls back to purchase_failed_text, and so does the text null. optString
     * gives an empty string for a missing key and the text null for a JSON null.
     */
    private fun showMessage(message: String) {
        messageText.setResource(
            if (message.isEmpty() || message == "null") getString(R.string.purchase_failed_text) else message,
            R.color.appBlack
        )
        messageText.visibility = View.VISIBLE
    }

    /**
     * The Play product bought for this offer: the order's product_id, else the offer's own id.
     */
    private fun getPlanId(): String {
        // Example: an order whose product_id is rent_hd buys rent_hd; an order without the key,
        // with a JSON null, or no order at all buys product.id as text.
        val fromOrder = orderData?.optString("product_id") ?: ""
        return if (fromOrder != "" && fromOrder != "null") fromOrder else product.id.toString()
    }

    /**
     * Without a user email, the registration screen opens and nothing is bought. A click while no
     * priced order is held does nothing. The shared AppUtils flag is cleared before each purchase
     * starts.
     */
    private fun onPayClicked() {
        // A purchase needs an account to be granted to.
        if (getUserEmail() == "") {
            startActivity(Intent(requireActivity(), RegistrationActivity::class.java))
            return
        }
        if (orderData == null) return
        // No progress here: the store shows its own purchase screen, and a store that cannot
        // be reached reports nothing back.
        AppUtils.isConsumePurchaseComplete = false
        billingConfig.consumeProduct(getPlanId())
    }

    private fun onCancelClicked() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * Repeats the whole pricing request, including the reset of the page.
     */
    private fun onRetryClicked() {
        getOrder()
    }

    private fun onBackClicked() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * The store reported the purchase as bought: it is recorded with the server first.
     */
    private fun sendPurchase(purchase: Purchase) {
        // The progress stays up across both server calls and is hidden by whichever step ends the
        // chain.
        showProgress(requireContext())
        // One data object is sent to the transaction call, then to the grant call, and is finally
        // saved as the receipt. product_id comes from getPlanId, so it matches the product the
        // store sold.
        val data = JSONObject()
        data.put("item_id", itemId)
        data.put("product_id", getPlanId())
        // A purchase without an order id sends an empty string.
        data.put("order_id", purchase.orderId ?: "")
        data.put("purchase_token", purchase.purchaseToken)
        data.put("receipt", purchase.originalJson)
        data.put("price", product.displayPrice ?: "")
        data.put("quality", product.type ?: "")
        data.put("purchase_type", purchaseType)
        data.put("type", tabType.lowercase())
        data.put("season", seasonNo)
        data.put("subscriber_id", getUserEmail())
        BuyRentParser().sendPurchaseTransactionData(data) { onPaymentCreated(data, it) }
    }

    /**
     * Only a reply with status success goes on to the grant, and the progress stays shown for it.
     * Any other reply, or none, hides the progress and shows the server's message or the generic
     * text.
     */
    private fun onPaymentCreated(data: JSONObject, response: JSONObject?) {
        if (binding == null) return
        if (response != null && response.optString("status") == "success") {
            BuyRentParser().grantPurchasedTitle(data) { onPaymentVerified(data, it) }
        } else {
            hideProgress()
            showMessage(response?.optString("message") ?: "")
        }
    }

    /**
     * Last step of the chain.
     */
    private fun onPaymentVerified(data: JSONObject, response: JSONObject?) {
        hideProgress()
        if (binding == null) return
        // Only a grant the server confirmed is kept as a receipt and unlocks the title.
        if (response != null && response.optString("status") == "success") {
            SharedPreferencesUtil().saveBuyRentData(requireContext(), data)
            onOrderCompleted(response)
        } else {
            showMessage(response?.optString("message") ?: "")
        }
    }

    /**
     * Shows the server's success message in a one-button dialog; its OK click runs
     * onPaymentConfirmed.
     */
    private fun onOrderCompleted(response: JSONObject) {
        AlertDialogUtils.Builder(requireContext())
            .setTitle(getString(R.string.purchase_success_title))
            .setMessage(response.optString("message"))
            .setCustomButtonText(getString(R.string.okay_text))
            .setSingleBtnShow(true)
            .setCancelableOnTouchOutside(false)
            .OnPositiveClicked(object : AlertDialogUtils.AlertDialogListener {
                override fun OnClick() {
                    onPaymentConfirmed()
                }
            })
            .build()
    }

    /**
     * Tells the buy/rent page and the details page that the title is now owned, then closes.
     */
    private fun onPaymentConfirmed() {
        // The results are set on the activity's fragment manager, so listeners must be registered
        // there under these keys. Both are set before this page is popped.
        val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
        fragmentManager.setFragmentResult("purchase_state", Bundle().apply { putBoolean("isPurchased", true) })
        fragmentManager.setFragmentResult("details_changed", Bundle().apply { putString("item_id", itemId) })
        fragmentManager.popBackStack()
    }

    /**
     * A purchase cancelled in the store keeps the priced order, so Pay can be pressed again.
     */
    private fun onPaymentCancelled() {
        hideProgress()
        if (binding == null) return
        showMessage(getString(R.string.purchase_cancelled_text))
    }

    /**
     * Builds the page as one vertical chain: each view is placed below the one before it by its
     * generated id, so every id is set before the view is referred to. The chain order is back
     * button, title, offer, message, Pay, Cancel, Retry. A clickable root consumes touches, so
     * they do not fall through to views underneath.
     */
    private fun createParentLayout() {
        parentLayout = RelativeLayout(requireContext())
        parentLayout.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        parentLayout.setBackgroundResource(R.color.appBackground)
        parentLayout.isClickable = true

        backButton = CustomBackButton(requireContext())
        backButton.id = View.generateViewId()
        backButton.setOnClickListener { onBackClicked() }
        parentLayout.addView(
            relativeLayoutNoAlign(requireContext(), backButton, WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 15, 0, 15, 0)
        )

        titleText = CustomLargeTextView(requireContext())
        titleText.id = View.generateViewId()
        titleText.setResource(assetDetailsModel.getTitle().toString(), R.color.appBlack, R.font.open_sans_bold)
        parentLayout.addView(
            relativeLayoutBelowAlign(requireContext(), backButton.id, titleText, WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 15, 15, 15, 0)
        )

        confirmPayComponent = ConfirmPayComponent(requireContext())
        confirmPayComponent.id = View.generateViewId()
        // A non-empty description argument takes precedence over the product's message. The price
        // is displayPrice with a dollar sign in front; for example, 4.99 shows as $4.99, and a
        // missing price shows the sign alone.
        val offerText = if (description != "") description else product.message ?: ""
        confirmPayComponent.setConfirmPayData(offerText, "$" + (product.displayPrice ?: ""))
        parentLayout.addView(
            relativeLayoutBelowAlign(requireContext(), titleText.id, confirmPayComponent, MATCH_PARENT, WRAP_CONTENT, 0, 0, 0, 0, 15, 15, 20, 0)
        )

        // Hidden until a failure or cancel message is shown.
        messageText = CustomSmallTextView(requireContext())
        messageText.id = View.generateViewId()
        messageText.visibility = View.GONE
        parentLayout.addView(
            relativeLayoutBelowAlign(requireContext(), confirmPayComponent.id, messageText, WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 15, 15, 15, 0)
        )

        payButton = createButton(R.string.pay_text)
        payButton.setOnClickListener { onPayClicked() }
        parentLayout.addView(
            relativeLayoutBelowAlign(requireContext(), messageText.id, payButton, MATCH_PARENT, WRAP_CONTENT, 0, 0, 0, 0, 15, 15, 20, 0)
        )

        cancelButton = createButton(R.string.cancel_text)
        cancelButton.setOnClickListener { onCancelClicked() }
        parentLayout.addView(
            relativeLayoutBelowAlign(requireContext(), payButton.id, cancelButton, MATCH_PARENT, WRAP_CONTENT, 0, 0, 0, 0, 15, 15, 10, 0)
        )

        retryButton = createButton(R.string.retry_text)
        retryButton.visibility = View.GONE
        retryButton.setOnClickListener { onRetryClicked() }
        parentLayout.addView(
            relativeLayoutBelowAlign(requireContext(), cancelButton.id, retryButton, MATCH_PARENT, WRAP_CONTENT, 0, 0, 0, 0, 15, 15, 10, 0)
        )
    }

    /**
     * Each button gets its own generated id so the next view in the chain can be placed below it.
     */
    private fun createButton(text: Int): CustomButtonWithoutGradient {
        val button = CustomButtonWithoutGradient(requireContext())
        button.id = View.generateViewId()
        button.setResource(text, R.color.black, R.font.open_sans_bold)
        return button
    }

    /**
     * Order matters: arguments first, because the page shows the title, offer and price. Billing
     * is set up before any Pay click can happen. The layout is built before getOrder, which
     * touches the Pay, Retry and message views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
        billingConfig = BillingClientConfig(requireContext(), requireActivity(), this)
        billingConfig.initBillingConfig()
        createParentLayout()
        getOrder()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val confirmPayBinding = FragmentConfirmPayBinding.inflate(inflater, container, false)
        (parentLayout.parent as? ViewGroup)?.removeView(parentLayout)
        // The page built in onCreate is removed from any earlier root by the line above before it
        // is added here; addView throws for a view that still has a parent.
        confirmPayBinding.root.addView(parentLayout)
        binding = confirmPayBinding
        return confirmPayBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The billing connection opened in onCreate ends with the fragment, not with its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        billingConfig.endConnection()
    }

    /**
     * The store reports the purchase as bought. The server steps run on the UI thread because they
     * update the page, and nothing runs when the fragment has no activity.
     */
    override fun consumeProductTokenObject(purchaseJson: Purchase) {
        activity?.runOnUiThread { sendPurchase(purchaseJson) }
    }

    override fun showMessage(status: Boolean) {
    }

    override fun subscriptionSuccess(purchaseJson: Purchase) {
    }

    /**
     * Billing failures hide the progress and, while the view exists, show their message. The
     * priced order is kept, so Pay stays enabled for another try.
     */
    override fun billingUnavailable(errorCode: Int) {
        activity?.runOnUiThread {
            hideProgress()
            if (binding != null) showMessage(getString(R.string.billing_unavailable_text))
        }
    }

    override fun userCancel(errorCode: Int) {
        activity?.runOnUiThread { onPaymentCancelled() }
    }

    /**
     * The empty message makes showMessage fall back to purchase_failed_text.
     */
    override fun error(errorCode: Int) {
        activity?.runOnUiThread {
            hideProgress()
            if (binding != null) showMessage("")
        }
    }

    override fun networkError(errorCode: Int) {
        activity?.runOnUiThread {
            hideProgress()
            if (binding != null) showMessage(getString(R.string.offline_status_message))
        }
    }

    override fun isRestoreReceipt(isPresent: Boolean) {
    }

    override fun showLoader() {
    }

    /**
     * Hides the progress on the UI thread; nothing runs when the fragment has no activity.
     */
    override fun hideLoader() {
        activity?.runOnUiThread { hideProgress() }
    }
}

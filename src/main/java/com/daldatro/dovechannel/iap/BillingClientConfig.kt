/*
 * Wraps the Play Billing client for one host screen. It builds a BillingClient, launches
 * subscription and one-time purchase flows, restores owned subscriptions, and turns purchase
 * results into a receipt record in preferences, a subscription API call and callbacks on
 * BillingInterface. initBillingConfig must run first, because the other entry points dereference
 * billingClient with !!, and endConnection sets it back to null. Purchases arrive at
 * onPurchasesUpdated and go through handlePurchase, which consumes or acknowledges them. Saving a
 * receipt runs checkLocalStorageSubscriptionData, whose API result updates the stored user and
 * triggers re-authentication; userName, userStatus and the AppUtils flags are shared by all these
 * callbacks.
 */
package com.daldatro.dovechannel.iap

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.daldatro.dovechannel.model.UserAuthenticationModel
import com.daldatro.dovechannel.parser.AuthenticationParser
import com.daldatro.dovechannel.parser.SubscriptionParser
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AppUtils
import com.daldatro.dovechannel.utils.convertModelToJSONObject
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.getUserStatus
import com.daldatro.dovechannel.view.activity.RegistrationActivity
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.Date
import java.util.concurrent.Executors
import com.daldatro.dovechannel.Analytics.JTVFirebaseAnalytics.AnalyticsFirebase
import com.daldatro.dovechannel.utils.SharedPreferencesUtil as Prefs

/**
 * context is used for preferences, toasts and starting RegistrationActivity, activity is the host
 * handed to launchBillingFlow, and billingInterface receives every outcome meant for the UI.
 */
class BillingClientConfig (
    private val context: Context,
    private val activity: Activity,
    private val billingInterface: BillingInterface
) {

    /**
     * Null until initBillingConfig and again after endConnection; the public flows use !! on it,
     * so calling them outside that window throws NullPointerException.
     */
    private var billingClient: BillingClient? = null
    /**
     * Set from getUserEmail in initBillingConfig. It is written as "name" into the receipt record
     * and compared with it later, so a record saved under one account is not applied to another;
     * its emptiness also decides whether to re-authenticate.
     */
    private var userName: String? = null

    /**
     * "active" is the only value this class writes here; onUserAuthenticated reports userStatus ==
     * "active" to showMessage.
     */
    private var userStatus: String? = null

    /**
     * Set true after ITEM_ALREADY_OWNED, when an acknowledgement is requested, when it returns OK,
     * and for each restored purchase.
     */
    private var isSuccess = false

    /**
     * Registered on the client in initBillingConfig, so every purchase update from any flow
     * started here reaches onPurchasesUpdated.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, list ->
        onPurchasesUpdated(billingResult, list)
    }

    /**
     * Passed to consumeAsync for pay-per-view purchases in handlePurchase.
     */
    private val consumeListener = ConsumeResponseListener { billingResult, purchaseToken ->
        onConsumeResult(billingResult, purchaseToken)
    }

    /**
     * Passed to acknowledgePurchase for subscriptions and also returned by
     * getAcknowledgePurchaseResponseListener, so both share this one instance.
     */
    private val acknowledgePurchaseResponseListener = AcknowledgePurchaseResponseListener { billingResult ->
        onAcknowledgePurchaseResult(billingResult)
    }

    // Function to check local storage subscription data
    @Throws(JSONException::class)
    fun checkLocalStorageSubscriptionData() {
        // Retrieve subscription data from local storage
        val localStorageData = Prefs().getSubscriptionData(context)
        //  Check if the api called within 24 hours of the subscription
        val jsonObject = localStorageData?.let { JSONObject(it) }

        // The stored record needs the keys name, subTimeStamp (seconds as a string), encodingData
        // (the purchase JSON) and isUpdate. getString and getBoolean throw JSONException when any
        // key is missing, and a subTimeStamp that is not numeric makes toLong throw
        // NumberFormatException.
        if (jsonObject != null) {
            val name = jsonObject.getString("name")

            val subTimeStampA = jsonObject.getString("subTimeStamp")
            val oldTimestampTime: Long = subTimeStampA.toLong()
            val encodingData: String = jsonObject.getString("encodingData")
            val receiptObject = JSONObject(encodingData)
            // The token comes from the nested purchase JSON kept in encodingData, not from the
            // outer record.
            val purchaseToken: String = receiptObject.getString("purchaseToken")
            val isUpdate: Boolean = jsonObject.getBoolean("isUpdate")

            Log.e("isUpdate", " $isUpdate")

            // Timestamps are stored in seconds
            val currentTimeStamp: Long = currentTime

            // Calculate the difference between the current time and the old timestamp
            val difference: Long = currentTimeStamp - oldTimestampTime

            // Check if the timestamp is within the last 24 hours. Call SUB API just once
            if (difference >= 24 * 60 * 60) {
                //Timestamp is over 24 hours old
                Log.e("Timestamp is over 24 hours old", "")
            } else {
                //Timestamp is within the last 24 hours
                Log.e("Timestamp is within the last 24 hours", "")
                // The API is reached only for a record that belongs to this user and is under
                // 86,400 seconds old. For example, a record saved at 1,000,000 and checked at
                // 1,050,000 gives 50,000, so it proceeds; checked at 1,090,000 it gives 90,000 and
                // is skipped.
                if (name == userName) {
                    var finalPurchaseToken = purchaseToken
                    // The call below runs only while isUpdate is false, so the token it sends is
                    // the plain purchaseToken. Once updateUserSubscription stores isUpdate as
                    // true, later checks stop calling the API, which keeps it to one call per
                    // record.
                    if (isUpdate) {
                        finalPurchaseToken = "$purchaseToken&update=yes"
                    }
                    // Call SUB API just once
                    if (!isUpdate) {
                        callSubscriptionAPI(finalPurchaseToken)
                    }
                }
            }
        }
    }

    /**
     * The callback lands in onUserAuthenticated, which refreshes the stored user and reports to
     * the UI.
     */
    private fun authenticateUser() {
        AuthenticationParser().authenticateUser { status, response ->
            onUserAuthenticated(status, response)
        }
    }

    /**
     * On failure it opens registration; on success it merges the returned profile data into the
     * stored user map, then applies a recent receipt record for this user. Both branches hide the
     * loader and replace AppController.userData with the response as JSON, or null when there is
     * no response.
     */
    private fun onUserAuthenticated(status: Boolean, response: UserAuthenticationModel?) {
        if (!status) {

            val intent = Intent(context, RegistrationActivity::class.java)
            context.startActivity(intent)

        } else {
            //save user data into local storage map
            val userLocalData = Prefs().getUser(context)

            if (response != null) {
                // Each field is copied only when present, so values already stored under these
                // keys are kept when the response omits them.
                if ((response.profiles != null)) {
                    val profile = response.profiles
                    userLocalData?.put("profile", profile.toString())
                }
                if ((response.wallet_info != null)) {
                    val wallet_info = response.wallet_info
                    userLocalData?.put("wallet_info", wallet_info.toString())
                }
                // likelive_id is copied only when it is not the empty string.
                if ((response.likelive_id != "")) {
                    val likelive_id = response.likelive_id
                    userLocalData?.put("likelive_id", likelive_id.toString())
                }

                // Nothing is pushed or saved when getUser returns no map.
                userLocalData?.let {
                    AppController.getInstance()?.pushUserData(it)
                    Prefs().setUser(userLocalData, context)
                }
                // Any non-null response marks the user active here, so showMessage below gets true
                // whenever response is non-null, whatever the receipt record says.
                userStatus = "active"

                Log.e("USER_PREF___", " ${AppController.getInstance()?.getUserHashMap()}")
            }

            // An empty string means no receipt is stored; a null result passes this test and is
            // then skipped by the let below.
            if (Prefs().getSubscriptionData(context) != "") { //retrieve purchase data from storage
                val purchaseData = Prefs().getSubscriptionData(context)

                val sub = purchaseData?.let { JSONObject(it) }

                if (sub != null) {
                    val name = sub.getString("name")

                    val subTimeStamp: String = sub.getString("subTimeStamp")
                    val oldTimestampTime: Long = subTimeStamp.toLong()

                    // This uses the same 24-hour window as checkLocalStorageSubscriptionData, but
                    // it only marks the user active and does not call the API.
                    if (name == userName) {
                        // Timestamps are stored in seconds
                        val currentTimeStamp: Long = currentTime

                        // Calculate the difference between the current time and the old timestamp
                        val difference: Long = currentTimeStamp - oldTimestampTime

                        // Check if the timestamp is within the last 24 hours
                        if (difference >= 24 * 60 * 60) {
                            //Timestamp is over 24 hours old
                            Log.e("Timestamp is over 24 hours old", "")
                        } else {
                            //Timestamp is within the last 24 hours
                            Log.e("Timestamp is within the last 24 hours", "")
                            userStatus = "active"

                            //save user data into local storage map
                            val userLiveData = Prefs().getUser(context)

                            // userStatus was assigned on the line above, so the !! cannot throw
                            // here.
                            userLiveData?.put("status", userStatus!!)
                            if (userLiveData != null) {
                                Prefs().setUser(userLiveData, context)
                            }
                            if (userLiveData != null) {
                                AppController.getInstance()?.pushUserData(userLiveData)
                            }
                        }
                    }
                }
            }

            // showMessage is called only on the success branch; a failed authentication only opens
            // registration and hides the loader.
            billingInterface.showMessage(userStatus == "active")
        }

        billingInterface.hideLoader()
        // Runs after both branches, so a failed authentication with a null response clears the
        // cached user data.
        AppController.getInstance()?.userData = if (response != null) convertModelToJSONObject(response) else null
    }

    /**
     * The result is delivered asynchronously to onSubscriptionStatusResult.
     */
    private fun callSubscriptionAPI(purchaseToken: String) {
        SubscriptionParser().subscriptionParse(purchaseToken) { success ->
            onSubscriptionStatusResult(success)
        }
    }

    /**
     * On success the stored user map gets status "active" and the receipt record gets isUpdate
     * true. On failure it writes false, which leaves a false flag unchanged, so the API can be
     * tried again on the next check within 24 hours.
     */
    private fun onSubscriptionStatusResult(success: Boolean) {
        if (success) {
            //perform action if transaction is success
            //save user data into local storage map
            userStatus = "active"

            val userDetailsData = Prefs().getUser(context)

            userDetailsData?.put("status", userStatus!!)
            if (userDetailsData != null) {
                AppController.getInstance()?.pushUserData(userDetailsData)
                Prefs().setUser(userDetailsData, context)
            }
            // Marks the record as sent, which stops checkLocalStorageSubscriptionData from calling
            // the API again for it.
            updateUserSubscription(true)

            // With a non-empty userName it re-authenticates, which refreshes the profile and ends
            // in onUserAuthenticated showing the message.
            if (userName != "" && userName!!.isNotEmpty()) {
                authenticateUser()
            }
        } else {
            //perform action if transaction fail
            updateUserSubscription(false)

            if (userName != "" && userName!!.isNotEmpty()) {
                authenticateUser()
            }
        }
    }

    /**
     * Dispatches on the response code. OK with a list sends each purchase to handlePurchase, and
     * the listed error codes map to their own BillingInterface callbacks. Only USER_CANCELED also
     * hides the loader, and FEATURE_NOT_SUPPORTED does nothing.
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode === BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                Log.e("handlePurchase__", "call$purchases")
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode === BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The two queries are asynchronous and may answer in either order; isSuccess below is
            // set before either returns.
            billingClient!!.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("subs").build()
            ) { billingResult1, list ->
                if (billingResult1.responseCode === BillingClient.BillingResponseCode.OK) {
                    for (purchase in list) {
                        handlePurchase(purchase)
                    }
                }
            }
            billingClient!!.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("inapp").build()
            ) { billingResult1, list ->
                if (billingResult1.responseCode === BillingClient.BillingResponseCode.OK) {
                    for (purchase in list) {
                        handlePurchase(purchase)
                    }
                }
            }
            isSuccess = true
        } else if (billingResult.responseCode === BillingClient.BillingResponseCode.ERROR) {

            billingInterface.error(billingResult.responseCode)
        } else if (billingResult.responseCode === BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {

        } else if (billingResult.responseCode === BillingClient.BillingResponseCode.USER_CANCELED) {
            billingInterface.userCancel(billingResult.responseCode)
            billingInterface.hideLoader()
        } else if (billingResult.responseCode === BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
            billingInterface.billingUnavailable(billingResult.responseCode)
        } else if (billingResult.responseCode === BillingClient.BillingResponseCode.NETWORK_ERROR) {
            billingInterface.networkError(billingResult.responseCode)
        } else {
            // Handle any other error codes.
            Toast.makeText(
                context,
                "Error: " + billingResult.debugMessage,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Epoch time in whole seconds, matching the stored subTimeStamp. For example, 5,000,123 ms
     * becomes 5,000, since integer division drops the remainder.
     */
    private val currentTime: Long
        get() {
            val currentTime = Date().time
            return currentTime / 1000L
        }

    /**
     * Only PURCHASED purchases with a valid signature are processed. AppUtils.isConsumeProduct
     * selects consume (pay-per-view) or acknowledge (subscription), and the two completion flags
     * in AppUtils keep each from running more than once until something resets them.
     */
    private fun handlePurchase(purchase: Purchase?) {
        //if item newly purchased
        if (purchase != null) {
            Log.e("isConsumeProduct___", " " + AppUtils.isConsumeProduct)

            if (purchase.purchaseState === Purchase.PurchaseState.PURCHASED) {
                val orderData = purchase.originalJson
                val receiptData = purchase.signature
                // The signature check runs before any consume or acknowledge, so a purchase that
                // fails it is never granted or recorded.
                if (!verifyValidSignature(orderData, receiptData)) {
                    // Invalid purchase
                    // show error to user
                    Toast.makeText(context, "Invalid Purchase", Toast.LENGTH_LONG).show()
                    return
                }
                // purchase is valid
                // mark inapp consume product in case of pay per view on purchase success
                if (AppUtils.isConsumeProduct && !AppUtils.isConsumePurchaseComplete) {
                    val consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    //process pay per view content to purchase

                    Log.e("PURCHASE_JSON", " " + purchase.originalJson)

                    billingClient!!.consumeAsync(consumeParams, consumeListener)
                    // The host gets the purchase as soon as consume is requested, before its
                    // result arrives.
                    billingInterface.consumeProductTokenObject(purchase)
                    AppUtils.isConsumePurchaseComplete = true

                } else if (!purchase.isAcknowledged && !AppUtils.isConsumeProduct && !AppUtils.isSubscriptionComplete) {//then mark subscription product on purchase success
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    billingClient!!.acknowledgePurchase(
                        acknowledgePurchaseParams,
                        acknowledgePurchaseResponseListener
                    )
                    isSuccess = true
                    Log.e("PAYMENT_SUCCESS", "" + purchase.originalJson)

                    billingInterface.subscriptionSuccess(purchase)

                    val purchaseData = purchase.originalJson

                    // Saving the receipt also runs the local check, which can call the
                    // subscription API for this purchase immediately.
                    saveReceiptDataInLocalStorage(purchaseData)

                    AppUtils.isSubscriptionComplete = true

                } else {
                    // Already acknowledged purchases, or purchases arriving after a completion
                    // flag is set, only hide the loader.
                    billingInterface.hideLoader()
                }
            } else if (purchase.purchaseState === Purchase.PurchaseState.PENDING) {
                // The purchase is pending; nothing is granted until it completes.
            } else if (purchase.purchaseState === Purchase.PurchaseState.UNSPECIFIED_STATE) {
            }
        }
    }

    /**
     * The keys written here are the ones checkLocalStorageSubscriptionData reads. subTimeStamp is
     * now and isUpdate is false, so the check that follows falls inside the 24-hour window and
     * calls the API when name equals userName. The save replaces any earlier record.
     */
    private fun saveReceiptDataInLocalStorage(purchaseData: String) {
        val jsonObject = JSONObject()
        // org.json drops a key whose value is null, so a null userName leaves "name" out of the
        // record, and the later getString("name") throws JSONException.
        jsonObject.put("name", userName)
        jsonObject.put("encodingData", purchaseData)
        jsonObject.put("subTimeStamp", "" + currentTime)
        jsonObject.put("isUpdate", false)
        jsonObject.put("lastAppstoreValidateTime", "" + currentTime)
        Prefs().saveSubscriptionData(context, jsonObject)
        checkLocalStorageSubscriptionData()
    }

    /**
     * Reached only through the subscription API callback, after a record has been read. It writes
     * status into isUpdate only while isUpdate is false, so once true it stays true for that
     * record.
     */
    private fun updateUserSubscription(status: Boolean) {
        val storedData = Prefs().getSubscriptionData(context)

        val jsonObject = JSONObject(storedData)

        val isUpdate = jsonObject.getBoolean("isUpdate")
        if (!isUpdate) {
            jsonObject.put("isUpdate", status)

            Prefs().saveSubscriptionData(context, jsonObject)
        }
    }

    /**
     * Returns whatever Security().verifyPurchase reports for the purchase JSON and its signature,
     * checked with the embedded key; an IOException yields false, so a failed check counts as
     * invalid.
     */
    private fun verifyValidSignature(signedData: String, signature: String): Boolean {
        try {
            val base64key =
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAli2hDtJ5c35zkdkIcBOC4NOf8db5mksf5pmI6FP5ufDa2cPCt9H3EZEOMnlL4+ZwfLZkG20RUxDJ6QgThrzSKBw8nKnSWItRH7oVbKvXINalTqC7cjF7xBjmny3I/qHrncLtRWHhcu1qpk+U7dR1c7Wjg+tnvp8I2FPk47SwlJrm6kmLRXjkeSQg6KUFXBXhakn2n8dK8nwKaEkks8xtMBCtYHPjgerT2W9whlC5QxdfdNIc5EZhRxx//L3v2XO4hFcuTeOAnEfZ6NitrGiiLUmLUJjUWmlqei2PSdNNaF6vLVQV0DLGKI7yGc2SYxYRvRQf63rG6hqzf5s4i56uJwIDAQAB"
            return Security().verifyPurchase(base64key, signedData, signature)
        } catch (e: IOException) {
        }
        return false
    }

    /**
     * Opens a connection on each call. After setup it queries the in-app product planId and
     * launches a flow for each detail returned, and the purchase result comes back through
     * onPurchasesUpdated.
     */
    fun consumeProduct(planId: String) {
        Log.e("consumeProduct___", " $planId")
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Set before the response code is checked, so handlePurchase takes the consume
                // path even if this setup failed.
                AppUtils.isConsumeProduct = true
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val productList: List<QueryProductDetailsParams.Product> = listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(planId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )

                    val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build()

                    // An empty productDetailsList launches no flow and reports nothing to the
                    // host.
                    billingClient!!.queryProductDetailsAsync(
                        queryProductDetailsParams
                    ) { billingResult, productDetailsList ->
                        for (productDetails in productDetailsList) {
                            //handle response.
                            val productDetailsParamsList = listOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .build()
                            )

                            val billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .build()

                            // Launch the billing flow
                            billingClient!!.launchBillingFlow(activity, billingFlowParams)
                        }
                    }
                }
            }

            // Disconnection is ignored; a later call reconnects through startConnection.
            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * After this, billingClient is null, so initBillingConfig must run again before any other
     * flow.
     */
    fun endConnection() {
        if (billingClient != null) {
            billingClient!!.endConnection()
            billingClient = null
        }
    }

    private fun onConsumeResult(billingResult: BillingResult, purchaseToken: String) {
        billingResult.responseCode
    }

    /**
     * Only an OK acknowledgement changes state here; other codes are dropped.
     */
    private fun onAcknowledgePurchaseResult(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            isSuccess = true
        }
    }

    fun getAcknowledgePurchaseResponseListener(): AcknowledgePurchaseResponseListener {
        return acknowledgePurchaseResponseListener
    }

    /**
     * Reads the current user's email and status, then builds the client with the purchases
     * listener; the Play Billing library requires enablePendingPurchases before build.
     */
    fun initBillingConfig() {
        userName = getUserEmail()
        userStatus = getUserStatus()

        billingClient =
            BillingClient.newBuilder(context).setListener(purchasesUpdatedListener).enablePendingPurchases().build()
    }

    /**
     * Queries owned subscriptions on a new single-thread executor. Each acknowledged purchase is
     * saved as the receipt (a later one overwrites an earlier one) and reported as restored. An
     * empty list reports false and deletes any stored record, while a list with no acknowledged
     * purchase reports nothing.
     */
    fun restorePurchase() {
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Executors.newSingleThreadExecutor().execute {
                    billingClient!!.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType("subs").build()
                    ) { billingResult1: BillingResult, purchaseList: List<Purchase> ->
                        Log.e("Call_RestorePurchase", "" + purchaseList)
                        if (purchaseList.isNotEmpty()) {
                            for (purchase: Purchase in purchaseList) {
                                if (purchase != null && purchase.isAcknowledged) {
                                    Log.e("RestorePurchase", "" + purchase.originalJson)
                                    val originalJson = purchase.originalJson
                                    // Each save runs the local check too, so a restored receipt
                                    // can call the subscription API right away.
                                    saveReceiptDataInLocalStorage(originalJson)
                                    isSuccess = true
                                    billingInterface.isRestoreReceipt(true)
                                }
                            }
                        } else {
                            billingInterface.isRestoreReceipt(false)

                            if (Prefs().getSubscriptionData(context) != "") {
                                Prefs().deleteSubscriptionData(context)
                            }
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * Sets isConsumeProduct to false so handlePurchase takes the acknowledge path. It then queries
     * planId as a subscription and launches a flow for each detail returned.
     */
    fun subscribeProduct(planId: String) {
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.e("onBillingService", "onBillingSetupFinished")
                AppUtils.isConsumeProduct = false

                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val productList: List<QueryProductDetailsParams.Product> = listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(planId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    )

                    val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build()

                    billingClient!!.queryProductDetailsAsync(
                        queryProductDetailsParams
                    ) { billingResult: BillingResult, productDetailsList: List<ProductDetails> ->
                        //handle response.
                        for (productDetails in productDetailsList) {
                            var productDetailsParams: BillingFlowParams.ProductDetailsParams? =
                                null
                            val offers = productDetails.subscriptionOfferDetails
                            if (offers != null) {
                                // Only the first offer's token is used; with two offers, offers[1]
                                // is never offered to the user.
                                val offerToken = offers[0]?.offerToken
                                if (offerToken != null) {
                                    productDetailsParams =
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(productDetails)
                                            .setOfferToken(offerToken)
                                            .build()
                                }
                            }
                            val productDetailsParamsList = listOf(productDetailsParams)

                            val billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .build()
                            // Launch the billing flow
                            AnalyticsFirebase.logPurchaseSuccessEvent(planId)
                            billingClient!!.launchBillingFlow(activity, billingFlowParams)
                        }
                    }
                }
            }

            // Only logged; a later call reconnects through startConnection.
            override fun onBillingServiceDisconnected() {
                Log.e("onBillingService", "onBillingServiceDisconnected")
            }
        })
    }
}

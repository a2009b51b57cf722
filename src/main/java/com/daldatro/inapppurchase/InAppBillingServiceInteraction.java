/*
 * Drives in-app subscription billing through IabHelper. The constructor starts helper setup, and a
 * successful setup starts an asynchronous inventory query. That query's listener stores
 * inventoryData and keeps the server in step: an owned purchase of the selected SKU is submitted
 * through MainActivity.self, and a missing one cancels the subscription token saved in
 * preferences. onSubscriptionButtonClicked replaces the selected SKU and launches the purchase
 * flow unless the stored inventory already holds one of three subscription SKUs, and a finished
 * purchase of that SKU is then consumed. The listeners share SKU_INAPPITEM_SELECTED and
 * inventoryData, so a click before the first query completes skips the already-subscribed check.
 */
package com.daldatro.inapppurchase;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.daldatro.android.vending.util.IabHelper;
import com.daldatro.android.vending.util.IabResult;
import com.daldatro.android.vending.util.Inventory;
import com.daldatro.android.vending.util.Purchase;
import com.daldatro.common.util.LogUtil;
import com.daldatro.common.util.UtilityFBAnalytics;
import com.daldatro.common.util.UtilityKochavaAnalytics;
import com.daldatro.dovechannel.MainActivity;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.mediaxep.abox.userlogin.UserIntractionSharedpreferences;
import com.daldatro.works.abox.ui.NetworkFailureAlertDialog;

import java.util.Map;

public class InAppBillingServiceInteraction {
    /**
     * Starts as the SKU saved with the user's token and is overwritten by each purchase click;
     * listeners read whatever value it holds when they run, not when they were registered.
     */
    private String SKU_INAPPITEM_SELECTED = "";
    public IabHelper mHelper;
    private String TAG = InAppBillingServiceInteraction.class.getSimpleName();

    private Context context;
    /**
     * Null until the first inventory query returns; onSubscriptionButtonClicked treats null as not
     * yet subscribed.
     */
    public Inventory inventoryData;
    /**
     * Static, so all instances share one flag: each constructor resets it to false, and a purchase
     * attempt sets it to true.
     */
    public static boolean isPurchaseInitiated = false;

    /**
     * Setup runs asynchronously. If it fails, complain only logs the failure and no inventory
     * query follows, so inventoryData stays null.
     */
    public InAppBillingServiceInteraction(Context context) {
        this.context = context;
        isPurchaseInitiated = false;

        SKU_INAPPITEM_SELECTED = UserIntractionSharedpreferences.getInstance().getTokenSkuId(context);
        mHelper = new IabHelper(this.context, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        mHelper.enableDebugLogging(true);
        LogUtil.info(TAG, "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");
                if (!result.isSuccess()) {
                    complain("Problem setting up in-app billing: " + result);
                    return;
                }
                LogUtil.info(TAG, "Setup successful. Querying inventory.");
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });
    }

    public IabHelper getInitializeIabHelper() {
        return mHelper;
    }

    /**
     * Returns false only when the saved plan status is exactly PLAN_A; a null status or any other
     * value, such as NO_PLAN, returns true. The inventory listener uses it to send no token while
     * the account holds PLAN_A.
     */
    private boolean planCheck() {
        String planStatus = UserIntractionSharedpreferences.getInstance().getPlanStatus();
        if (planStatus != null && !planStatus.equals("PLAN_A")) {
            return true;
        } else if (planStatus == null) {
            return true;
        }
        return false;
    }


    /**
     * Sets the selected SKU before anything else, so the purchase listener compares the finished
     * purchase against the item being bought now.
     */
    public void onSubscriptionButtonClicked(View purchaseButton,String subscribeItemId) {
        SKU_INAPPITEM_SELECTED=subscribeItemId;
        LogUtil.info(TAG, "Purchase button clicked.");
        // The already-subscribed check runs only once inventoryData exists; before that, the
        // purchase flow starts without it.
        if (inventoryData != null && isAlreadySubScribe()) {
            NetworkFailureAlertDialog networkFailureAlertDialog = NetworkFailureAlertDialog.getInstance();
            networkFailureAlertDialog.customeAlertDialogOpen(context, context.getResources().getString(R.string.already_purchase_msg));
        } else {
            try {
                // Set before the analytics calls so the flag is true even if they throw; their
                // failures are printed and do not stop the purchase.
                isPurchaseInitiated = true;
                UtilityFBAnalytics.getInstance().eventInitiatedCheckout(context, subscribeItemId, "USD");
                UtilityKochavaAnalytics.getInstance().eventInitiatePurchase(context, MainApplication.getSubscriberId(), subscribeItemId);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            try {
                String payload = "";
					// The cast requires context to be an Activity; a ClassCastException or any
					// other failure here is caught and shown as the authentication dialog instead.
					mHelper.launchSubscriptionPurchaseFlow((Activity) context, subscribeItemId, 10000, mPurchaseFinishedListener, payload);
            } catch (Throwable e) {
                NetworkFailureAlertDialog alert2=new NetworkFailureAlertDialog();
                alert2.customeAlertDialogOpen(context, "Authentication is required.");
            }
        }
    }


    /**
     * Runs once for each queryInventoryAsync call, the first being started from the constructor's
     * setup callback.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            inventoryData = inventory;
            Purchase purchage = inventory.getPurchase(SKU_INAPPITEM_SELECTED);
            LogUtil.info(TAG, "purchage :: " + purchage);
            if (purchage != null) {
                LogUtil.info(TAG, "getItemType " + purchage.getItemType());
                LogUtil.info(TAG, "getToken " + purchage.getToken());
                // The flag passed to submitSubscriptionData depends on the saved token info. It is
                // true only when the info has a user_id and is_success is not the string false; a
                // missing map, a missing user_id or an is_success of false all pass false. No
                // branch submits while planCheck sees PLAN_A.
                if (MainActivity.self != null) {
                    Map<String, String> userSubInfo = UserIntractionSharedpreferences.getInstance().getSubTokenInfo(MainActivity.self);
                    UserIntractionSharedpreferences.getInstance().getPlanStatus();
                    if (userSubInfo != null) {
                        if (userSubInfo.get("user_id") != null) {
                            if (userSubInfo.get("is_success").equals("false")) {
                                if (planCheck()) {
                                    MainActivity.self.submitSubscriptionData(purchage.getToken(), false, null, null);
                                }
                            } else {
                                if (planCheck()) {
                                    MainActivity.self.submitSubscriptionData(purchage.getToken(), true, null, null);
                                }
                            }
                        } else {
                            if (planCheck()) {
                                MainActivity.self.submitSubscriptionData(purchage.getToken(), false, null, null);
                            }
                        }
                    } else {
                        if (planCheck()) {
                            MainActivity.self.submitSubscriptionData(purchage.getToken(), false, null, null);
                        }
                    }
                }
            } else {
                LogUtil.info(TAG, "purchage data null :: " + purchage);
            }

            LogUtil.info(TAG, "///////////////////////////////////////////////////////////////");
            // When no purchase of the selected SKU exists but preferences still hold a user_id and
            // a sub_token, that saved subscription is cancelled through MainActivity.self.
            Purchase purchageData = inventory.getPurchase(SKU_INAPPITEM_SELECTED);
            LogUtil.info(TAG, "purchageData :: " + purchageData);
            if (purchageData != null && purchageData.getToken() != null) {
                LogUtil.info(TAG, "purchageData.getToken() :: " + purchageData.getToken());

            } else {
                LogUtil.info(TAG, "purchagedata null :: ");
                Map<String, String> userSubInfo = UserIntractionSharedpreferences.getInstance().getSubTokenInfo(MainActivity.self);
                if (userSubInfo != null && userSubInfo.get("user_id") != null && userSubInfo.get("sub_token") != null) {
                    if(MainActivity.self!=null) {
                       MainActivity.self.cancelSubscription(userSubInfo.get("sub_token"), userSubInfo.get("user_id"));
                    }
                }
            }
            // This check comes after the server sync above, so it decides only whether the consume
            // step below runs.
            if (result.isFailure()) {
                complain("Failed to query inventory: " + result);
                return;
            }
            LogUtil.info(TAG, "Query inventory was successful.");
            Purchase removeAdsPurchase = inventory.getPurchase(SKU_INAPPITEM_SELECTED);
            // An owned purchase of the selected SKU is consumed here, and the result arrives in
            // mConsumeFinishedListener.
            if (removeAdsPurchase != null
                    && verifyDeveloperPayload(removeAdsPurchase)) {
                LogUtil.info(TAG, "User has already purchased this item for removing ads. Write the Logic for removign Ads.");
                mHelper.consumeAsync(
                        inventory.getPurchase(SKU_INAPPITEM_SELECTED),
                        mConsumeFinishedListener);

            } else {
                LogUtil.info(TAG, "Initial inventory query finished; enabling main UI.");
            }
        }
    };


    /**
     * Called when the purchase flow ends; a failed result is logged through complain and handling
     * stops there.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            LogUtil.info(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                return;
            } else {
                if (purchase != null) {
                    LogUtil.info(TAG, "getItemType:-" + purchase.getItemType());
                    LogUtil.info(TAG, "getToken:-" + purchase.getToken());
                }
                LogUtil.info(TAG, "///////////////////////////////////////////////////////////////");
                if (!verifyDeveloperPayload(purchase)) {
                    complain("Error purchasing. Authenticity verification failed.");
                    return;
                }
                LogUtil.info(TAG, "Purchase successful.");
                // Only a purchase whose SKU equals the current selection is consumed.
                if (purchase.getSku().equals(SKU_INAPPITEM_SELECTED)) {
                    LogUtil.info(TAG, "removeAdsPurchase was succesful.. starting consumption.");
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                }
            }
        }
    };


    /**
     * Records the consume outcome through alert or complain, which both end in log output only.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            LogUtil.info(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
            LogUtil.info(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
            if (result.isSuccess()) {
                LogUtil.info(TAG, "Consumption successful. Provisioning.");
                alert("You have purchased for removing ads from your app.");
            } else {
                complain("Error while consuming: " + result);
            }
            LogUtil.info(TAG, "End consumption flow.");
        }
    };

    boolean verifyDeveloperPayload(Purchase p) {
        p.getDeveloperPayload();
        return true;
    }

    /**
     * Adds an error prefix to the message in the log, then passes it to alert.
     */
    void complain(String message) {
        LogUtil.info(TAG, "**** IN APP Purchase Error: " + message);
        alert(message);
    }

    /**
     * Only writes to the log; nothing is shown to the user.
     */
    void alert(String message) {
        LogUtil.info(TAG, "Showing alert dialog: " + message);
    }

    /**
     * Checks the monthly, three-month and one-year SKUs in that order and returns true at the
     * first one owned. Requires inventoryData to be non-null, which the caller checks first.
     */
    private boolean isAlreadySubScribe() {
        boolean isPurchase = false;
        Purchase purchageData = inventoryData.getPurchase("com.daldatro.cdigm.dovechannel.sub.monthly");
        if (purchageData != null) {
            isPurchase = true;
        } else {
            purchageData = inventoryData.getPurchase("3_month_subscription");
            if (purchageData != null) {
                isPurchase = true;
            } else {
                purchageData = inventoryData.getPurchase("1_year_subscription");
                if (purchageData != null) {
                    isPurchase = true;
                }
            }
        }
        return isPurchase;
    }
}

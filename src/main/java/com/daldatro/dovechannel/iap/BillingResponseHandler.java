/*
 * Adapts the billing library's four listener callbacks onto static handlers that take the stored
 * config as their first argument, so one instance can be registered as the purchases-updated,
 * acknowledge, purchases-query and product-details listener at once. Only the purchases-query
 * callback reads opcode: 2 and 3 pick two different purchase handlers, and every other value falls
 * through to the restore-purchases handler. The other three callbacks ignore opcode entirely.
 */
package com.daldatro.dovechannel.iap;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

// Forwards billing library callbacks to BillingClientConfig; opcode selects the purchases query handler.
public final class BillingResponseHandler implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener, PurchasesResponseListener, ProductDetailsResponseListener {
    /**
     * Read only by onQueryPurchasesResponse; for example, an instance built with 0 or 1 runs the
     * restore handler when its purchases query returns.
     */
    public final int opcode;
    public final BillingClientConfig config;

    public BillingResponseHandler(BillingClientConfig config, int opcode) {
        this.opcode = opcode;
        this.config = config;
    }

    @Override // com.android.billingclient.api.AcknowledgePurchaseResponseListener
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        BillingClientConfig.onAcknowledgePurchaseResult(this.config, billingResult);
    }

    @Override // com.android.billingclient.api.ProductDetailsResponseListener
    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        BillingClientConfig$consumeProduct$1.onProductDetailsResult(this.config, billingResult, list);
    }

    @Override // com.android.billingclient.api.PurchasesUpdatedListener
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        BillingClientConfig.onPurchasesUpdated(this.config, billingResult, list);
    }

    @Override // com.android.billingclient.api.PurchasesResponseListener
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        // There is no range check, so an unexpected opcode is not rejected but handled as a
        // restore.
        switch (this.opcode) {
            case 2:
                BillingClientConfig.handlePurchasesUpdatedForward(this.config, billingResult, list);
                return;
            case 3:
                BillingClientConfig.handlePurchasesUpdatedAlternate(this.config, billingResult, list);
                return;
            default:
                BillingClientConfig$restorePurchase$1.onRestorePurchasesResult(this.config, billingResult, list);
                return;
        }
    }
}

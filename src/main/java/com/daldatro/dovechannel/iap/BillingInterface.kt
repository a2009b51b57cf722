/*
 * Callbacks a billing flow reports to its host: purchase and subscription results, restore status,
 * error categories with their codes, and loader visibility.
 */
package com.daldatro.dovechannel.iap

import com.android.billingclient.api.Purchase

interface BillingInterface {
    fun consumeProductTokenObject(purchaseJson:Purchase)
    fun showMessage(status: Boolean)
    fun subscriptionSuccess(purchaseJson:Purchase)
    fun billingUnavailable(errorCode: Int)
    fun userCancel(errorCode: Int)
    fun error(errorCode: Int)
    fun networkError(errorCode: Int)
    fun isRestoreReceipt(isPresent: Boolean)
    fun showLoader()
    fun hideLoader()
}

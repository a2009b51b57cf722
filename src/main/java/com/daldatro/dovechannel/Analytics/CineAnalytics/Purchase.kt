/*
 * Holds the details of one purchase for analytics in shared fields, which each config call
 * overwrites. config stores the fields and normalises the product type to an
 * AnalyticsConfig.PurchaseType constant. payload writes them to JSON and adds the period only for
 * subscriptions.
 */
package com.daldatro.dovechannel.Analytics.CineAnalytics

import org.json.JSONException
import org.json.JSONObject

object Purchase {
    private var productId: String = ""
    private var productType: String = ""
    private var price: Int = 0
    private var currency: String = ""
    private var token: String = ""
    private var period: Int = 0

    /**
     * product_period defaults to 0, so buy and rent callers can leave it out.
     */
    fun config(product_id: String, product_type: String, product_price: Int, product_currency: String, offer_token: String, product_period: Int = 0){
        productId = product_id
        productType = product_type
        price = product_price
        currency = product_currency
        token = offer_token
        period = product_period

        // Any type other than "buy" or "rent" maps to SUBSCRIPTION, so an input such as "monthly"
        // is sent as a subscription with its period.
        if(product_type == "buy"){
            productType = AnalyticsConfig.PurchaseType.BUT
        } else if (product_type == "rent"){
            productType = AnalyticsConfig.PurchaseType.RENT
        } else {
            productType = AnalyticsConfig.PurchaseType.SUBSCRIPTION
        }
    }

    @get:Throws(JSONException::class)
    val payload: JSONObject get() {
        val payLoad = JSONObject()
        payLoad.put("product_id", productId)
        payLoad.put("product_type", productType)
        payLoad.put("price", price)
        payLoad.put("currency", currency)
        payLoad.put("offer_token", token)

        // The period key appears only for subscriptions; buy and rent payloads have five keys.
        if(productType == AnalyticsConfig.PurchaseType.SUBSCRIPTION) {
            payLoad.put("period", period)
        }
        return payLoad
    }
}

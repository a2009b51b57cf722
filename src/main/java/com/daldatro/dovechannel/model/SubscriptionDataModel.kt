/*
 * Holds one subscription plan parsed by Gson. Its keys mix camelCase and snake_case, so each field
 * keeps an explicit @SerializedName.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubscriptionDataModel {
    @Expose
    @SerializedName("subscriptionPlanId")
    var subscriptionPlanId: String? = ""

    /**
     * An absent key leaves false; an explicit JSON null sets null.
     */
    @Expose
    @SerializedName("popular")
    var popular: Boolean? = false

    @Expose
    @SerializedName("subscription_title")
    var subscriptionTitle: String? = ""

    /**
     * Prices, like freeDays and save below, are Strings, so any numeric use needs parsing first.
     */
    @Expose
    @SerializedName("subscription_price")
    var subscriptionPrice: String? = ""

    @Expose
    @SerializedName("subscription_price_desc")
    var subscriptionPriceDesc: String? = ""

    @Expose
    @SerializedName("freeDays")
    var freeDays: String? = ""

    @Expose
    @SerializedName("save")
    var save: String? = ""

    @Expose
    @SerializedName("subscription_desc")
    var subscriptionDesc: String? = ""

    @Expose
    @SerializedName("subscription_period")
    var subscriptionPeriod: String? = ""
}

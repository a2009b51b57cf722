/*
 * Gson model for one rental record: purchase type, partner, currency, the two dates, payment
 * platform, status and validity flag, each tied to its JSON key.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RentInfo {
    @Expose
    @SerializedName("purchase_type")
    var purchaseType: String? = ""

    @Expose
    @SerializedName("partner")
    var partner: String? = ""

    @Expose
    @SerializedName("currency")
    var currency: String? = ""

    @Expose
    @SerializedName("available_date")
    var availableDate: Long? = 0

    @Expose
    @SerializedName("expiration_date")
    var expirationDate: Long? = 0

    @Expose
    @SerializedName("payment_platform")
    var paymentPlatform: String? = ""

    @Expose
    @SerializedName("status")
    var status: Int? = 0

    @Expose
    @SerializedName("rent_validity")
    var rentValidity: Boolean? = false

    // Alias of availableDate
    var availableDate_custom: Long?
        get() = availableDate
        set(value) {
            // The alias has no backing field, so Gson skips it, and any write through it lands in
            // availableDate.
            availableDate = value
        }

    // Alias of expirationDate
    var expirationDate_custom: Long?
        get() = expirationDate
        set(value) {
            // Likewise for expirationDate, which every write through this alias replaces.
            expirationDate = value
        }

}

/*
 * Maps the deduction details of a transaction: a product id, the deducted amount in cents, a price
 * and a flag for a zero-value transaction.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeductInfo {
    @SerializedName("trans_product_id")
    @Expose
    var transProductId: String? = ""

    @SerializedName("deducted_price_cent")
    @Expose
    var deductedPriceCent: Int? = 0

    /**
     * Typed Any, so Gson yields a String, a Double or another JSON shape depending on what is
     * sent. Check the type before use.
     */
    @SerializedName("price")
    @Expose
    var price: Any? = ""

    /**
     * Unlike the other fields it defaults to null, so an absent key leaves the flag unset rather
     * than false.
     */
    @SerializedName("is_zero_trans")
    @Expose
    var isZeroTrans: Boolean? = null
}

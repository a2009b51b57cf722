/*
 * Gson target for one product entry, where each property is filled from the JSON key named in its
 * @SerializedName.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Product {
    @SerializedName("price")
    @Expose
    var price: Int? = null
    @SerializedName("display_price")
    @Expose
    var displayPrice: String? = ""

    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("type")
    @Expose
    var type: String? = null
    /**
     * description and displayPrice default to an empty string when their key is missing, and the
     * other properties default to null.
     */
    @SerializedName("description")
    @Expose
    var description: String = ""
}

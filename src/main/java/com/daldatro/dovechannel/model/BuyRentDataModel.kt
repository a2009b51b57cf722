/*
 * Carries a PriceInfo object plus status and message values that Gson reads from the named JSON
 * keys.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BuyRentDataModel {
    @SerializedName("price_info")
    @Expose
      var priceInfo: PriceInfo? = null

    /**
     * Typed Any, so Gson stores whatever JSON type arrives here.
     */
    @SerializedName("status")
    @Expose
      var status: Any? = ""


    @SerializedName("message")
    @Expose
      var message: Any? = ""


}

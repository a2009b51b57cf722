/*
 * A Gson model of a wallet: a currency of any JSON type, a balance, and the balance in cents.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WalletInfo {
    /**
     * Typed Any, so Gson accepts whatever JSON type arrives here.
     */
    @Expose
    @SerializedName("currency")
    var currency: Any? = ""

    @Expose
    @SerializedName("balance")
    var balance: Double? = 0.0

    @Expose
    @SerializedName("balance_cent")
    var balanceCent: Int? = 0
}

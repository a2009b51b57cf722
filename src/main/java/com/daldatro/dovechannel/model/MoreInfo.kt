/*
 * Groups wallet and deduction details under their JSON keys. Both start as empty objects instead
 * of null when a key is missing.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MoreInfo {

    @SerializedName("wallet_info")
    @Expose
    var walletInfo: WalletInfo = WalletInfo()

    @SerializedName("deduct_info")
    @Expose
    var deductInfo: DeductInfo = DeductInfo()

}

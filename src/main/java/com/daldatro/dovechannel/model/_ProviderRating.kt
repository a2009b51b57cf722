/*
 * Gson model for one rating entry, holding provider, code, reason and territory as strings that
 * stay empty when a key is missing.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class _ProviderRating {
    @SerializedName("provider")
    @Expose
    var provider: String? = ""

    @SerializedName("code")
    @Expose
    var code: String? = ""

    @SerializedName("reason")
    @Expose
    var reason: String? = ""

    @SerializedName("territory")
    @Expose
    var territory: String? = ""
}

/*
 * Maps one provider_rating entry: a provider name and its rating code, both optional strings that
 * default to empty.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomProviderRating {
    @SerializedName("provider")
    @Expose
    var provider: String? = ""

    @SerializedName("code")
    @Expose
    var code: String? = ""
}

/*
 * Holds a provider name and a code that Gson maps from the JSON keys provider and code.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProviderObj() {
    @SerializedName(value = "provider")
    @Expose
    var provider: String? = ""

    @SerializedName("code")
    @Expose
    var code: String? = ""
}

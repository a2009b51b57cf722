/*
 * Holds provider and code strings that Gson maps from keys of the same names, and both default to
 * empty.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProviderRating {
    @SerializedName("provider")
    @Expose
    var provider: String? = ""

    @SerializedName("code")
    @Expose
    var code: String? = ""
}

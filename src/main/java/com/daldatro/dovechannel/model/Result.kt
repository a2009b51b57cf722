/*
 * Both fields start empty, so a missing key gives an empty string while an explicit JSON null sets
 * null.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson model for one entry of the config list: the name of a setting and its value, most often
 * an endpoint URL.
 */
class Result {
    @SerializedName("name")
    @Expose
    var name: String? = ""

    @SerializedName("value")
    @Expose
    var value: String? = ""
}

/*
 * Gson model holding one nullable Double read from the JSON key "HD".
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Est_Info {
    @SerializedName("HD")
    @Expose
    var hd: Double? = 0.0
}

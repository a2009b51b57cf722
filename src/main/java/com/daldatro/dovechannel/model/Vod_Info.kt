/*
 * A Gson model holding one nullable "HD" number, defaulting to 0.0.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Vod_Info {
    @Expose
    @SerializedName("HD")
    var hd: Double? = 0.0
}

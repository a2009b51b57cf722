/*
 * Holds a promo's duration, height, width and hls string as Gson reads them, and the private
 * fields have no accessors here.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Promo {
    @SerializedName("duration")
    @Expose
    private val duration: Int? = 0

    @SerializedName("height")
    @Expose
    private val height: Int? = 0

    @SerializedName("width")
    @Expose
    private val width: Int? = 0

    @SerializedName("hls")
    @Expose
    private val hls: String? = ""
}

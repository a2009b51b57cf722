/*
 * Holds a promo video URL with its start and end values, which Gson fills from the keys named in
 * SerializedName.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PromoInfo{
    @SerializedName("promo_video_url")
    @Expose
    private var promo_video_url: String? = ""

    @SerializedName("promo_start")
    @Expose
    private var promo_start: Int? = 0

    @SerializedName("promo_end")
    @Expose
    private var promo_end: Int? = 0
}

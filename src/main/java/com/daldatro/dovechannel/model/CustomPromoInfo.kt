/*
 * Holds a grid item's promo_info object as Gson reads it: promo data, a video URL and start and
 * end values. Every field is private and no accessor is declared here.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomPromoInfo {
    @SerializedName("promos")
    @Expose
    private val promos: Any = ""

    @SerializedName("promo_video_url")
    @Expose
    private var promo_video_url: String? = ""

    @SerializedName("promo_start")
    @Expose
    private var promo_start: Int? = 0

    /**
     * Starts from promo_start's initial 0, since promo_start is declared first.
     */
    @SerializedName("promo_end")
    @Expose
    private var promo_end: Int? = promo_start
}

/*
 * Gson model for a promo video: its URL plus promo_start and promo_end ints, kept in private
 * fields and reached through getter and setter functions.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class _promoInfo {
    @SerializedName("promo_video_url")
    @Expose
    private var promo_video_url: String? = ""

    /**
     * With a default of 0, a missing key reads the same as an explicit 0 start or end.
     */
    @SerializedName("promo_start")
    @Expose
    private var promo_start: Int? = 0

    @SerializedName("promo_end")
    @Expose
    private var promo_end: Int? = 0

    fun getPromoVideoUrl(): String? {
        return promo_video_url
    }

    fun setPromoVideoUrl(promo_video_url: String?) {
        this.promo_video_url = promo_video_url
    }

    fun getPromoStart(): Int? {
        return promo_start
    }

    fun setPromoStart(promo_start: Int?) {
        this.promo_start = promo_start
    }

    fun getPromoEnd(): Int? {
        return promo_end
    }

    fun setPromoEnd(promo_end: Int?) {
        this.promo_end = promo_end
    }
}

/*
 * Gson model for a shelf's look: background and title colours or images as strings, and thumbnail
 * height and width as ints, each empty or 0 when absent.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class _ShelfStyle {
    @SerializedName("bg_color")
    @Expose
    var bgColor: String? = ""

    @SerializedName("bg_img")
    @Expose
    var bgImg: String? = ""

    @SerializedName("title_color")
    @Expose
    var titleColor: String? = ""

    @SerializedName("title_img")
    @Expose
    var titleImg: String? = ""

    @SerializedName("thumb_height")
    @Expose
    var thumbHeight: Int? = 0

    @SerializedName("thumb_width")
    @Expose
    var thumbWidth: Int? = 0
}

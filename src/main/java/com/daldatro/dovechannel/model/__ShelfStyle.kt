/*
 * Gson shelf style model with the same JSON keys and defaults as _ShelfStyle; as a separate type,
 * it must be copied field by field to become one.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class __ShelfStyle {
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

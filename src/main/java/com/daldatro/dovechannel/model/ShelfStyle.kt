/*
 * Carries shelf styling that Gson parses from snake_case JSON keys; because the class has a
 * no-argument constructor, any key missing from the JSON leaves its field at the initializer
 * shown.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ShelfStyle {
    @Expose
    @SerializedName("title_img")
    var titleImg: String = ""

    @Expose
    @SerializedName("title_color")
    var titleColor: String = ""

    @Expose
    @SerializedName("bg_img")
    var bgImg: String = ""

    @Expose
    @SerializedName("bg_color")
    var bgColor: String = ""

    @Expose
    @SerializedName("thumb_width")
    var thumbWidth: Int = 115

    @Expose
    @SerializedName("thumb_height")
    var thumbHeight: Int = 173
}

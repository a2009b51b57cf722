/*
 * Holds a title image parsed by Gson, with the same fields and JSON keys as SubTitleImage.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TitleImage_ {
    @Expose
    @SerializedName("url")
    var url: String? = ""

    @Expose
    @SerializedName("file_uid")
    var fileUid: String? = ""

    @Expose
    @SerializedName("width")
    var width: Int? = 0

    @Expose
    @SerializedName("height")
    var height: Int? = 0

    @Expose
    @SerializedName("key_color")
    var keyColor: String? = ""

    /**
     * hasTransparency and hasAlpha are Any, so their runtime type follows the JSON value (Boolean,
     * Double, String and so on). Absent keys leave an empty string.
     */
    @Expose
    @SerializedName("has_transparency")
    var hasTransparency: Any? = ""

    @Expose
    @SerializedName("has_alpha")
    var hasAlpha: Any? = ""

    @Expose
    @SerializedName("aspect_r")
    var aspectR: Double? = 0.0

    @Expose
    @SerializedName("channel")
    var channel: String? = ""
}

/*
 * Holds a title image's url, file id, size and key colour as parsed by Gson. It carries a subset
 * of the keys read by TitleImage_ and SubTitleImage.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TitleImage {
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
}

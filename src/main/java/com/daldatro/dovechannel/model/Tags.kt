/*
 * Holds one tag with its display text and score, bound by Gson to its JSON keys.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Tags {
    @Expose
    @SerializedName("tag")
    var tag: String? = ""

    @Expose
    @SerializedName("type")
    var type: String? = ""

    @Expose
    @SerializedName("disp_tag")
    var dispTag: String? = ""

    /**
     * Maps the key _id, and the underscore is kept in the Kotlin name.
     */
    @Expose
    @SerializedName("_id")
    var _id: String? = ""

    @Expose
    @SerializedName("score")
    var score: Int? = 0
}

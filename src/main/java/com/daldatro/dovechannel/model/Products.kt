/*
 * Gson maps the uppercase VOD and EST JSON keys onto vod and est, and leaves either null when its
 * key is absent.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Products {
    @SerializedName("VOD")
@Expose
var vod: Vod? = null
    @SerializedName("EST")
@Expose
var est: Est? = null

}

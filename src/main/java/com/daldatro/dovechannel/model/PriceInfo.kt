/*
 * Gson fills the two lists from the ivod and est JSON arrays, and leaves either null when its key
 * is absent.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PriceInfo {
    @SerializedName("ivod")
    @Expose
    var ivod: java.util.ArrayList<Ivod>? = null
    @SerializedName("est")
    @Expose
    var est: java.util.ArrayList<Est>? = null

}

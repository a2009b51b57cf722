/*
 * Gson model for the VOD and EST product entries; absent keys leave the fresh default instances in
 * place.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class _Products {
    @SerializedName("VOD")
    @Expose
    var vod: Vod_Info? = Vod_Info()


    @SerializedName("EST")
    @Expose
    var est: Est_Info? = Est_Info()
}

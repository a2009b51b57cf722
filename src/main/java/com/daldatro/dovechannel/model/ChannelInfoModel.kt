/*
 * Groups a named list of ChannelList entries, which Gson fills from the JSON keys list and name.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChannelInfoModel {
    @SerializedName("list")
    @Expose
    var list: ArrayList<ChannelList>? = null
    @SerializedName("name")
    @Expose
    var name: String? = ""
}

/*
 * Gson target for a channel schedule response with a name, paging values, schedule entries and
 * start and end times.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LiveChannelScheduleModel {
    @Expose
    @SerializedName("name")
    var name: String? = ""

    @Expose
    @SerializedName("available")
    var available: Int? = 0

    @Expose
    @SerializedName("start")
    var start: Int? = 0

    @Expose
    @SerializedName("limit")
    var limit: Int? = 0

    /**
     * Stays empty when the response has no list key, but an explicit JSON null still sets it to
     * null.
     */
    @Expose
    @SerializedName("list")
    var list: ArrayList<SchedulesModel>? = arrayListOf()

    @Expose
    @SerializedName("start_time")
    var startTime: Long? = 0

    @Expose
    @SerializedName("end_time")
    var endTime: Long? = 0
}

/*
 * Represents a series entry decoded by Gson. Sub-channels, item id, subscriber type, stream type
 * and pause time are private and reached through get/set methods, while season and title are
 * public. getStreamType and setStreamType sit above the field they use, which works because
 * functions read the field when called, not in declaration order.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class  SeriesDetails{

    /**
     * Starts null rather than empty, so callers of getSubChannel must handle null when the key is
     * missing.
     */
    @Expose
    @SerializedName("sub_channel")

    private var sub_channel:List<String>? = null

    @Expose
    @SerializedName("item_id")

    private var item_id: String = ""

    fun getStreamType():String{
        return streamtype
    }
    fun setStreamType(streamtype1:String){
        streamtype = streamtype1
    }
    @Expose
    @SerializedName("season")

    var season: Int? = 0
    @Expose
    @SerializedName("title")

    var title: String = ""
    @Expose
    @SerializedName("subscriber_type")

    private var subscriber_type: String = ""

    @Expose
    @SerializedName("streamtype")

    private var streamtype: String = ""
    /**
     * Seeded from season while season is still 0. A payload such as {"season":3} sets season to 3
     * but leaves pause_time at 0.
     */
    @Expose
    @SerializedName("pause_time")

    private var pause_time: Int? = season

    fun getSubChannel(): List<String>? {
        return sub_channel
    }

    fun setSubChannel(sub_channel: List<String>?) {
        this.sub_channel = sub_channel
    }

    fun getItemId(): String {
        return item_id
    }

    fun setItemId(item_id: String) {
        this.item_id = item_id
    }

    fun getSubscriberType(): String {
        return subscriber_type
    }

    fun setSubscriberType(subscriber_type: String) {
        this.subscriber_type = subscriber_type
    }

    fun getPauseTime(): Int? {
        return pause_time
    }

    fun setPauseTime(pause_time: Int?) {
        this.pause_time = pause_time
    }
}

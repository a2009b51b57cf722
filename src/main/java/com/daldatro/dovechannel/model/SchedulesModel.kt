/*
 * Holds one schedule entry decoded from JSON by Gson, with each @Expose field bound to the key
 * named in its @SerializedName. Gson fills the object after the no-argument constructor has set
 * the defaults shown here. Any key missing from the payload keeps that default, while keys that
 * are present overwrite it. Start and end times arrive both as text and as Long timestamps, and
 * nothing in the class keeps the two in step.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class  SchedulesModel {

    @Expose
    @SerializedName("id")
    var id: String = ""
    @Expose
    @SerializedName("cust")
    var cust: String = ""
    @Expose
    @SerializedName("title")
    var title: String = ""
    @Expose
    @SerializedName("item_id")
    var itemId: String = ""
    @Expose
    @SerializedName("channel_id")
    var channelId: String = ""
    @Expose
    @SerializedName("type")
    var type: String = ""
    @Expose
    @SerializedName("streamtype")
    var streamtype: String = ""
    @Expose
    @SerializedName("description_small")
    var descriptionSmall: String = ""
    @Expose
    @SerializedName("description")
    var description: String = ""
    @Expose
    @SerializedName("description_large")
    var descriptionLarge: String = ""
    @Expose
    @SerializedName("thumbnail_land")
    var thumbnailLand: String = ""
    @Expose
    @SerializedName("thumbnail_port")
    var thumbnailPort: String = ""
    @Expose
    @SerializedName("duration_in_seconds")
    var durationInSeconds: Int? = 0
    @Expose
    @SerializedName("series_id")
    var seriesId: String? = ""
    @Expose
    @SerializedName("season_id")
    var seasonId: String? = ""
    @Expose
    @SerializedName("series_title")
    var seriesTitle: String? = ""
    @Expose
    @SerializedName("series_thumbnail")
    var seriesThumbnail: String? = ""
    @Expose
    @SerializedName("schedule_date")
    var scheduleDate: String? = ""
    @Expose
    @SerializedName("schedule_timestamp")
    var scheduleTimestamp: Long? = 0
    @Expose
    @SerializedName("schedule_end")
    var scheduleEnd: String? = ""
    @Expose
    @SerializedName("schedule_end_timestamp")
    var scheduleEndTimestamp: Long? = 0
    @Expose
    @SerializedName("status")
    var status: Int? = 0
    /**
     * Defaults to true, so an entry whose payload omits is_live reads as live. An explicit JSON
     * null leaves it null.
     */
    @Expose
    @SerializedName("is_live")
    var isLive: Boolean? = true
    @Expose
    @SerializedName("is_available")
    var isAvailable: Boolean? = false
    @Expose
    @SerializedName("metax_added_on")
    var metaxAddedOn: Long? = 0
    var isEndNextDay: Boolean = false
}

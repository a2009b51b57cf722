/*
 * Holds one live channel entry, with most fields filled by Gson from the JSON keys in their
 * SerializedName annotations. Two fields, selectedChannel and scheduleModel, carry no annotations
 * and are set in code. The nullable strings start empty and the numbers start at zero, but a JSON
 * null can still leave any of them null.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LiveFeedModel {

    var selectedChannel : Boolean = false

    @SerializedName("thumbnail")
    @Expose
    var thumbnail: String? = ""

    @SerializedName("title")
    @Expose
    var title: String? = ""

    @SerializedName("id")
    @Expose
    var id: String? = ""

    @SerializedName("item_id")
    @Expose
    var itemId: String? = ""



    /**
     * Starts as an empty schedule rather than null, so it can be read safely before
     * setLiveChannelScheduleModel replaces it.
     */
    var scheduleModel : LiveChannelScheduleModel = LiveChannelScheduleModel()

    @SerializedName("uid")
    @Expose
    var uid: String? = ""

    @SerializedName("cust")
    @Expose
    var cust: String? = ""

    @SerializedName("type")
    @Expose
    var type: String? = ""

    @SerializedName("subscriber_type")
    @Expose
    var subscriberType: String? = ""

    @SerializedName("long_description")
    @Expose
    var longDescription: String? = ""

    @SerializedName("short_description")
    @Expose
    var shortDescription: String? = ""

    @SerializedName("thumbnail_land")
    @Expose
    var thumbnailLand: String? = ""

    @SerializedName("status")
    @Expose
    var status: Int? = 0

    @SerializedName("position")
    @Expose
    var position: Int? = 0


    /**
     * Returns thumbnail unchanged, so the result may be empty or null.
     */
    fun getChannelThumbnail() : String?{
        return thumbnail
    }

    /**
     * Stores the given reference itself, so later changes to that schedule object show through
     * here.
     */
    fun setLiveChannelScheduleModel(scheduleModel: LiveChannelScheduleModel){
        this.scheduleModel = scheduleModel
    }

}

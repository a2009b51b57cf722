/*
 * Carries tracking data that Gson reads from JSON. Ticket purchase, page load, trailer play and
 * video tracking each have one string field and a matching list under a "_multi" key. The class
 * also holds a repeat flag and a video event interval. Every field is nullable and stays null when
 * its JSON key is missing.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class tracking_pixel {
    @Expose
    @SerializedName("buy_tickets")
    val buyTicket: String? = null

    @Expose
    @SerializedName("buy_tickets_multi")
    val buyTicketMulti: ArrayList<String>? = null

    @Expose
    @SerializedName("page_load")
    val pageLoad: String? = null

    @Expose
    @SerializedName("page_load_multi")
    val pageLoadMulti: ArrayList<String>? = null

    @Expose
    @SerializedName("play_trailer")
    val playTrailer: String? = null

    @Expose
    @SerializedName("play_trailer_multi")
    val playTrailerMulti: ArrayList<String>? = null

    @Expose
    @SerializedName("repeat")
    val repeat: Boolean? = null

    /**
     * Read as a plain Long; no unit is applied anywhere in this class.
     */
    @Expose
    @SerializedName("video_event_interval")
    val videoEventInterval: Long? = null

    @Expose
    @SerializedName("video_tracking")
    val videoTracking: String? = null

    @Expose
    @SerializedName("video_tracking_multi")
    val videoTrackingMulti: ArrayList<String>? = null

}

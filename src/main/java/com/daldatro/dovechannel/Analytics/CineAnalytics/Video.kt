/*
 * Holds the playback position, view time and DRM flag for analytics. config stores them, and
 * payload turns the flag into an AnalyticsConfig.DrmType constant.
 */
package com.daldatro.dovechannel.Analytics.CineAnalytics

import org.json.JSONException
import org.json.JSONObject

object Video {
    private var playerPosition: Int = 0
    private var viewTime: Int = 0
    private var drmType: Boolean = false

    fun config(player_position: Long, view_time: Int, drm_type: Boolean){
        // The Long position is narrowed to Int for storage.
        playerPosition = player_position.toInt()
        viewTime = view_time
        drmType = drm_type
    }

    @get:Throws(JSONException::class)
    val payload: JSONObject get() {
        // true gives WIDEWINE and false gives NONE.
        val drm_type = if(drmType == true){
            AnalyticsConfig.DrmType.WIDEWINE
        } else {
            AnalyticsConfig.DrmType.NONE
        }
        val payLoad = JSONObject()
        payLoad.put("player_position", playerPosition)
        payLoad.put("view_time", viewTime)
        payLoad.put("drm_type", drm_type)
        return payLoad
    }
}

/*
 * Holds the ad details from the last config call and renders them as the JSON payload of ad
 * events.
 */
package com.daldatro.dovechannel.Analytics.CineAnalytics

import org.json.JSONObject

object Ads {
    private var ad_url: String = ""
    private var ad_tag_id: String = ""
    private var ad_provider: String = ""
    private var position: Long = 0

    /**
     * Set by the player before each ad request; the ad events attach the last values set.
     */
    fun config(adUrl: String, adTagId: String, adProvider: String, adPosition: Long){
        ad_url = adUrl
        ad_tag_id = adTagId
        ad_provider = adProvider
        position = adPosition
    }

    /**
     * Builds a new object on every read, so later config calls do not alter payloads already
     * taken. Before any config it carries empty strings and position 0.
     */
    val payload: JSONObject get() {
        val payLoad = JSONObject()

        payLoad.put("ad_url", ad_url)
        payLoad.put("ad_tag_id", ad_tag_id)
        payLoad.put("ad_provider", ad_provider)
        payLoad.put("position", position)

        return payLoad
    }
}

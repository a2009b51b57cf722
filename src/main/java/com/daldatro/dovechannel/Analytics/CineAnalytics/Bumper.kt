/*
 * Stores details of the current bumper from a JSON object and reports them back as a payload whose
 * keys carry a bumper_ prefix, except duration and position.
 */
package com.daldatro.dovechannel.Analytics.CineAnalytics

import org.json.JSONObject

object Bumper {
    private var bumper_duration: Int = 0
    private var position: Int = 0

    private var bumper_title: String = ""
    private var bumper_id: String = ""
    private var bumper_url: String = ""

    /**
     * Only keys that are present overwrite fields, so a missing key keeps the previous bumper's
     * value. getLong and getInt throw JSONException when a present value cannot be converted.
     */
    fun config(jsonObject: JSONObject){
        if (jsonObject.has("title"))
            bumper_title = jsonObject.getString("title")
        if(jsonObject.has("item_id")){
            bumper_id = jsonObject.getString("item_id")
        }
        if(jsonObject.has("duration")){
            bumper_duration = jsonObject.getLong("duration").toInt()
        }
        if(jsonObject.has("url")){
            bumper_url = jsonObject.getString("url")
        }
        if(jsonObject.has("position")){
            position = jsonObject.getInt("position")
        }

    }

    val payload: JSONObject get() {
        val payLoad = JSONObject()

        payLoad.put("bumper_id", bumper_id)
        payLoad.put("bumper_title", bumper_title)
        payLoad.put("duration", bumper_duration)
        payLoad.put("bumper_url", bumper_url)
        payLoad.put("position", position)

        return payLoad
    }
}

package com.daldatro.dovechannel.player

import android.util.Log

import org.json.JSONObject

/**
 * Callback that only logs each received JSON object under ITEM_RESPONSE.
 */
object PlayerActivityOnEpisodeClickCallback :  (JSONObject) -> Unit {
    override fun invoke(p1: JSONObject) {
        Log.e("ITEM_RESPONSE"," $p1")
    }
}

/*
 * Reports a playback pause position to the server. The pauseSetURL config entry is filled with
 * asset, subscriber, pause time, session, customer type, sub-profile and external partner, then
 * requested on the IO dispatcher. The JSON reply, or null, goes to the callback unchanged.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.replaceAssetID
import com.daldatro.dovechannel.utils.replaceAssetCustType
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replacePauseTime
import com.daldatro.dovechannel.utils.replaceSessionID
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceSubscriberID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class SetPauseTimeParser {

    /**
     * duration and pauseTime are subtracted, so they must be in the same unit. Only pauseTime is
     * scaled by 1000 before it is sent.
     */
    fun setPauseTime(assetId: String, duration: Long, pauseTime: Long, session_id: String, cust: String, myCallback: (JSONObject?) -> Unit) {
        val baseUrl = AppController.getInstance()?.getDmsConfigData("pauseSetURL").toString()
        try {
            if (baseUrl != "null" && baseUrl != "") {
                var newUrl: String? = replaceAssetID(baseUrl, assetId)
                newUrl = replaceSubscriberID(newUrl!!)
                // Less than 60 left: pause time resets to 0, otherwise it is sent in milliseconds
                newUrl = replacePauseTime(newUrl, (if (duration - pauseTime < 60) 0L else pauseTime * 1000).toString())
                newUrl = replaceSessionID(newUrl, session_id)
                newUrl = replaceAssetCustType(newUrl, cust)
                newUrl = replaceSubProfileMacro(newUrl)
                newUrl = replaceExternalPartner(newUrl)
                CoroutineScope(Dispatchers.IO).launch {
                    GetMethodParser.httpGetMethodObject(newUrl.toString()) { jsonObject ->
                        if (jsonObject == null) myCallback(null) else myCallback(jsonObject)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Loads shelves in two ways. getShelfData builds a URL from the shelfDetailsURL config entry and a
 * shelf name and returns a JSON object, while getShelfAssetData takes a ready URL from the caller
 * and returns a JSON array. Both fill macros, run the GET on a new IO-dispatcher scope and forward
 * the result, null included, to the callback.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.replaceDeviceCode
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceExternalUserToken
import com.daldatro.dovechannel.utils.replaceShelfUname
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Coroutine-based shelf data fetchers.
 */
class ShelfDetailsParser {

    fun getShelfAssetData(url: String, myCallback: (JSONArray?) -> Unit) {
        try {
            // The caller's URL is used as given. Only the device code, sub-profile and external
            // user token macros are filled, not the external partner.
            if (url != "null" && url != "") {
                var newUrl: String? = replaceDeviceCode(url)
                newUrl = replaceSubProfileMacro(newUrl!!)
                newUrl = replaceExternalUserToken(newUrl)
                CoroutineScope(Dispatchers.IO).launch {
                    GetMethodParser.httpGetMethodArray(newUrl.toString()) { jsonArray ->
                        if (jsonArray == null) myCallback(null) else myCallback(jsonArray)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getShelfData(name: String, myCallback: (JSONObject?) -> Unit) {
        val baseUrl = AppController.getInstance()?.getDmsConfigData("shelfDetailsURL").toString()
        try {
            // A blank entry, or the text "null" that toString() gives for a missing entry, skips
            // the request, so the callback is not called.
            if (baseUrl != "null" && baseUrl != "") {
                var newUrl: String? = replaceShelfUname(baseUrl, name)
                newUrl = replaceSubProfileMacro(newUrl!!)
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

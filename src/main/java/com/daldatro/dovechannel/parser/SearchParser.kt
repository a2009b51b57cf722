/*
 * Runs a search against the searchWithLiveURL config entry after filling in the device code, the
 * search text, the sub-profile and the external partner. A GET on the IO dispatcher then yields a
 * JSON object plus a status flag, and both go unchanged to the callback.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.replaceDeviceCode
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSearchString
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Coroutine implementation for search.
 */
class SearchParser {

    fun searchParse(searchStr: String, myCallback: (JSONObject?, Boolean) -> Unit) {
        // toString() turns a missing entry into the text "null", which the check rejects, and then
        // the callback is never called.
        val baseUrl = AppController.getInstance()?.getDmsConfigData("searchWithLiveURL").toString()
        try {
            if (baseUrl != "" && baseUrl != "null") {
                var newUrl: String? = replaceDeviceCode(baseUrl)
                newUrl = replaceSearchString(newUrl!!, searchStr)
                newUrl = replaceSubProfileMacro(newUrl)
                newUrl = replaceExternalPartner(newUrl)

                CoroutineScope(Dispatchers.IO).launch {
                    GetMethodParser.httpGetMethodObjectSearch(newUrl.toString()) { jsonObject, status ->
                        myCallback(jsonObject, status)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Builds the related-shelf URL for one asset from the relatedShelfURL config entry. It fills the
 * asset, subscriber, sub-profile and external-partner macros in turn, then fetches the URL as a
 * JSON object on the IO dispatcher and passes the result, null included, to the callback.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.replaceAssetID
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceSubscriberID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Coroutine-based implementation for fetching related shelf assets.
 */
class RelatedShelfParser {

    fun callRelatedShelf(itemId: String, callback: (JSONObject?) -> Unit) {
        val baseUrl = AppController.getInstance()?.getDmsConfigData("relatedShelfURL")
        try {
            // A missing entry, an empty string or the literal text "null" means no request is
            // made, and the callback is never called.
            if (baseUrl != null && baseUrl != "" && baseUrl != "null") {
                var newUrl: String? = replaceAssetID(baseUrl, itemId)
                newUrl = replaceSubscriberID(newUrl!!)
                newUrl = replaceSubProfileMacro(newUrl)
                newUrl = replaceExternalPartner(newUrl)
                // The try covers only URL building and launching; anything thrown inside the
                // coroutine is not caught here.
                CoroutineScope(Dispatchers.IO).launch {
                    GetMethodParser.httpGetMethodObject(newUrl.toString()) { jsonObject ->
                        if (jsonObject == null) callback(null) else callback(jsonObject)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

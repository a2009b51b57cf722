/*
 * Fetches price information for one item: the configured price URL is filled in for the item and
 * current user, requested on an IO coroutine, and the resulting JSON object is handed to the
 * caller's callback.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.model.CallPriceInfoModel
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.convertJSONObjectToModel
import com.daldatro.dovechannel.utils.replaceAssetID
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceSubscriberID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class CallPriceInfoParser {

    fun callGetPriceInfo(item_id: String, myCallback: (JSONObject?) -> Unit) {
        // When the instance or the config value is null, toString turns it into the text "null",
        // which is why the check below tests for both "" and "null".
        val url = AppController.getInstance()?.getDmsConfigData("getPriceInfoURLV2").toString()
        try {
            // When the URL is empty or "null", no request is made and myCallback is never invoked.
            if (url != "" && url != "null") {

                val mURL =
                    replaceExternalPartner(replaceSubProfileMacro(replaceSubscriberID(replaceAssetID(url, item_id))))
                CoroutineScope(Dispatchers.IO).launch {
                    GetMethodParser.httpGetMethodObject(mURL) { value ->
                        handleResponse(myCallback, value)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun handleResponse(myCallback: (JSONObject?) -> Unit, jsonMainObject: JSONObject?) {

        if (jsonMainObject != null) {
            val price: CallPriceInfoModel =
                convertJSONObjectToModel(jsonMainObject, CallPriceInfoModel::class.java)
        }

        // The raw object is forwarded unchanged, null included, whether or not conversion ran.
        myCallback.invoke(jsonMainObject)

    }
}

/*
 * Posts purchase data as a JSON body to one of two configured endpoints and passes the reply,
 * which may be null, to a callback. sendPurchaseTransactionData also fills the external partner
 * macro. Both post through PostMethodParser.httpPostApplicationJsonObject on Dispatchers.IO and
 * return at once.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Date

class BuyRentParser {
    fun grantPurchasedTitle(
        purchaseObject: JSONObject,
        myCallBack: (JSONObject?) -> Unit,
    ) {
        var url = AppController.getInstance()?.getDmsConfigData("grantTitleUrl").toString()
        try {
            if (url != "" && url != "null") {
                // Date().time is the current time in milliseconds, appended as "&cb=" so the URL
                // differs from one millisecond to the next. It is added before
                // replaceSubProfileMacro, which then works on the longer string.
                url = url + "&cb=" + Date().time
                url = replaceSubProfileMacro(url)
                CoroutineScope(Dispatchers.IO).launch {
                    PostMethodParser.httpPostApplicationJsonObject(
                        url,
                        purchaseObject,
                    ) { response ->
                        myCallBack.invoke(response)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
 *   This method used to send the purchase transaction data
 *   @param myCallBack return success or Error Response
 * */
    fun sendPurchaseTransactionData(
        purchaseObject: JSONObject,
        myCallBack: (JSONObject?) -> Unit,
    ) {
        var url =
            AppController.getInstance()?.getDmsConfigData("purchaseTransactionUrl").toString()
        try {
            // When the config entry is missing or AppController is absent, url is "" or "null", no
            // request is made and myCallBack is never invoked.
            if (url != "" && url != "null") {
                url = url + "&cb=" + Date().time
                url = replaceSubProfileMacro(url)
                url = replaceExternalPartner(url)
                CoroutineScope(Dispatchers.IO).launch {
                    PostMethodParser.httpPostApplicationJsonObject(
                        url,
                        purchaseObject,
                    ) { response ->
                        myCallBack.invoke(response)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

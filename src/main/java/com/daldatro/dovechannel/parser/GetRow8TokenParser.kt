/*
 * Requests a row8 token by posting the user's email and an empty password field to the configured
 * row8ValidateUrl, once its profile, sub-profile and external-partner macros are replaced. The
 * request runs in a new IO-dispatcher coroutine, and the caller learns the outcome only through
 * the callback.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceProfileID
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GetRow8TokenParser {
    fun getUniqueRow8token(myCallback: (HashMap<String, Any>?) -> Unit) {
        var getRow8TokenUrl: String? = AppController.getInstance()?.getDmsConfigData("row8ValidateUrl")
        try {
            // The literal string "null" is rejected along with null and empty. In any of these
            // cases no request is made, and myCallback is never invoked.
            if (getRow8TokenUrl != null && getRow8TokenUrl != "" && getRow8TokenUrl != "null") {
                getRow8TokenUrl = getRow8TokenUrl.replaceProfileID()
                getRow8TokenUrl = getRow8TokenUrl.replaceSubProfileMacro()
                getRow8TokenUrl = getRow8TokenUrl.replaceExternalPartner()
                val map = HashMap<String, Any>()
                map["user_name"] = getUserEmail()
                map["user_pass"] = ""
                CoroutineScope(Dispatchers.IO).launch {
                    PostMethodParser.httpPostObject(getRow8TokenUrl, map) { jsonObjResponse ->
                        try {
                            if (null != jsonObjResponse) {
                                // On any non-null response, the caller receives the request map it
                                // sent, not the response body.
                                myCallback.invoke(map)
                            } else
                                myCallback.invoke(null)
                        } catch (e: Exception) {
                            myCallback.invoke(null)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }
}

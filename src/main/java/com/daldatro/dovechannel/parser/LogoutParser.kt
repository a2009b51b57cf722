/*
 * Logs the device out by sending a GET to the configured logout URL and reports through the
 * callback whether the reply's result is "success". The device type and device number placeholders
 * are first filled with URI-encoded values, then the URL passes through the shared replace
 * extensions. The request runs in a new IO coroutine.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.model.LogoutModel
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.convertJSONObjectToModel
import com.daldatro.dovechannel.utils.encodeURIComponent
import com.daldatro.dovechannel.utils.getDeviceCode
import com.daldatro.dovechannel.utils.getDeviceNumber
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceSubscriberID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogoutParser {
    fun callLogoutParser(myCallback: (Boolean) -> Unit) {
        var logoutURL = AppController.instance?.getDmsConfigData("logoutURL")
        try {
            // The config value stays nullable here, so both a real null and the text "null" are
            // skipped; in those cases, or for an empty URL, the callback is never invoked.
            if (logoutURL != null) {
                if (logoutURL != "" && logoutURL != "null") {
                    logoutURL = logoutURL?.replace("__JTV__DEVICE__TYPE__",
                        encodeURIComponent(getDeviceCode()))?.replace("__JTV__DEVICE__NUM__",
                        encodeURIComponent(getDeviceNumber()))
                    logoutURL = logoutURL?.replaceSubscriberID()
                    logoutURL = logoutURL?.replaceSubProfileMacro()
                    logoutURL = logoutURL?.replaceExternalPartner()

                    // Created Coroutine Scope for asynchronous Tasks
                    CoroutineScope(Dispatchers.IO).launch {
                        GetMethodParser.httpGetMethodObject(logoutURL) { response ->
                            myCallback.invoke( if(response != null) {
                                // A null reply reports false; otherwise the JSON is mapped onto
                                // LogoutModel, and any result other than "success" is also false.
                                convertJSONObjectToModel<LogoutModel>(response, LogoutModel::class.java).result == "success"
                            } else {
                                false
                            }
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

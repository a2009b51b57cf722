/*
 * Requests a passwordless login for an activation code by posting the device number to a
 * configured URL, after a chain of replace extensions. It then reports success and the server
 * message through one callback call. The request runs in a new IO coroutine and is sent only when
 * both the URL and the stored user email are non-empty.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.getDeviceNumber
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.replaceActivationCode
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceSubscriberID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginWithNoPasswordParser {
    fun loginWithNoPass(activationCode: String, myCallback: (Boolean, String) -> Unit) {
        // toString turns a missing config value into "null", so that string is rejected below;
        // with no URL or no email, the callback is never invoked.
        var loginWithNoPassUrl = AppController.instance?.getDmsConfigData("loginWithNoPassUrl").toString()
        val userEmail = getUserEmail()
        try {
            if (loginWithNoPassUrl != null && loginWithNoPassUrl != "" && loginWithNoPassUrl != "null"
                && userEmail != "" && userEmail.isNotEmpty()) {
                loginWithNoPassUrl = loginWithNoPassUrl.replaceSubscriberID()
                loginWithNoPassUrl = loginWithNoPassUrl.replaceActivationCode(activationCode)
                loginWithNoPassUrl = loginWithNoPassUrl.replaceSubProfileMacro()
                loginWithNoPassUrl = loginWithNoPassUrl.replaceExternalPartner()
                val params = HashMap<String, Any>()
                params["device_num"] = getDeviceNumber()
                // Created Coroutine Scope for asynchronous Tasks
                CoroutineScope(Dispatchers.IO).launch {
                    PostMethodParser.httpPostObject(loginWithNoPassUrl, params) { response ->
                        val result: Boolean
                        // Only a null reply or result "failure" counts as failure:
                        // {"result":"failure","message":"bad"} gives (false, "bad"), {} gives
                        // (true, ""), and null gives (false, "").
                        result = response != null && !(response.has("result") && response.getString("result") == "failure")
                        val message = response?.optString("message") ?: ""
                        myCallback.invoke(result, message)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

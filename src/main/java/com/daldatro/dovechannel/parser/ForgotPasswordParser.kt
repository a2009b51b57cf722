/*
 * Sends a forgot-password request for an email address: a configured URL has the email and several
 * macros substituted, then is fetched as a JSON object through GetMethodParser, whose result
 * (object or null) goes to the callback. Without a usable URL no request is made and the callback
 * is never called.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.replaceDeviceType
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubID
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ForgotPasswordParser {

    fun forgotUserEmail(emailAddress:String, myCallback: (JSONObject?) -> Unit) {

        val forgotPasswordUrl = AppController.getInstance()?.getDmsConfigData("forgotPasswordRequestURL").toString()
        getUserEmail()

        try {
            // A missing config entry arrives as the text "null" from toString(), so that case is
            // rejected here too.
            if (forgotPasswordUrl != null && forgotPasswordUrl != "" && !forgotPasswordUrl.equals("null")) {
                var url = replaceSubID(forgotPasswordUrl,emailAddress)
                url = replaceDeviceType(url)
                url = replaceSubProfileMacro(url)
                url = replaceExternalPartner(url)

                CoroutineScope(Dispatchers.IO).launch {
                    GetMethodParser.httpGetMethodObject(url) { result ->
                        myCallback.invoke(result)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}

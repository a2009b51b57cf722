/*
 * Signs up a user by filling the email and other macros of the "signupURL" config value. It then
 * posts the first name, last name, password and notification email as a body map through
 * PostMethodParser. The response is reduced to a success flag, the message text and the raw JSON
 * for the callback.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.replaceEmailID
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceStoreType
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class RegistrationParser {
    fun registerUser(email:String,firstname:String,lastname:String,password:String,notification_email:String,myCallback: (Boolean, String?, JSONObject?) -> Unit){
        var signupURL = AppController.getInstance()?.getDmsConfigData("signupURL").toString()
        try {
            // An empty or missing config value skips the request entirely, and myCallback is never
            // called.
            if (signupURL != "" && signupURL != "null") {
                signupURL = replaceEmailID(signupURL,email)
                signupURL = replaceStoreType(signupURL)
                signupURL = replaceSubProfileMacro(signupURL)
                signupURL = replaceExternalPartner(signupURL)

                // The email travels in the URL through its macro, and only these four fields go in
                // the body.
                val map = HashMap<String, Any>().apply {
                    put("firstname",firstname)
                    put("lastname",lastname)
                    put("password",password)
                    put("notification_email",notification_email)
                }
                CoroutineScope(Dispatchers.IO).launch {
                    // {"result":"failure","message":"Taken"} gives false with "Taken". A response
                    // with no result key counts as success. JSONObject.get throws if "message" is
                    // absent.
                    PostMethodParser.httpPostObject(signupURL,map, {
                            doResult ->
                        if (doResult != null) {
                            // a "failure" result marks the signup as unsuccessful
                            myCallback.invoke(
                                !(doResult.has("result") && doResult.getString("result") == "failure"),
                                doResult.get("message").toString(),
                                doResult
                            )
                        } else {
                            // A missing response is reported as a failure, with no message and no
                            // JSON.
                            myCallback.invoke(false, null, null)
                        }
                    })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}

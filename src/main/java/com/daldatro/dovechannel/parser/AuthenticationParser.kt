/*
 * Authenticates either an external partner user or an email-based user and reports a success flag
 * plus a UserAuthenticationModel through a callback. Each method fills macros in a config URL and
 * runs a GET through GetMethodParser in a coroutine on Dispatchers.IO. On a reply whose "code" is
 * 0, it stores the reply's "user" object in AppController.userData before calling back with true.
 * Both methods return at once, and results arrive only through the callback.
 */
package com.daldatro.dovechannel.parser

import android.util.Log
import com.daldatro.dovechannel.model.AuthenticationModel
import com.daldatro.dovechannel.model.UserAuthenticationModel
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.convertJSONObjectToModel
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.replaceAppVersion
import com.daldatro.dovechannel.utils.replaceDeviceCode
import com.daldatro.dovechannel.utils.replaceDeviceCustId
import com.daldatro.dovechannel.utils.replaceDeviceIDFA
import com.daldatro.dovechannel.utils.replaceDeviceNumber
import com.daldatro.dovechannel.utils.replaceDeviceToken
import com.daldatro.dovechannel.utils.replaceDeviceUdId
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceExternalUserToken
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceSubscriberID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AuthenticationParser {
    /*
     * this method used to authenticate the external partner user
     * @param myCallback receives the success flag and the user model
     * */
    fun authenticateExternalUser(
        isVerify: Boolean,
        myCallback: (Boolean, UserAuthenticationModel?) -> Unit,
    ) {
        // Unlike the other URLs here, this one has no toString(): the nullable config value is
        // concatenated directly, and isVerify is appended as "&reVerify=true" or "&reVerify=false"
        // before any macro is replaced.
        var url = AppController.getInstance()?.getDmsConfigData("partnerUserDetailsURL") + "&reVerify=" + isVerify
        try {
            if (url != "" && url != "null") {
                // Each replace call returns a new string that the next call works on. Here the
                // device number, device code, partner user token, app version, customer ID and
                // UDID are inserted in that order.
                url = replaceDeviceNumber(url)
                url = replaceDeviceCode(url)
                url = replaceExternalUserToken(url)
                url = replaceAppVersion(url)
                url = replaceDeviceCustId(url)
                url = replaceDeviceUdId(url)

                // The surrounding try/catch covers only building the URL and launching. An
                // exception thrown later inside the coroutine or the response lambda is not caught
                // by it.
                CoroutineScope(Dispatchers.IO).launch {
                    GetMethodParser.httpGetMethodObject(
                        url,
                    ) { response ->
                        Log.e("AUTH___", "" + response)
                        var authenticationModel: UserAuthenticationModel? = null
                        // A non-null reply without a "code" key falls through both branches, so
                        // myCallback is not called at all for it.
                        if (response != null) {
                            // when response has Key "code"
                            if (response.has("code")) {
                                // The whole reply is mapped to AuthenticationModel before "code"
                                // is checked, so this conversion also runs for failing codes. Its
                                // user field is used only on success.
                                val model =
                                    convertJSONObjectToModel(
                                        response, AuthenticationModel::class.java,
                                    )
                                Log.e("MAP____", "" + model)
                                // when response is success code it response is 0
                                if (response.getInt("code") == 0) {
                                    authenticationModel = model.user
                                    val jsonObject = response.getJSONObject("user")
                                    // userData is set before myCallback runs, so code inside the
                                    // callback can already read the new user object from
                                    // AppController.
                                    AppController.getInstance()?.userData = jsonObject
                                    myCallback.invoke(true, authenticationModel!!)
                                } else {
                                    myCallback.invoke(false, authenticationModel)
                                }
                            }
                            // when response is null
                        } else {
                            myCallback.invoke(false, authenticationModel)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Authenticate User
    fun authenticateUser(myCallback: (Boolean, UserAuthenticationModel?) -> Unit) {
        // The email is read first. With an empty email no request is sent and myCallback is never
        // called, the same as with a missing "authenticationURL" entry.
        val email = getUserEmail()
        var url = AppController.getInstance()?.getDmsConfigData("authenticationURL").toString()
        try {
            if (url != "" && url != "null") {
                if (email != "") {
                    if (email.length > 0) {
                        url = replaceDeviceNumber(url)
                        url = replaceSubscriberID(url)
                        url = replaceDeviceIDFA(url)
                        url = replaceDeviceToken(url)
                        url = replaceAppVersion(url)
                        url = replaceSubProfileMacro(url)
                        url = replaceExternalPartner(url)
                        // This fixed query flag is appended after every replacement step, so none
                        // of the replace calls see it.
                        url += "&younify_create=false"
                        CoroutineScope(Dispatchers.IO).launch {
                            GetMethodParser.httpGetMethodObject(
                                url,
                            ) { response ->
                                Log.e("AUTH___", "" + response)
                                if (response != null) {
                                    // when response has Key "code"
                                    if (response.has("code")) {
                                        // when response is success code it response is 0
                                        if (response.getInt("code") == 0) {
                                            // Here userData is updated before
                                            // convertJSONObjectToModel runs, the reverse of the
                                            // order in authenticateExternalUser. The callback
                                            // receives only the model's user field.
                                            val jsonObject = response.getJSONObject("user")
                                            AppController.getInstance()?.userData = jsonObject
                                            Log.e("setUserData", AppController.getInstance()?.userData.toString())
                                            val authenticationModel =
                                                convertJSONObjectToModel(
                                                    response, AuthenticationModel::class.java,
                                                ).user
                                            myCallback.invoke(true, authenticationModel!!)
                                        } else {
                                            myCallback.invoke(false, null)
                                        }
                                    }
                                    // when response is null
                                } else {
                                    // A null reply reports false with a null model, the same as a
                                    // non-zero code.
                                    myCallback.invoke(false, null)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

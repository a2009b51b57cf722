/*
 * Logs a user in by posting credentials and device details to a login URL from the DMS config,
 * after running that URL through a fixed chain of replace extensions. The request runs in a new IO
 * coroutine, and each JSON reply becomes one callback call: false with the server message, or true
 * with the user object. On success, the user fields are copied into a string map, pushed to
 * AppController and saved through SharedPreferencesUtil before the callback fires.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.SharedPreferencesUtil
import com.daldatro.dovechannel.utils.replaceAppVersion
import com.daldatro.dovechannel.utils.replaceDeviceType
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubID
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class LoginParser {
    fun loginUser(
        email: String, password: String, ver: String, time: String,
        signature: String, deviceNumber: String, deviceName: String,
        myCallback: (Boolean, String?, JSONObject?) -> Unit
    ) {
        // When AppController or the config value is null, toString yields the text "null", which
        // is why that string is rejected below.
        var loginUrl = AppController.instance?.getDmsConfigData("loginUrl").toString()
        // This try only covers building the request; exceptions thrown inside the launched
        // coroutine are not caught here.
        try {
            // With an empty or "null" URL nothing is sent and myCallback is never invoked.
            if (loginUrl != "" && loginUrl != "null") {
                loginUrl = loginUrl.replaceDeviceType()
                loginUrl = loginUrl.replaceSubID(email)
                loginUrl = loginUrl.replaceAppVersion()
                loginUrl = loginUrl.replaceSubProfileMacro()
                loginUrl = loginUrl.replaceExternalPartner()
                val params = HashMap<String, Any>()
                params["password"] = password
                params["ver"] = ver
                params["time"] = time
                params["sig"] = signature
                params["device_num"] = deviceNumber
                params["device_name"] = deviceName

                // Created Coroutine Scope for asynchronous Tasks
                CoroutineScope(Dispatchers.IO).launch {
                    PostMethodParser.httpPostObject(loginUrl, params) { response ->
                        if (response != null) {
                          try {
                            // Only result "failure" is treated as a server refusal; any other
                            // reply, even one with no result key, is read as a success and must
                            // then carry a user object.
                            if (response.has("result") && response.getString("result") == "failure") {
                                myCallback.invoke(false, response.getString("message").toString(), response)
                            } else {
                                // getJSONObject and get throw JSONException when a key is absent,
                                // so a reply lacking user or any of the twelve fields below ends
                                // in the catch, reporting false with a null message.
                                val user = response.getJSONObject("user")
                                // Storing Values in Hash Map
                                val userMap = HashMap<String, String>()
                                userMap["UId"] = user.get("UId").toString()
                                userMap["id"] = user.get("id").toString()
                                userMap["username"] = user.get("username").toString()
                                userMap["uname"] = user.get("uname").toString()
                                userMap["email"] = user.get("email").toString()
                                userMap["createDate"] = user.get("createDate").toString()
                                userMap["status"] = user.get("status").toString()
                                userMap["reg_time"] = user.get("reg_time").toString()
                                userMap["fname"] = user.get("fname").toString()
                                userMap["lname"] = user.get("lname").toString()
                                userMap["reg_device"] = user.get("reg_device").toString()
                                userMap["is_blocked"] = user.get("is_blocked").toString()
                                // These four keys are optional and are stored only when present;
                                // the server's profiles key is stored under profile.
                                if(user.has("sub_device")) {
                                    userMap["sub_device"] = user.get("sub_device").toString()
                                }
                                if(user.has("profiles")) {
                                    userMap["profile"] = user.get("profiles").toString()
                                }
                                if(user.has("wallet_info")) {
                                    userMap["wallet_info"] = user.get("wallet_info").toString()
                                }
                                if(user.has("likelive_id")){
                                    userMap["likelive_id"] = user.get("likelive_id").toString()
                                }
                                // Sending Data to App Controller
                                AppController.instance?.pushUserData(userMap)
                                // The map is saved to SharedPreferences only when AppController
                                // holds a context; pushUserData runs either way.
                                AppController.instance?.context?.let { it1 ->
                                    SharedPreferencesUtil().setUser(userMap,
                                        it1
                                    )
                                }

                                // Success returns the user object, not the full reply. If message
                                // is missing, the data is already saved yet the catch reports
                                // false: {"user":{...}} with no message gives (false, null,
                                // response).
                                myCallback.invoke(true, response.getString("message").toString(), user)
                            }
                          } catch (e: JSONException) {
                              e.printStackTrace()
                              myCallback.invoke(false, null, response)
                          }
                        } else {
                            // A null reply reports false with neither message nor JSON.
                            myCallback.invoke(false, null, null)
                        }
                    }
                }
            }
        }  catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

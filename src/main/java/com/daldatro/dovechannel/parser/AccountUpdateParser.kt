/*
 * Sends profile edits, image uploads and image deletion for the current user. Each method reads a
 * URL template from AppController config and fills the UID and sub-profile macros. It then
 * launches an IO coroutine that hands the request to PostMethodParser or DeleteMethodParser, and
 * the result reaches the caller's callback from that parser's completion. When the template is
 * missing, no request is made and the callback is never invoked.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.network.Constants
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceUID
import com.daldatro.dovechannel.utils.getUserUid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import org.json.JSONObject

class AccountUpdateParser {

    fun UpdateUser(password: String, firstname:String, currpass:String,username:String, lastname:String,
        myCallback: (String) -> Unit){
        // A null instance or null config value becomes the string "null" through toString, which
        // is why the check below tests for "null" as well as empty.
        var userMgmt = AppController.instance?.getDmsConfigData("editProfileUrl").toString()

        try {
            if(userMgmt != ""&& userMgmt != "null"){

                // The UID is filled first, then the sub-profile, partner and store-type macros are
                // replaced on the resulting string.
                var serviceAPI = replaceUID(userMgmt, getUserUid())
                serviceAPI = replaceSubProfileMacro(serviceAPI)
                serviceAPI = replaceExternalPartner(serviceAPI)
                serviceAPI = serviceAPI.replace("__JTV__STORE__TYPE__", Constants.SMS_DEVICE_ID.toString())

                val postParam = HashMap<String, Any>()
                // An empty password sends only firstname from this group, so no password fields go
                // out. Otherwise password, firstname and currpass are all sent.
                if(password == ""){
                    postParam["firstname"] = firstname
                }
                else{
                    postParam["password"] = password
                    postParam["firstname"] = firstname
                    postParam["currpass"] = currpass
                }
                // username is sent in every case.
                postParam["username"] = username

                // Each call creates a fresh scope that no lifecycle owns. The surrounding try
                // covers only the synchronous setup, not work inside the coroutine.
                CoroutineScope(Dispatchers.IO).launch {
                    PostMethodParser.httpPostObject(serviceAPI, postParam) { json ->
                        if (json!!.has("result")) {
                            val result = json!!.getString("result") == "failure"
                        }

                        // The callback receives only the response's status value as a string.
                        myCallback(json!!.getString("status").toString())
                    }
                }
            }
        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun deleteProfileImage(
        myCallback: (JSONObject?) -> Unit
    ){

        // As in UpdateUser, a missing value arrives here as "null" and is skipped by the check
        // below.
        var imageDeleteURL = AppController.instance?.getDmsConfigData("profileImageDeleteURL").toString()

        if(imageDeleteURL != ""&& imageDeleteURL != "null"){

            try {
                imageDeleteURL = replaceUID(imageDeleteURL, getUserUid())
                imageDeleteURL = replaceSubProfileMacro(imageDeleteURL)
                CoroutineScope(Dispatchers.IO).launch {
                    DeleteMethodParser.httpDeleteMethodObject(imageDeleteURL) { json ->
                        try {
                            // A non-null response is forwarded as is. A null response, or any
                            // exception raised in this block, results in a callback with null.
                            if(json != null){
                                myCallback(json)
                            }
                            else{
                                myCallback(null)
                            }
                        } catch (e: Exception) {
                            myCallback(null)
                        }
                    }
                }
            }
            catch (e: Exception){
                e.printStackTrace()
            }
        }

    }

    /**
     * The callback receives the result string together with the new image path, or together with
     * an empty string when the result is "failure".
     */
    fun imageUpdateUser(file: MultipartBody.Part,
        myCallback: (String, String) -> Unit){

        var imageUploadURL = AppController.instance?.getDmsConfigData("profileImageUpdateURL").toString()
        try {
            if(imageUploadURL != ""&& imageUploadURL != "null"){
                imageUploadURL = replaceUID(imageUploadURL, getUserUid())
                imageUploadURL = replaceSubProfileMacro(imageUploadURL)

                CoroutineScope(Dispatchers.IO).launch {
                    PostMethodParser.httpMultipartBodyObject(imageUploadURL, file) { json ->
                        if(json!!.has("result") && json!!.getString("result") == "failure"){
                            myCallback(json!!.getString("result").toString(), "")
                        }
                        else{
                            myCallback(json!!.getString("result").toString(), json!!.getString("prof_img").toString())
                        }
                    }
                }
            }
        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }

}

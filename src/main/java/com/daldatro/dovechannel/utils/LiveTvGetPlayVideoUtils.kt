/*
 * Builds a live-TV play URL from a configured template by substituting channel, subscriber, plan,
 * device, application and profile macros, then runs a GET on an IO coroutine and passes the JSON
 * to the caller. The subscriber email is read once per instance, while the plan status is reread
 * on every call.
 */
package com.daldatro.dovechannel.utils

import android.content.Context

import org.json.JSONObject
import com.daldatro.dovechannel.parser.GetMethodParser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveTvGetPlayVideoUtils(var context: Context) {
    /**
     * Read once at construction; after the first call a blank or null value becomes NO_SUB and
     * keeps it for later calls.
     */
    private var subid: String? = getUserEmail()
    private var userStatus = getUserStatus()
    private var subtype: String = ""
    /**
     * If the configured template is missing, the method returns without ever invoking myCallback.
     */
    fun callLiveTvGetPlayApi(channelId : String,myCallback: (JSONObject?) -> Unit){
        // toString turns a missing config value into the text "null", which is why the check below
        // tests for that string as well as empty.
        var liveGetPlayURL =AppController.instance?.getDmsConfigData("liveGetPlayURL").toString()

        if(liveGetPlayURL != ""  && liveGetPlayURL != "null") {
            if(subid=="" || subid=="null" ||subid==null){
                subid = "NO_SUB"
            }
            subtype = getUserPlanStatus()
            liveGetPlayURL =   replaceChannelID(liveGetPlayURL, channelId)
            liveGetPlayURL =   replaceSubscriberID(liveGetPlayURL)
            liveGetPlayURL =   replaceSubscriberType(liveGetPlayURL, subtype)
            liveGetPlayURL =   replaceDeviceNumber(liveGetPlayURL)
            liveGetPlayURL =   replaceDeviceType(liveGetPlayURL)
            liveGetPlayURL =   replaceDeviceCategory(liveGetPlayURL)
            liveGetPlayURL =   replaceApplicationVersion(liveGetPlayURL)
            liveGetPlayURL =   replaceSubProfileMacro(liveGetPlayURL)
            liveGetPlayURL =   replaceExternalUserToken(liveGetPlayURL)
            // httpGetMethodObject enqueues the request with Retrofit, so the callback runs on
            // Retrofit's callback executor; a failed request never reaches it.
            CoroutineScope(Dispatchers.IO).launch() {
                GetMethodParser.httpGetMethodObject(liveGetPlayURL) {
                    myCallback(it)
                }
            }
        }

    }
}

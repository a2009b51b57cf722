/*
 * Requests playback data for a live channel from the "liveGetPlayURL" config template. The
 * template passes through nine macro helpers in a fixed sequence, then the GET runs on an IO
 * coroutine. The callback gets the JSON object or null. If the template is missing, blank or the
 * text "null", the method returns silently and the callback is never invoked.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.getUserPlanStatus
import com.daldatro.dovechannel.utils.replaceAppVersion
import com.daldatro.dovechannel.utils.replaceChannelID
import com.daldatro.dovechannel.utils.replaceDeviceCategory
import com.daldatro.dovechannel.utils.replaceDeviceNumber
import com.daldatro.dovechannel.utils.replaceDeviceType
import com.daldatro.dovechannel.utils.replaceExternalUserToken
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceSubscriberID
import com.daldatro.dovechannel.utils.replaceSubscriberType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class LiveTvGetPlayParser {
    fun callLiveTvGetPlayParser(channelId: String, myCallback: (JSONObject?) -> Unit) {

        val liveGetPlayUrl = AppController.getInstance()?.getDmsConfigData("liveGetPlayURL")
        if(liveGetPlayUrl!= null &&  liveGetPlayUrl!="" && liveGetPlayUrl!="null"){
            try {
                // The channel ID is the only caller-supplied value. Every later macro reads its
                // value inside the helper, except the subscriber type.
                var urlLiveTV_getPlay = replaceChannelID(liveGetPlayUrl, channelId)
                urlLiveTV_getPlay = replaceSubscriberID(urlLiveTV_getPlay)
                // The subscriber type comes from getUserPlanStatus(), so the URL reflects the
                // user's plan at the moment of the call.
                urlLiveTV_getPlay = replaceSubscriberType(urlLiveTV_getPlay, getUserPlanStatus())
                urlLiveTV_getPlay = replaceDeviceNumber(urlLiveTV_getPlay)
                urlLiveTV_getPlay = replaceDeviceType(urlLiveTV_getPlay)
                urlLiveTV_getPlay = replaceDeviceCategory(urlLiveTV_getPlay)
                urlLiveTV_getPlay = replaceAppVersion(urlLiveTV_getPlay)
                urlLiveTV_getPlay = replaceSubProfileMacro(urlLiveTV_getPlay)
                // The external user token is filled last, after all the device, version and
                // profile macros.
                urlLiveTV_getPlay = replaceExternalUserToken(urlLiveTV_getPlay)

                CoroutineScope(Dispatchers.IO).launch {
                    GetMethodParser.httpGetMethodObject(urlLiveTV_getPlay) { jsonObject ->
                        try {if(jsonObject !=null){
                            myCallback.invoke(jsonObject)
                        }
                        else{
                            myCallback.invoke(null)
                        } }catch (e:Exception){
                            myCallback.invoke(null)
                        }
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

    }
}

/*
 * Fetches live-channel EPG JSON from the "liveItemEpgURL" config template and hands it to the
 * callback. The template gets the device type and an empty asset ID, then the profile and partner
 * macros. If the config is missing, blank or the text "null", nothing is fetched and the callback
 * never fires.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.getDeviceType
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class LiveChannelParser {
    fun callLiveChannelParser(myCallback: (JSONObject?) -> Unit) {
        val liveCatalogUrl = AppController.getInstance()?.getDmsConfigData("liveItemEpgURL")
        if(liveCatalogUrl!= null && liveCatalogUrl!="" && liveCatalogUrl!="null"){
            try {
                var urlLiveFetchHomePageOrder = liveCatalogUrl.toString()
                        .replace("__JTV__DEVICE__TYPE__", getDeviceType())
                        .replace("__JTV__ASSET__ID__", "")
                        .replace("true", "false")
                urlLiveFetchHomePageOrder = replaceSubProfileMacro(urlLiveFetchHomePageOrder)
                urlLiveFetchHomePageOrder = replaceExternalPartner(urlLiveFetchHomePageOrder)

                CoroutineScope(Dispatchers.IO).launch {
                    GetMethodParser.httpGetMethodObject(urlLiveFetchHomePageOrder) { jsonObject ->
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

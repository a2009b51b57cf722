/*
 * Fetches the schedule JSON for one live channel from the "liveScheduleURL" config template. The
 * channel ID goes in first, then the sub-profile and partner macros, and the GET runs on an IO
 * coroutine. A missing, blank or "null" template means no request and no callback.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.replaceChannelID
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class LiveChannelScheduleParser {
    fun callLiveChannelScheduleParser(item_id:String,myCallback: (JSONObject?) -> Unit) {

        val liveCatalogUrl = AppController.getInstance()?.getDmsConfigData("liveScheduleURL")
        if(liveCatalogUrl!= null &&  liveCatalogUrl!="" && liveCatalogUrl!="null") {
            try {
                var urlLiveFetchHomePageOrder =
                    replaceChannelID(liveCatalogUrl,item_id)
                urlLiveFetchHomePageOrder =
                    replaceSubProfileMacro(urlLiveFetchHomePageOrder)
                urlLiveFetchHomePageOrder =
                    replaceExternalPartner(urlLiveFetchHomePageOrder)

                CoroutineScope(Dispatchers.IO).launch {
                    GetMethodParser.httpGetMethodObject(
                        urlLiveFetchHomePageOrder
                    ) { jsonObject ->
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
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}

/*
 * Fetches the remote config, stores its name/value entries in the app controller, and reports the
 * parsed model plus update flags to a callback. configParse fills the placeholders in the base URL
 * and runs a GET on an IO coroutine, and onConfigResponse handles the JSON that comes back. The
 * callback receives (model, update, forceUpdate): null with false/false when no reply arrives, and
 * the model with false/false when the result list is empty.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.model.AppVersion
import com.daldatro.dovechannel.model.DmsResponseModel
import com.daldatro.dovechannel.model.Result
import com.daldatro.dovechannel.network.Constants
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.convertJSONObjectToModel
import com.daldatro.dovechannel.utils.replaceApplicationVersion
import com.daldatro.dovechannel.utils.replaceDeviceCode
import com.daldatro.dovechannel.utils.replaceDeviceNumber
import com.daldatro.dovechannel.utils.replaceDeviceType
import com.daldatro.dovechannel.utils.replaceExternalPartner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class DmsConfigParser {

    fun configParse(myCallback: (DmsResponseModel?, Boolean, Boolean) -> Unit) {
        // A null base URL ends the call with no callback at all, and the same holds for an empty
        // URL or the literal text "null" below.
        var configUrl = Constants.APP_URL ?: return

        if (configUrl.isEmpty() || configUrl == "null" || configUrl.isEmpty() == true) return
        try {
            // Placeholder substitution runs before the launch, so an exception from any replace
            // call is caught here and no request is made.
            configUrl = configUrl.replaceApplicationVersion().replaceDeviceType()
                .replaceDeviceCode().replaceDeviceNumber().replaceExternalPartner()
            CoroutineScope(Dispatchers.IO).launch {
                GetMethodParser.httpGetMethodObject(configUrl) {
                    onConfigResponse(myCallback,it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onConfigResponse(
        myCallback: (DmsResponseModel?, Boolean, Boolean) -> Unit,
        response: JSONObject?
    ) {
        if (response != null) {
            // A reply that lacks either key invokes no callback.
            if (response.has("result") && response.has("app_version_update")) {
                val model: DmsResponseModel =
                    response.convertJSONObjectToModel(DmsResponseModel::class.java)!!
                val appVersionModel: AppVersion? = model.app_version_update
                val resultsModel: ArrayList<Result>? = model.result
                val isAppUpdate: Boolean? = appVersionModel?.getUpdate()
                val forceUpdate: Boolean? = appVersionModel?.getForceUpdate()

                if (resultsModel != null && resultsModel.isNotEmpty()) {
                    val resultHashMap: HashMap<String, String> = HashMap()
                    // The config is pushed after every entry; the callback fires once the last entry is stored
                    for (i in resultsModel.indices) {
                        // Names and values pass through toString, so a null field is stored as the
                        // text "null", and a repeated name overwrites the earlier value.
                        resultHashMap[resultsModel[i].name.toString()] =
                            resultsModel[i].value.toString()
                        AppController.instance?.pushDmsConfigData(resultHashMap)
                        if (resultsModel.size == i + 1){
                            myCallback(model, isAppUpdate!!, forceUpdate!!)
                        }
                    }

                }else{
                    myCallback(model, false, false)
                }
            }
        }else{
            myCallback(null, false, false)
        }
    }
}

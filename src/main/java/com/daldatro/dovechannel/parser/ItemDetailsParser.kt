/*
 * Fetches one asset's details from the getItemDetailsJSON config URL and maps the returned JSON
 * object to an AssetDetailsModel. The URL template is filled by a chain of replacements: asset ID
 * from itemId, then subscriber ID, asset customer type, sub-profile and external partner. The GET
 * then runs in a new IO-dispatcher coroutine. The callback gets the model, or null when either the
 * response or the conversion result is null.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.model.AssetDetailsModel
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.convertJSONObjectToModel
import com.daldatro.dovechannel.utils.replaceAssetCustType
import com.daldatro.dovechannel.utils.replaceAssetID
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceSubscriberID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ItemDetailsParser {
    fun getItemDetails(itemId: String, myCallback: (AssetDetailsModel?) -> Unit) {
        var getItemDetailsJSONURL: String?
        getItemDetailsJSONURL = AppController.getInstance()?.getDmsConfigData("getItemDetailsJSON").toString()
        // The sub-profile macro is replaced here, before the guard, and again near the end of the
        // chain below.
        getItemDetailsJSONURL = getItemDetailsJSONURL.replaceSubProfileMacro()

        try {
            if (getItemDetailsJSONURL != null && getItemDetailsJSONURL != "" && getItemDetailsJSONURL != "null" && getItemDetailsJSONURL!!.isNotEmpty()) {
                getItemDetailsJSONURL = getItemDetailsJSONURL!!.replaceAssetID(itemId)
                getItemDetailsJSONURL = getItemDetailsJSONURL!!.replaceSubscriberID()
                getItemDetailsJSONURL = getItemDetailsJSONURL!!.replaceAssetCustType("")
                getItemDetailsJSONURL = getItemDetailsJSONURL!!.replaceSubProfileMacro()
                getItemDetailsJSONURL = getItemDetailsJSONURL!!.replaceExternalPartner()

                CoroutineScope(Dispatchers.IO).launch {
                    GetMethodParser.httpGetMethodObject(getItemDetailsJSONURL) { jsonObjectResponse ->
                        val assetDetailsModel = if (jsonObjectResponse != null) convertJSONObjectToModel(jsonObjectResponse, AssetDetailsModel::class.java) else null

                        if (assetDetailsModel != null) {
                            myCallback.invoke(assetDetailsModel)
                        } else {
                            myCallback.invoke(null)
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

/*
 * Builds a price-lookup URL from the "itemGetByPrice" config template and fetches it on an IO
 * coroutine. The method fills each "__JTV__…__" placeholder with a URL-encoded product or asset
 * value. The shared macro helpers then fill the sub-profile, sub ID and partner values. The JSON
 * from GetMethodParser, or null, is passed to myCallback.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.model.AssetDetailsModel
import com.daldatro.dovechannel.model.CallPriceInfoModel
import com.daldatro.dovechannel.model.Product
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.convertJSONObjectToModel
import com.daldatro.dovechannel.utils.encodeURIComponent
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubID
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ItemGetByPriceParser {
    fun callItemGetByPrice(product: Product, subId: String, assetDetailsModel: AssetDetailsModel, type: String, seasonNo: Int, myCallback: (JSONObject?) -> Unit) {
        // Nothing checks for null here. A missing instance or key makes _url null, and
        // _url.toString() below turns that into the text "null".
        val _url = AppController.getInstance()?.getDmsConfigData("itemGetByPrice")
        val itemIds_for_assetDetails: java.util.ArrayList<String> = java.util.ArrayList<String>()
        // Keeps "0" when the product has no display price, so the price placeholder becomes "0".
        var assetPrice: String = "0"
        if (product.displayPrice != null) {
            assetPrice = product.displayPrice.toString()
        }
        val assetType: String = product.type?.toString() ?: ""
        // !! throws NullPointerException on a null sub-channel, before any request starts.
        val subChannel = assetDetailsModel.getSubChannel()!!
        val assetMediaType = assetDetailsModel.getType().toString()
        // Any sub-channel that contains "row8", such as "x_row8_y", picks "row8". Every other
        // value picks the second literal.
        val externalPartner: String = if (subChannel.contains("row8")) "row8" else "cinedigm"
        // Each value is URL-encoded so spaces or '&' in IDs cannot split the query. The series ID
        // is always empty, and seasonNo 3 becomes "3".
        var urlPrice_get_by_price = _url.toString().replace("__JTV__DEVICE__CODE__", "100").replace("__JTV__ASSET__PRICE__", encodeURIComponent(assetPrice))
                .replace("__JTV__ASSET__ID__", encodeURIComponent(assetDetailsModel.getItemId().toString()))
                .replace("__JTV__CHANNEL__NAME__", encodeURIComponent("dove"))
                .replace("__JTV__PARTNER__NAME__", encodeURIComponent(externalPartner))
                .replace("__JTV__PRODUCT__TYPE__", encodeURIComponent(type))
                .replace("__JTV__PRODUCT__QUALITY__", encodeURIComponent(assetType))
                .replace("__JTV__ASSET__TYPE__", encodeURIComponent(assetMediaType))
                .replace("__JTV__SERIES__ID__", encodeURIComponent(""))
                .replace("__JTV__SEASON__NO__", encodeURIComponent(seasonNo.toString()))
        // The macro helpers run only after all the placeholders are filled: sub-profile, then sub
        // ID, then external partner.
        urlPrice_get_by_price = replaceSubProfileMacro(urlPrice_get_by_price)
        urlPrice_get_by_price = replaceSubID(urlPrice_get_by_price, subId)
        urlPrice_get_by_price = replaceExternalPartner(urlPrice_get_by_price)

        CoroutineScope(Dispatchers.IO).launch {
            GetMethodParser.httpGetMethodObject(urlPrice_get_by_price) { jsonObject ->
                if (jsonObject != null) {
                    convertJSONObjectToModel(jsonObject, CallPriceInfoModel::class.java)
                }
                // Null from a failed fetch is forwarded unchanged. Otherwise the callback gets the
                // same JSONObject that was passed to the conversion.
                myCallback.invoke(jsonObject)
            }
        }
    }
}

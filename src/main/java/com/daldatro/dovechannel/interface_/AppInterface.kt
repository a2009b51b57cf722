/*
 * Callbacks that list and shelf views raise to their host for item taps, long presses, live items,
 * drop-down choices and bottom-sheet assets; methods marked with Throws may pass on a
 * JSONException from reading the JSONObject.
 */
package com.daldatro.dovechannel.interface_

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

interface AppInterface {
    @Throws(JSONException::class)
    fun onItemClick(item_id: String, jsonObject: JSONObject, assetList: ArrayList<JSONObject>)
    fun onItemLongClick(item_id: String, removeId: Boolean, assetList: ArrayList<JSONObject>)
    fun subShelfItemClick(url: String, name: String)
    @Throws(JSONException::class)
    fun onLiveItemClick(jsonObject: JSONObject)
    fun onDropDownItemClick(position: Int, name: String)
    @Throws(JSONException::class)
    fun onAssetItemClickForBottomSheet(jsonObject: JSONObject)
}

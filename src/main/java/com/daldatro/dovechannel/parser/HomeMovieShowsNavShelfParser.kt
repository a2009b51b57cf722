/*
 * Fetches a JSON array for one navigation shelf and parses each element with Gson into a
 * HomeShelfResponse. The list is handed back together with the caller's name, unchanged.
 * Profile-data and external-partner macros are replaced first, and the GET runs in a new
 * IO-dispatcher coroutine.
 */
package com.daldatro.dovechannel.parser

import com.google.gson.GsonBuilder
import com.daldatro.dovechannel.model.HomeShelfResponse
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceProfileData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeMovieShowsNavShelfParser {
    fun callNavShelfParser(url: String, name: String, callback: (ArrayList<HomeShelfResponse>, String) -> Unit) {
        var replaceURL: String = url
        try {
            // replaceURL still equals url here, so this rejects an empty or literal "null" URL. In
            // that case the callback is never invoked.
            if (url != "" && replaceURL != "null") {
                replaceURL = replaceURL.replaceProfileData()
                replaceURL = replaceURL.replaceExternalPartner()
                CoroutineScope(Dispatchers.IO).launch {
                    GetMethodParser.httpGetMethodArray(replaceURL) { jsonArrayResponse ->
                        val gson = GsonBuilder().create()
                        val dataList = ArrayList<HomeShelfResponse>()
                        // A null response still invokes the callback, with an empty list and the
                        // given name.
                        if (jsonArrayResponse != null) {
                            for (i in 0 until jsonArrayResponse.length()) {
                                val response = gson.fromJson(jsonArrayResponse.get(i).toString(), HomeShelfResponse::class.java)
                                dataList.add(response!!)
                            }
                        }
                        callback.invoke(dataList, name)
                    }
                }
            }
        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }
}

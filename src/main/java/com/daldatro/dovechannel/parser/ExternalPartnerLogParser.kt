/*
 * Posts a partner play log through the Retrofit API interface to the URL stored under
 * partnerPlayLogURL, with the partner placeholder filled. The call is enqueued, so it runs off the
 * caller's thread, and no outcome is reported back.
 */
package com.daldatro.dovechannel.parser

import com.google.gson.JsonObject
import com.daldatro.dovechannel.model.ExternalUserDetailsParams
import com.daldatro.dovechannel.network.RetrofitClient
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.replaceExternalPartner
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ExternalPartnerLogParser {

    fun partnerPlayLog(externalUserData: ExternalUserDetailsParams) {

        val partnerLogURL: String =
            AppController.instance?.getDmsConfigData("partnerPlayLogURL").toString()
                .replaceExternalPartner()

        // No URL check happens first, so a missing config entry becomes the text "null" before
        // substitution and is still posted.
        RetrofitClient.getApiInterface()
            .postExternalUserDataModel(partnerLogURL, externalUserData).enqueue(
                object : Callback<JsonObject> {
                    override fun onResponse(
                        call: Call<JsonObject>, response: Response<JsonObject>
                    ) {
                        response.isSuccessful
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {}
                })
    }
}

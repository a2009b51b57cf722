/*
 * Loads the channel's UI configuration and stores its legal and about-page texts on the
 * AppController instance; the caller gets no callback. getChannelConfig builds the URL and
 * requests it on an IO coroutine. handleResponse then reads config.setting, packs the values into
 * a DeviceConfigModel and copies four of them onto AppController. Nothing is stored when the URL
 * is empty or "null", the response is null, or "setting" is absent.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.model.DeviceConfigModel
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.replaceChannelName
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ChannelConfigParser {

    fun getChannelConfig() {
        val url = AppController.getInstance()?.getDmsConfigData("channelUIConfigURL").toString()
        try {
            // This is the same empty or "null" guard as in the other parsers, since a null config
            // value arrives here as the text "null".
            if (url != "" && url != "null") {
                val mURL = replaceExternalPartner(replaceSubProfileMacro(replaceChannelName(url)))

                // The try covers only building the URL and launching; the request and
                // handleResponse run later inside the coroutine.
                CoroutineScope(Dispatchers.IO).launch {
                    GetMethodParser.httpGetMethodObject(mURL) { value ->
                        handleResponse(value)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun handleResponse(
        jsonMainObject: JSONObject?
    ) {
        var config_obj: JSONObject? = null
        var setting_obj: JSONObject? = null
        var privacy_policy: String? = null
        var terms_and_condition: String? = null
        var about_us: String? = null
        var web_privacy_policy: String? = null
        var web_about_us: String? = null
        var web_terms_and_condition: String? = null
        var cookie_policy: String? = null
        if (jsonMainObject != null) {
            // getJSONObject and getString throw JSONException when a key is missing, so the
            // response must carry "config" and, once "setting" exists, all seven string keys.
            config_obj = jsonMainObject.getJSONObject("config")
            if (config_obj.has("setting")) {
                setting_obj = config_obj.getJSONObject("setting")
                privacy_policy = setting_obj.getString("privacy_policy")
                terms_and_condition = setting_obj.getString("terms_and_condition")
                about_us = setting_obj.getString("about_us")
                web_about_us = setting_obj.getString("web_about_us")
                web_privacy_policy = setting_obj.getString("web_privacy_policy")
                web_terms_and_condition = setting_obj.getString("web_terms_and_condition")
                cookie_policy = setting_obj.getString("cookie_policy")
                val model = DeviceConfigModel().apply {
                    setConfig(config_obj)
                    setSetting(setting_obj)
                    this.privacy_policy = privacy_policy
                    this.about_us = about_us
                    this.terms_and_condition = terms_and_condition
                    this.web_privacy_policy = web_privacy_policy
                    this.web_about_us = web_about_us
                    this.web_terms_and_condition = web_terms_and_condition
                    this.cookie_policy = cookie_policy!!
                }

                // privacyPolicy and termsCondition take the web_ variants, while aboutUs takes the
                // plain about_us value and web_about_us stays only on the model.
                model.web_privacy_policy?.let { AppController.getInstance()?.privacyPolicy = it }
                model.web_terms_and_condition?.let { AppController.getInstance()?.termsCondition = it }
                model.about_us?.let { AppController.getInstance()?.aboutUs = it }
                model.cookie_policy?.let { AppController.getInstance()?.cookiePolicy = it }
            }
        }
    }
}

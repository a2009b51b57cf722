/*
 * Maps a device configuration response for Gson: two free-form sections kept as org.json
 * JSONObject, plus app and web texts for terms, privacy, about and cookie pages. Gson cannot
 * handle JSONObject on its own, so the nested adapter converts both ways through Gson's
 * JsonElement tree.
 */
package com.daldatro.dovechannel.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import org.json.JSONObject

class DeviceConfigModel {
    /**
     * The adapter lets Gson read an arbitrary nested object here instead of reflecting over
     * JSONObject's internals.
     */
    @SerializedName("config")
    @Expose
    @JsonAdapter(JSONObjectAdapter::class)
    private var config: JSONObject? = null
    @SerializedName("setting")
    @Expose
    @JsonAdapter(JSONObjectAdapter::class)
    private var setting: JSONObject? = null

    /**
     * JvmName fixes the Java accessor names. The "" default holds only when the key is absent,
     * while an explicit JSON null stores null.
     */
    @SerializedName(value = "terms_and_condition")
    @Expose
    @get:JvmName("getTermsAndCondition")
    @set:JvmName("setTermsAndCondition")
    var terms_and_condition: String? = ""

    @SerializedName(value = "privacy_policy")
    @Expose
    @get:JvmName("getPolicyPolicy")
    @set:JvmName("setPrivacyPolicy")
    var privacy_policy: String? = ""

    @SerializedName(value = "about_us")
    @Expose
    @get:JvmName("getAboutUs")
    @set:JvmName("setAboutUs")
    var about_us: String? = ""

    @SerializedName(value = "web_terms_and_condition")
    @Expose
    @get:JvmName("getWebTermsAndCondition")
    @set:JvmName("setWebTermsAndCondition")
    var web_terms_and_condition: String? = ""

    @SerializedName(value = "web_privacy_policy")
    @Expose
    @get:JvmName("getWebPrivacyPolicy")
    @set:JvmName("setWebPrivacyPolicy")
    var web_privacy_policy: String? = ""

    @SerializedName(value = "web_about_us")
    @Expose
    @get:JvmName("getWebAboutUs")
    @set:JvmName("setWebAboutUs")
    var web_about_us: String? = ""

    /**
     * Declared non-null, yet Gson writes fields by reflection, so a JSON null here would still
     * leave null in it.
     */
    @SerializedName(value = "cookie_policy")
    @Expose
    @get:JvmName("getCookiePolicy")
    @set:JvmName("setCookiePolicy")
    var cookie_policy: String = ""

    fun getConfig(): JSONObject? = config

    /**
     * The parameter is non-null, so this setter cannot clear the section and only deserialization
     * leaves it null.
     */
    fun setConfig(config: JSONObject) {
        this.config = config
    }

    fun getSetting(): JSONObject? = setting

    fun setSetting(setting: JSONObject) {
        this.setting = setting
    }

    private class JSONObjectAdapter : TypeAdapter<JSONObject>() {
        private val gson = Gson()

        override fun write(out: JsonWriter, value: JSONObject?) {
            if (value == null) {
                out.nullValue()
            } else {
                // Reparsing the string form makes Gson write nested JSON rather than a quoted
                // string.
                gson.getAdapter(JsonElement::class.java)
                    .write(out, gson.fromJson(value.toString(), JsonElement::class.java))
            }
        }

        override fun read(reader: JsonReader): JSONObject? {
            val element = gson.getAdapter(JsonElement::class.java).read(reader)
            // The JsonElement adapter returns JsonNull for a JSON null, hence the check. An array
            // or a primitive makes the JSONObject constructor throw JSONException.
            return if (element == null || element.isJsonNull) null else JSONObject(element.toString())
        }
    }
}

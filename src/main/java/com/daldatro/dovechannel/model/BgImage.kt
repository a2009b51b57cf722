/*
 * Holds four background-image strings that Gson decodes from bg_phone, bg_tab, bg_web and bg_stv,
 * each with a plain getter and setter. All four default to empty strings and become null only if
 * the payload sends null. This class does not choose among them; it only stores and returns each
 * one.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BgImage {
    @SerializedName("bg_phone")
    @Expose
    private var bg_phone: String? = ""

    @SerializedName("bg_tab")
    @Expose
    private var bg_tab: String? = ""

    @SerializedName("bg_web")
    @Expose
    private var bg_web: String? = ""

    @SerializedName("bg_stv")
    @Expose
    private var bg_stv: String? = ""

    fun getBgPhone(): String? {
        return bg_phone
    }

    fun getBgStv(): String? {
        return bg_stv
    }

    fun getBgTab(): String? {
        return bg_tab
    }

    fun getBgWeb(): String? {
        return bg_web
    }

    fun setBgPhone(bg_phone: String?) {
        this.bg_phone = bg_phone
    }

    fun setBgStv(bg_stv: String?) {
        this.bg_stv = bg_stv
    }

    fun setBgTab(bg_tab: String?) {
        this.bg_tab = bg_tab
    }

    fun setBgWeb(bg_web: String?) {
        this.bg_web = bg_web
    }
}

/*
 * Maps a style block from JSON: colors, a background image, buttons, phone and tablet title
 * images, a tracking pixel and event texts. The fields are private and are reached through
 * explicit get and set functions. Setters exist only for the background color and image, the
 * buttons, the event texts and the text color. The title images and the tracking pixel can
 * therefore be read but not replaced through this class.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomStyle {
    @SerializedName("text_color")
    @Expose
    private var text_color: String = ""

    @SerializedName("bg_color")
    @Expose
    private var bg_color: String? = ""

    @SerializedName("bg_image")
    @Expose
    private var bg_image: BgImage? = null

    /**
     * The field shares its name with its type; after the colon, Kotlin resolves the name as the
     * type.
     */
    @SerializedName("tracking_pixel")
    @Expose
    private var tracking_pixel: tracking_pixel? = null

    @SerializedName("btn")
    @Expose
    private var btn: List<Btn>? = null

    @SerializedName("title_image_phone")
    @Expose
    private var title_image_phone: title_image_phone? = null

    @SerializedName("title_image_tab")
    @Expose
    private var title_image_tab: title_image_tab? = null

    /**
     * Typed non-null, yet Gson writes fields reflectively. A JSON null here is stored as null, so
     * getEventTitle can return null despite its signature.
     */
    @SerializedName("event_title")
    @Expose
    private var event_title: String = ""

    @SerializedName("event_description")
    @Expose
    private var event_description: String = ""

    /**
     * These functions can use get and set names only because the fields are private, so Kotlin
     * generates no getters that would clash with them.
     */
    fun getBgColor(): String? {
        return bg_color
    }

    fun getBgImage(): BgImage? {
        return bg_image
    }

    fun getBtn(): List<Btn>? {
        return btn
    }

    fun getEventDescription(): String {
        return event_description
    }

    fun getEventTitle(): String {
        return event_title
    }

    fun getTextColor(): String {
        return text_color
    }

    fun getTitleImagePhone(): title_image_phone? {
        return title_image_phone
    }

    fun getTitleImageTab(): title_image_tab? {
        return title_image_tab
    }

    fun getTrackingPixel(): tracking_pixel? {
        return tracking_pixel
    }

    fun setBgColor(bg_color: String?) {
        this.bg_color = bg_color
    }

    fun setBgImage(bg_image: BgImage?) {
        this.bg_image = bg_image
    }

    fun setBtn(btn: List<Btn>?) {
        this.btn = btn
    }

    fun setEventDescription(event_description: String) {
        this.event_description = event_description
    }

    fun setEventTitle(event_title: String) {
        this.event_title = event_title
    }

    fun setTextColor(text_color: String) {
        this.text_color = text_color
    }
}

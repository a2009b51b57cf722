/*
 * Maps a shelf's action button. Label, action type and link come from JSON, while color carries no
 * annotation and is set in code.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomShelfActionButtonModel {
    @SerializedName("label")
    @Expose
    private val label: String = ""

    @SerializedName("action_type")
    @Expose
    val actionType: String = ""

    @SerializedName("action_link")
    @Expose
    val actionLink: String = ""
    var color: String = ""
        get() = field
        set(btn_color) {
            field = btn_color
        }

    /**
     * Read-only view of the private label field.
     */
    val actionLabel: String
        get() = label
}

/*
 * Describes a button whose label, action_type and action_link come from JSON through Gson. It also
 * holds a color and an action shelf name, which have no JSON key annotation and are set through
 * their setters.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Btn {

    @SerializedName("label")
    @Expose
    private var label: String? = ""

    @SerializedName("action_type")
    @Expose
    private var action_type: String? = ""

    @SerializedName("action_link")
    @Expose
    private var action_link: String? = ""


    /**
     * btnColor and actionShelfName are non-null and start empty, so getBtnColor and
     * getActionShelfName return an empty string until their setters run.
     */
    private var btnColor: String = ""

    private var actionShelfName: String = ""

    fun getActionLink(): String? {
        return action_link
    }

    fun getActionShelfName(): String {
        return actionShelfName
    }

    fun getActionType(): String? {
        return action_type
    }

    fun getBtnColor(): String {
        return btnColor
    }

    fun getLabel(): String? {
        return label
    }

    fun setActionLink(action_link: String?) {
        this.action_link = action_link
    }

    fun setActionShelfName(name: String) {
        actionShelfName = name
    }

    fun setActionType(action_type: String?) {
        this.action_type = action_type
    }

    fun setBtnColor(color: String) {
        btnColor = color
    }

    fun setLabel(label: String?) {
        this.label = label
    }
}

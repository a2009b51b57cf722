/*
 * Holds the app-version response that Gson fills from the JSON keys update, forceupdate, name,
 * customer and current_version, each with a plain getter and setter pair. A key missing from the
 * payload keeps the field's default of false or an empty string, while an explicit JSON null sets
 * the field to null.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppVersion {
    /**
     * update and forceupdate are nullable Booleans, so a check on either must handle null
     * separately from false.
     */
    @SerializedName("update")
    @Expose
    private var update: Boolean? = false

    @SerializedName("forceupdate")
    @Expose
    private var forceupdate: Boolean? = false

    @SerializedName("name")
    @Expose
    private var name: String? = ""

    @SerializedName("customer")
    @Expose
    private var customer: String? = ""

    @SerializedName("current_version")
    @Expose
    private var current_version: String? = ""

    fun getCurrentVersion(): String? {
        return current_version
    }

    fun getCustomer(): String? {
        return customer
    }

    fun getForceUpdate(): Boolean? {
        return forceupdate
    }

    fun getName(): String? {
        return name
    }

    fun getUpdate(): Boolean? {
        return update
    }

    fun setCurrentVersion(current_version: String?) {
        this.current_version = current_version
    }

    fun setCustomer(customer: String?) {
        this.customer = customer
    }

    fun setForceUpdate(forceupdate: Boolean?) {
        this.forceupdate = forceupdate
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun setUpdate(update: Boolean?) {
        this.update = update
    }
}

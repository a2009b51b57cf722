/*
 * Gson target with the same JSON keys as Product, but every property here, description included,
 * is nullable and stays null when its key is absent.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Product__1 {
    @SerializedName("price")
@Expose
var price: Int? = null
    @SerializedName("display_price")
@Expose
var displayPrice: String? = null
    @SerializedName("id")
@Expose
var id: String? = null
    @SerializedName("message")
@Expose
var message: String? = null
    @SerializedName("type")
@Expose
var type: String? = null
    @SerializedName("description")
@Expose
var description: String? = null

}

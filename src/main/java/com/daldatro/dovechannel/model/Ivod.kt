/*
 * Maps a JSON object through Gson by each field's SerializedName key: title, thumbnail,
 * description, rental state, messages and a list of Product entries. Every field except season
 * starts null, so a missing key reads as null. season starts at 0.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Ivod {
    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("ids")
    var ids: List<String>? = null

    /**
     * Nullable Boolean, so an absent is_rented key stays null and is distinct from an explicit
     * false.
     */
    @Expose
    @SerializedName("is_rented")
    var isRented: Boolean? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("products")
    var products: List<Product>? = null

    @Expose
    @SerializedName("purchase_message")
    var purchaseMessage: String? = null

    @Expose
    @SerializedName("thumbnail")
    var thumbnail: String? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("type")
    var type: String? = null

    @Expose
    @SerializedName("season")
    var season: Int? = 0

}

/*
 * Gson model for an ownership and purchase info block: text fields, related ids, a product list
 * and an ownership flag. Every field starts null, so a missing key reads as null, except season,
 * which starts at 0.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Est{

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("ids")
    @Expose
    var ids: List<String>? =null

    /**
     * Nullable, so null means the key was absent, which is distinct from false.
     */
    @SerializedName("is_own")
    @Expose
    var isOwn: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("products")
    @Expose
    var products: List<Product>? = null

    @SerializedName("purchase_message")
    @Expose
    var purchaseMessage: String? = null

    @SerializedName("thumbnail")
    @Expose
    var thumbnail: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("season")
    @Expose
    var season: Int? = 0
}

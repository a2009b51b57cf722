/*
 * Describes a subcategory as Gson maps it from JSON: its own identity, display text, images and
 * links, plus nested shelf image and shelf style objects.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubCategory {
    /**
     * Nested objects start null and stay null when their key is absent, while scalar fields fall
     * back to 0 or an empty string; an explicit JSON null still overrides those defaults, hence
     * the nullable types.
     */
    @Expose
    @SerializedName("shelf_image_url")
    var shelfImageUrl: ShelfImageUrl? = null

    @Expose
    @SerializedName("shelf_style")
    var shelfStyle: __ShelfStyle? = null

    @Expose
    @SerializedName("id")
    var id: Int? = 0

    @Expose
    @SerializedName("name")
    var name: String? = ""

    @Expose
    @SerializedName("image")
    var image: String? = ""

    @Expose
    @SerializedName("description")
    var description: String? = ""

    @Expose
    @SerializedName("poster")
    var poster: String? = ""

    /**
     * The JSON key here is camelCase parentId, unlike the snake_case keys elsewhere, so the
     * payload must use that exact spelling.
     */
    @Expose
    @SerializedName("parentId")
    var parentId: Int? = 0

    @Expose
    @SerializedName("position")
    var position: Int? = 0

    @Expose
    @SerializedName("filter_value")
    var filterValue: String? = ""


    @Expose
    @SerializedName("type")
    var type: String? = ""

    @Expose
    @SerializedName("title_type")
    var titleType: String? = ""

    @Expose
    @SerializedName("url")
    var url: String? = ""

    @Expose
    @SerializedName("uname")
    var uname: String? = ""
}

/*
 * Maps one navigation category from JSON, with a nested shelf style and a list of subcategories
 * beside its id, name, images, description, parent id, position, type and url. The plain fields
 * start at zero or empty, but the style and the list start null, so callers must handle their
 * absence.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PersonalNavigationResponseModel {

    @SerializedName("shelf_style")
    @Expose
    var shelfStyle: _ShelfStyle? = null

    /**
     * This key is camel case, unlike snake-case keys such as shelf_style, so it must be kept
     * exactly as written.
     */
    @SerializedName("subCategories")
    @Expose
    var subCategories: List<SubCategory>? = null

    @SerializedName("id")
    @Expose
    var id: Int? = 0

    @SerializedName("name")
    @Expose
    var name: String? = ""

    @SerializedName("image")
    @Expose
    var image: String? = ""

    @SerializedName("description")
    @Expose
    var description: String? = ""

    @SerializedName("poster")
    @Expose
    var poster: String? = ""

    @SerializedName("parentId")
    @Expose
    var parentId: Int? = 0

    @SerializedName("position")
    @Expose
    var position: Int? = 0

    @SerializedName("type")
    @Expose
    var type: String? = ""

    @SerializedName("title_type")
    @Expose
    var titleType: String? = ""

    @SerializedName("url")
    @Expose
    var url: String? = ""

}

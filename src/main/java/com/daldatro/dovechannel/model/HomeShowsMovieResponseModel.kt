/*
 * Describes one home shelf from JSON: its id, name, display type, count and styling, with the
 * shelf's items as HomeShelfResponse entries in subShelf. Gson fills each field by its
 * SerializedName key. sub_type stays private and is read and written through getSubType and
 * setSubType.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HomeShowsMovieResponseModel {
    @Expose
    @SerializedName("id")
    var id: Int? = 0

    @Expose
    @SerializedName("name")
    var name: String? = ""

    @Expose
    @SerializedName("url")
    var url: String? = ""

    @Expose
    @SerializedName("image")
    var image: String? = ""

    @Expose
    @SerializedName("description")
    var description: String? = ""

    @Expose
    @SerializedName("type")
    var type: String? = ""

    @Expose
    @SerializedName("title_type")
    var titleType: String? = ""

    @Expose
    @SerializedName("count")
    var count: Int? = 0

    @Expose
    @SerializedName("custom_shelf")
    var customShelf: CustomStyle? = null

    @Expose
    @SerializedName("shelf_style")
    var shelfStyle: ShelfStyle? = null

    @Expose
    @SerializedName("sub_type")
    private var sub_type: String? = null

    /**
     * Starts as an empty list, so a shelf without the subShelf key iterates as empty rather than
     * null.
     */
    @Expose
    @SerializedName("subShelf")
    var subShelf: ArrayList<HomeShelfResponse> = ArrayList()

    fun getSubType(): String? {
        return sub_type
    }

    /**
     * Takes a non-null String, so this setter cannot put the value back to its null default.
     */
    fun setSubType(sub_type: String) {
        this.sub_type = sub_type
    }

}

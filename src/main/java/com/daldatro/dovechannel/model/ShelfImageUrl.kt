/*
 * Holds the landscape, portrait and square shelf image URLs that Gson reads from their JSON keys,
 * each left empty when its key is absent.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class  ShelfImageUrl{
    @Expose
    @SerializedName("shelf_image_land")

    var shelfImageLand: String = ""
    @Expose
    @SerializedName("shelf_image_portrait")

    var shelfImagePortrait: String = ""
    @Expose
    @SerializedName("shelf_image_square")

    var shelfImageSquare: String = ""

}

/*
 * Holds one rating option that Gson maps from JSON, plus a selected flag that setSelected and
 * setUnselected switch.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProfileRatingModel {
    @SerializedName("value")
    @Expose
    var value: String? = ""

    @SerializedName("actualRating")
    @Expose
    var actualRating: Int?= 0

    @SerializedName("label")
    @Expose
    var label: String? = ""

    /**
     * This field and selected lack Expose, so a Gson that requires Expose neither reads nor writes
     * them.
     */
    var stringValue: String = ""

    var selected: Boolean = false

    fun setSelected(){
        this.selected = true
    }

    fun setUnselected(){
        this.selected = false
    }

}

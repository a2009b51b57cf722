/*
 * Holds audio and caption strings that Gson fills from JSON and that Android passes between
 * components as a Parcelable, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProfilesLanguageModel() : Parcelable{
    @SerializedName("audio")
    @Expose
    var audio: String? = ""

    @SerializedName("caption")
    @Expose
    var caption: String? = ""

    /**
     * Starts from the no-argument defaults, then overwrites both fields in the order writeToParcel
     * wrote them, and a null that was written comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        audio = parcel.readString()
        caption = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(audio)
        parcel.writeString(caption)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfilesLanguageModel> {
        override fun createFromParcel(parcel: Parcel): ProfilesLanguageModel {
            return ProfilesLanguageModel(parcel)
        }

        override fun newArray(size: Int): Array<ProfilesLanguageModel?> {
            return arrayOfNulls(size)
        }
    }




}

/*
 * Holds audio and text settings that travel between Android components as a Parcelable.
 * writeToParcel writes audio_enable and audio_volume as tagged values and the two strings
 * directly. The Parcel constructor reads them back in the same order, so both sides must stay
 * aligned.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class CinesearchAuthModel(
    var audio_enable: Boolean? = false,
    var audio_volume: Int? = 0,
    var voice_type: String? = "",
    var text_enable: String? = ""
) :Parcelable{
    /**
     * The plain Boolean cast needs a non-null audio_enable in the parcel. The Int read uses a safe
     * cast, so audio_volume may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as Boolean,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(audio_enable)
        parcel.writeValue(audio_volume)
        parcel.writeString(voice_type)
        parcel.writeString(text_enable)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CinesearchAuthModel> {
        override fun createFromParcel(parcel: Parcel): CinesearchAuthModel {
            return CinesearchAuthModel(parcel)
        }

        override fun newArray(size: Int): Array<CinesearchAuthModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "CinesearchAuthModel(audio_enable=$audio_enable, audio_volume=$audio_volume, voice_type=$voice_type, text_enable=$text_enable)"
    }
}

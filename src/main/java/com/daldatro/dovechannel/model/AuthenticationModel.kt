/*
 * Holds an authentication response (code, result, message, user) as a data class and flattens it
 * to a Parcel so Android can pass it between components; CREATOR rebuilds it.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class AuthenticationModel(
    var code: Int = 0,
    var result: String? = "",
    var message: String? = "",
    var user: UserAuthenticationModel? = null
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them; changing either order alone shifts
     * every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(UserAuthenticationModel::class.java.classLoader) as UserAuthenticationModel?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(result)
        parcel.writeString(message)
        // writeValue needs user to be a type that Parcel supports, such as a Parcelable.
        parcel.writeValue(user)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthenticationModel> {
        override fun createFromParcel(parcel: Parcel): AuthenticationModel {
            return AuthenticationModel(parcel)
        }

        override fun newArray(size: Int): Array<AuthenticationModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a user account record that can be flattened into an Android Parcel and rebuilt from one.
 * writeToParcel writes every field in a fixed order, and the Parcel constructor reads them back in
 * that same order. CREATOR is how the framework reaches that constructor, so the write order and
 * the read order must always stay in step.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class UserAuthenticationModel(
    var UId: String? = "",
    var id: Int = 0,
    var username: String? = "",
    var uname: String? = "",
    var email: String? = "",
    var status: String? = "",
    var reg_time: String? = "",
    var fname: String? = "",
    var lname: String? = "",
    var reg_device: String? = "",
    var is_blocked: Boolean? = false,
    var recurly_id: String? = "",
    var prof_img: String? = "",
    var sub_device: String? = "",
    var sub_time: String? = "",
    var profiles: ArrayList<ProfileAccountAuthModel>? = null,
    var wallet_info: WalletInfoAuthModel? = null,
    var likelive_id: String? = "",
    var letterboxd_info: LetterBoxdInfoAuthModel? = null,
    var younify_info: YounifyInfoAuthenticationModel? = null,
    var uToken: String? = "",
    var partner: String? = "",
    var plan: String? = "",
) : Parcelable {
    /**
     * Each read must match the type and position of the matching write; adding, removing or
     * reordering a field on only one side shifts every later value. The nullable Boolean and the
     * nested objects come back through readValue and are then cast to their types.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(ProfileAccountAuthModel::class.java.classLoader) as ArrayList<ProfileAccountAuthModel>?,
        parcel.readValue(WalletInfoAuthModel::class.java.classLoader) as WalletInfoAuthModel?,
        parcel.readString(),
        parcel.readValue(LetterBoxdInfoAuthModel::class.java.classLoader) as LetterBoxdInfoAuthModel?,
        parcel.readValue(YounifyInfoAuthenticationModel::class.java.classLoader) as YounifyInfoAuthenticationModel?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Strings and the Int are written directly, while nullable or composite fields go through
     * writeValue, which records a type tag so that a null value survives the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(UId)
        parcel.writeInt(id)
        parcel.writeString(username)
        parcel.writeString(uname)
        parcel.writeString(email)
        parcel.writeString(status)
        parcel.writeString(reg_time)
        parcel.writeString(fname)
        parcel.writeString(lname)
        parcel.writeString(reg_device)
        // writeValue keeps a null is_blocked distinct from false; writeInt could not.
        parcel.writeValue(is_blocked)
        parcel.writeString(recurly_id)
        parcel.writeString(prof_img)
        parcel.writeString(sub_device)
        parcel.writeString(sub_time)
        parcel.writeValue(profiles)
        parcel.writeValue(wallet_info)
        parcel.writeString(likelive_id)
        parcel.writeValue(letterboxd_info)
        parcel.writeValue(younify_info)
        parcel.writeString(uToken)
        parcel.writeString(partner)
        parcel.writeString(plan)
    }

    /**
     * Returns 0 because no file descriptors are flagged in the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a Parcelable's creator through a static member named CREATOR, so the
     * companion must keep this name.
     */
    companion object CREATOR : Parcelable.Creator<UserAuthenticationModel> {
        override fun createFromParcel(parcel: Parcel): UserAuthenticationModel {
            return UserAuthenticationModel(parcel)
        }

        /**
         * The framework fills the returned null slots itself, for example when reading typed
         * arrays.
         */
        override fun newArray(size: Int): Array<UserAuthenticationModel?> {
            return arrayOfNulls(size)
        }
    }
}

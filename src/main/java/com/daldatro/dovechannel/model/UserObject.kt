/*
 * A user record that Android can pass between components as a Parcelable. The secondary
 * constructor rebuilds an instance by reading a Parcel in exactly the order writeToParcel writes
 * it. CREATOR hands that constructor to the framework. Every property is a mutable var with a
 * default, so instances can also be built empty and filled in later.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class UserObject(
    var UId: String? = "",
    var id: Int = 0,
    var username: String? = "",
    var uname: String? = "",
    var createDate: String? = "",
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
    var likelive_id: String? = "",
    var uToken: String? = "",
    var profiles: ArrayList<ProfileLoginModel>? = null,
    var wallet_info: WalletInfoLoginModel? = null,
    var letterboxd_info: LetterBoxdInfoLoginModel? = null,
    var younify_info: YounifyInfoLoginModel? = null,
) : Parcelable {
    /**
     * Reads must stay in the same order and use the same types as writeToParcel. If a field is
     * added or moved in only one of the two, later values land in the wrong properties or the read
     * fails.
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
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(ProfileLoginModel::class.java.classLoader) as ArrayList<ProfileLoginModel>?,
        parcel.readValue(WalletInfoLoginModel::class.java.classLoader) as WalletInfoLoginModel?,
        parcel.readValue(LetterBoxdInfoLoginModel::class.java.classLoader) as LetterBoxdInfoLoginModel?,
        parcel.readValue(YounifyInfoLoginModel::class.java.classLoader) as YounifyInfoLoginModel?
    ) {
    }

    /**
     * Strings go through writeString, which accepts null. The nullable Boolean and the nested
     * objects go through writeValue, which writes a type tag first so that null survives the round
     * trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(UId)
        parcel.writeInt(id)
        parcel.writeString(username)
        parcel.writeString(uname)
        parcel.writeString(createDate)
        parcel.writeString(status)
        parcel.writeString(reg_time)
        parcel.writeString(fname)
        parcel.writeString(lname)
        parcel.writeString(reg_device)
        // Uses writeValue rather than a plain boolean write, so a null is read back as null and
        // not as false.
        parcel.writeValue(is_blocked)
        parcel.writeString(recurly_id)
        parcel.writeString(prof_img)
        parcel.writeString(sub_device)
        parcel.writeString(sub_time)
        parcel.writeString(likelive_id)
        parcel.writeString(uToken)
        // Read back with readValue and an unchecked cast to ArrayList, so the element type is not
        // checked on the way in.
        parcel.writeValue(profiles)
        parcel.writeValue(wallet_info)
        parcel.writeValue(letterboxd_info)
        parcel.writeValue(younify_info)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR field by name when it unparcels the class.
     */
    companion object CREATOR : Parcelable.Creator<UserObject> {
        override fun createFromParcel(parcel: Parcel): UserObject {
            return UserObject(parcel)
        }

        override fun newArray(size: Int): Array<UserObject?> {
            return arrayOfNulls(size)
        }
    }
}

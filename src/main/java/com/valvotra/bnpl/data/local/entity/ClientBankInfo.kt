/*
 * A parcelable client profile holding an id, name parts, birthdate, contacts, gender and a
 * new-client flag. writeToParcel emits a Long, then seven strings, then the flag as an Int, all in
 * declaration order. CREATOR comes from ParcelCreatorById(28) by an unchecked cast, so any change
 * to the fields or their order has to match what it reads.
 */
package com.valvotra.bnpl.data.local.entity

import android.os.Parcel
import android.os.Parcelable
import shared.ParcelCreatorById

data class ClientBankInfo(
    val clientId: Long,
    val firstName: String,
    val lastName: String,
    val middleName: String,
    val birthdate: String,
    val phone: String,
    val email: String,
    val gender: String,
    val isNewClient: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(clientId)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(middleName)
        dest.writeString(birthdate)
        dest.writeString(phone)
        dest.writeString(email)
        dest.writeString(gender)
        // The flag is stored as an Int, with true written as 1 and false as 0.
        dest.writeInt(if (isNewClient) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ClientBankInfo> =
            ParcelCreatorById(28) as Parcelable.Creator<ClientBankInfo>
    }
}

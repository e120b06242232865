/*
 * A parcelable record of a bank sign-in's type, state, nonce and phone number. writeToParcel
 * stores the type by enum name and then the three nullable strings in a fixed order. CREATOR is a
 * ParcelCreatorById(26), cast without a check, and what it reads has to follow this same order.
 */
package com.valvotra.bnpl.data.local.entity

import android.os.Parcel
import android.os.Parcelable
import app.login.BankIdType
import shared.ParcelCreatorById

data class BankId(
    val authBankType: BankIdType,
    val state: String?,
    val nonce: String?,
    val phoneNumber: String?,
) : Parcelable {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<BankId> = ParcelCreatorById(26) as Parcelable.Creator<BankId>
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(authBankType.name)
        dest.writeString(state)
        dest.writeString(nonce)
        dest.writeString(phoneNumber)
    }
}

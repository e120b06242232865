/*
 * A parcelable record of a confirmed bank authorization: the bank type by enum name, then the bank
 * code, state, auth code and uri as strings. CREATOR is a ParcelableCreator with id 5 from
 * app.loyalty, unlike the ParcelCreatorById used by the sibling entities.
 */
package com.valvotra.bnpl.data.local.entity

import android.os.Parcel
import android.os.Parcelable
import app.loyalty.ParcelableCreator
import app.login.BankIdType

data class ConfirmedBankData(
    val authBankType: BankIdType,
    val bankCode: String,
    val state: String,
    val authCode: String,
    val uri: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(authBankType.name)
        dest.writeString(bankCode)
        dest.writeString(state)
        dest.writeString(authCode)
        dest.writeString(uri)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmedBankData> =
            ParcelableCreator<ConfirmedBankData>(5)
    }
}

/*
 * Wraps a nullable ZonedDateTime so it can travel in a Parcel, writing it with writeSerializable.
 * CREATOR comes from ParcelCreator through an unchecked cast.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.viewmodel

import android.os.Parcel
import android.os.Parcelable
import app.payment2.ParcelCreator
import java.time.ZonedDateTime

data class ZonedDateTimeWrapper(val date: ZonedDateTime?) : Parcelable {
    /**
     * Zero means the object holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(date)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ZonedDateTimeWrapper> =
            ParcelCreator(8) as Parcelable.Creator<ZonedDateTimeWrapper>
    }
}

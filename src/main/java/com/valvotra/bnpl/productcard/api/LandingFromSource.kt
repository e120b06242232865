/*
 * Names the two screens a landing can be opened from, each with a raw string value. The enum
 * implements Parcelable by hand so it can be put into a Bundle.
 */
package com.valvotra.bnpl.productcard.api

import android.os.Parcel
import android.os.Parcelable

/**
 * Источник перехода на лендинг.
 */
enum class LandingFromSource(
    val rawValue: String
) : Parcelable {
    PRODUCT_SCREEN("productScreen"),
    DETAILED_STORE_SCREEN("detailedStoreScreen");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the constant's name, not rawValue, so that createFromParcel can map it back with
        // valueOf. Renaming a constant changes what is written.
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LandingFromSource> =
            object : Parcelable.Creator<LandingFromSource> {
                override fun createFromParcel(parcel: Parcel): LandingFromSource =
                    valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<LandingFromSource?> =
                    arrayOfNulls(size)
            }
    }
}

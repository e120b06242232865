/*
 * Carries the parameters of an order-details deeplink as a Parcelable so it can travel inside a
 * Bundle. writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two must always change together.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class OrderDetailsDeeplinkRoute(
    val type: String,
    val optionId: String? = null,
    val specialId: String? = null,
    val specialUrlCode: String? = null,
    val displayPurchaseFirstAvailableOption: Boolean = false
) : Parcelable {

    /**
     * A null type read back becomes an empty string because the property is non-null, and the flag
     * is restored from the 1 or 0 int written below.
     */
    constructor(parcel: Parcel) : this(
        type = parcel.readString().orEmpty(),
        optionId = parcel.readString(),
        specialId = parcel.readString(),
        specialUrlCode = parcel.readString(),
        displayPurchaseFirstAvailableOption = parcel.readInt() == 1
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(optionId)
        dest.writeString(specialId)
        dest.writeString(specialUrlCode)
        dest.writeInt(if (displayPurchaseFirstAvailableOption) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {

        /**
         * Fixed set of four slider identifiers that callers can check route values against.
         */
        val supportedSliders = setOf(
            "early_repayment_slider",
            "move_slider",
            "reduce_slider",
            "restructuring_slider"
        )

        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetailsDeeplinkRoute> =
            object : Parcelable.Creator<OrderDetailsDeeplinkRoute> {

                override fun createFromParcel(parcel: Parcel): OrderDetailsDeeplinkRoute =
                    OrderDetailsDeeplinkRoute(parcel)

                override fun newArray(size: Int): Array<out OrderDetailsDeeplinkRoute?> = arrayOfNulls(size)
            }
    }
}

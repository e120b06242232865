/*
 * Describes the route for opening order details from a deep link, and makes it Parcelable by hand.
 * writeToParcel writes the type, then the three nullable ids, then the flag as an int. Reading
 * back is left to OrderDetailsDeeplinkRouteCreator.
 */
package com.valvotra.bnpl.orderdetails.api.domain

import android.os.Parcel
import android.os.Parcelable
import creator.OrderDetailsDeeplinkRouteCreator

data class OrderDetailsDeeplinkRoute(
    val type: String,
    val optionId: String? = null,
    val specialId: String? = null,
    val specialUrlCode: String? = null,
    val displayPurchaseFirstAvailableOption: Boolean = false,
) : Parcelable {

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the parcel format. The creator must read three strings after type, then
     * one int, in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(optionId)
        dest.writeString(specialId)
        dest.writeString(specialUrlCode)
        // True is written as 1 and false as 0.
        dest.writeInt(if (displayPurchaseFirstAvailableOption) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetailsDeeplinkRoute> = OrderDetailsDeeplinkRouteCreator(1)

        // Route types that open a slider.
        @JvmField
        val SLIDER_TYPES: Set<String> = setOf(
            "early_repayment_slider",
            "move_slider",
            "reduce_slider",
            "restructuring_slider"
        )
    }
}

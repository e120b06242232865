/*
 * Stateless singleton printed as LoyaltyOptionPayment. It parcels as one constant int and is equal
 * to any instance of its own type.
 */
package app.error

import android.os.Parcel
import android.os.Parcelable
import stub.ModelCreator

object LoyaltyOptionPaymentOption : ParcelableBase() {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(1)
    }

    override fun describeContents() = 0
    override fun equals(other: Any?): Boolean = this === other || other is LoyaltyOptionPaymentOption
    override fun hashCode(): Int = -147058282

    override fun toString(): String {
        return "LoyaltyOptionPayment"
    }

    /**
     * Static field needed for Parcelable lookup. Its ModelCreator argument differs from those of
     * the other option objects here.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<LoyaltyOptionPaymentOption> = ModelCreator(7) as Parcelable.Creator<LoyaltyOptionPaymentOption>
}

/*
 * Singleton parcelable option printed as PaymentOption, with no state beyond the constant int it
 * writes to a parcel.
 */
package app.error

import android.os.Parcel
import android.os.Parcelable
import stub.ModelCreator

object PaymentOption : ParcelableBase() {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(1)
    }

    override fun describeContents() = 0
    /**
     * Uses a type check rather than identity, so every PaymentOption instance compares equal.
     */
    override fun equals(other: Any?): Boolean = this === other || other is PaymentOption
    override fun hashCode(): Int = -694281200

    override fun toString(): String {
        return "PaymentOption"
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<PaymentOption> = ModelCreator(8) as Parcelable.Creator<PaymentOption>
}

/*
 * Stateless singleton printed as SbpBindingEarlyRepayment. Parcelling writes only the constant int
 * 1, and equality holds for any instance of this type.
 */
package app.error

import android.os.Parcel
import android.os.Parcelable
import stub.ModelCreator

object SbpBindingEarlyRepaymentOption : ParcelableBase() {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(1)
    }

    override fun describeContents() = 0
    override fun equals(other: Any?): Boolean = this === other || other is SbpBindingEarlyRepaymentOption
    override fun hashCode(): Int = -545125473

    override fun toString(): String {
        return "SbpBindingEarlyRepayment"
    }

    /**
     * Only the raw Parcelable.Creator type is checked at runtime. The element type is taken on
     * trust from ModelCreator.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<SbpBindingEarlyRepaymentOption> = ModelCreator(11) as Parcelable.Creator<SbpBindingEarlyRepaymentOption>
}

/*
 * Singleton parcelable option printed as SbpEarlyRepayment. It writes a single constant int and
 * offers a static CREATOR built from ModelCreator.
 */
package app.error

import android.os.Parcel
import android.os.Parcelable
import stub.ModelCreator

object SbpEarlyRepaymentOption : ParcelableBase() {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(1)
    }

    override fun describeContents() = 0
    /**
     * Type-based equality paired with a constant hash keeps every instance of this object equal
     * and hashed alike.
     */
    override fun equals(other: Any?): Boolean = this === other || other is SbpEarlyRepaymentOption
    override fun hashCode(): Int = -102531546

    override fun toString(): String {
        return "SbpEarlyRepayment"
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<SbpEarlyRepaymentOption> = ModelCreator(12) as Parcelable.Creator<SbpEarlyRepaymentOption>
}

/*
 * Singleton option printed as EarlyRepayment. It has no fields, so parcelling writes only the
 * constant int 1.
 */
package app.error

import android.os.Parcel
import android.os.Parcelable
import stub.ModelCreator

object EarlyRepaymentOption : ParcelableBase() {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(1)
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents() = 0
    override fun equals(other: Any?): Boolean = this === other || other is EarlyRepaymentOption
    override fun hashCode(): Int = -28727045

    override fun toString(): String {
        return "EarlyRepayment"
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<EarlyRepaymentOption> = ModelCreator(6) as Parcelable.Creator<EarlyRepaymentOption>
}

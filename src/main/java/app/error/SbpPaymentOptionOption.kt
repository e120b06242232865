/*
 * Stateless singleton printed as SbpPaymentOption. It parcels as one constant int and treats any
 * instance of its type as equal.
 */
package app.error

import android.os.Parcel
import android.os.Parcelable
import stub.ModelCreator

object SbpPaymentOptionOption : ParcelableBase() {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(1)
    }

    /**
     * Zero flags: the parcel carries no file descriptors or other special contents.
     */
    override fun describeContents() = 0
    override fun equals(other: Any?): Boolean = this === other || other is SbpPaymentOptionOption
    override fun hashCode(): Int = -1389398651

    override fun toString(): String {
        return "SbpPaymentOption"
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<SbpPaymentOptionOption> = ModelCreator(13) as Parcelable.Creator<SbpPaymentOptionOption>
}

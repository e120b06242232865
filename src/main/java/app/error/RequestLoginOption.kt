/*
 * Singleton option printed as RequestLogin, with no state of its own. It parcels as one constant
 * int and compares equal by type.
 */
package app.error

import android.os.Parcel
import android.os.Parcelable
import stub.ModelCreator

object RequestLoginOption : ParcelableBase() {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // This constant is the only data written, whatever the flags value.
        dest.writeInt(1)
    }

    override fun describeContents() = 0
    override fun equals(other: Any?): Boolean = this === other || other is RequestLoginOption
    override fun hashCode(): Int = -1134483067

    override fun toString(): String {
        return "RequestLogin"
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<RequestLoginOption> = ModelCreator(10) as Parcelable.Creator<RequestLoginOption>
}

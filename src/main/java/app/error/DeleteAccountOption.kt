/*
 * Parcelable singleton for the DeleteAccount option. Its parcel payload is the constant int 1, and
 * it holds no other state.
 */
package app.error

import android.os.Parcel
import android.os.Parcelable
import stub.ModelCreator

object DeleteAccountOption : ParcelableBase() {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(1)
    }

    override fun describeContents() = 0
    /**
     * Any DeleteAccountOption instance compares equal, and the constant hash stays consistent with
     * that.
     */
    override fun equals(other: Any?): Boolean = this === other || other is DeleteAccountOption
    override fun hashCode(): Int = 905545719

    override fun toString(): String {
        return "DeleteAccount"
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<DeleteAccountOption> = ModelCreator(5) as Parcelable.Creator<DeleteAccountOption>
}

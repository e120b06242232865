/*
 * Stateless singleton option, printed as ChangeUserData, that parcels as a single constant int.
 */
package app.error

import android.os.Parcel
import android.os.Parcelable
import stub.ModelCreator

object ChangeUserDataOption : ParcelableBase() {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(1)
    }

    override fun describeContents() = 0
    override fun equals(other: Any?): Boolean = this === other || other is ChangeUserDataOption
    override fun hashCode(): Int = 1644750480

    override fun toString(): String {
        return "ChangeUserData"
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<ChangeUserDataOption> = ModelCreator(4) as Parcelable.Creator<ChangeUserDataOption>
}

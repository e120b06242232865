/*
 * Stateless singleton option printed as Registration. Parcelling writes only the constant int 1,
 * and it exposes a static CREATOR from ModelCreator.
 */
package app.error

import android.os.Parcel
import android.os.Parcelable
import stub.ModelCreator

object RegistrationOption : ParcelableBase() {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(1)
    }

    override fun describeContents() = 0
    override fun equals(other: Any?): Boolean = this === other || other is RegistrationOption
    /**
     * The hash is a fixed value, so instances that are equal by type always hash alike.
     */
    override fun hashCode(): Int = 524600356

    override fun toString(): String {
        return "Registration"
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<RegistrationOption> = ModelCreator(9) as Parcelable.Creator<RegistrationOption>
}

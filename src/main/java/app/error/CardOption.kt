/*
 * Singleton parcelable option printed as Card. It writes one constant int when parcelled and
 * exposes a static CREATOR built from ModelCreator.
 */
package app.error

import android.os.Parcel
import android.os.Parcelable
import stub.ModelCreator

object CardOption : ParcelableBase() {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(1)
    }

    override fun describeContents() = 0
    /**
     * Equality is by type, and the hash is fixed, so any CardOption instance stays equal.
     */
    override fun equals(other: Any?): Boolean = this === other || other is CardOption
    override fun hashCode(): Int = -1473580677

    override fun toString(): String {
        return "Card"
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<CardOption> = ModelCreator(3) as Parcelable.Creator<CardOption>
}

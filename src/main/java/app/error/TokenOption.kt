/*
 * Stateless singleton option printed as Token. It writes one constant int to a parcel and exposes
 * a static CREATOR.
 */
package app.error

import android.os.Parcel
import android.os.Parcelable
import stub.ModelCreator

object TokenOption : ParcelableBase() {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(1)
    }

    override fun describeContents() = 0
    /**
     * Checks type rather than identity, so any TokenOption instance counts as equal.
     */
    override fun equals(other: Any?): Boolean = this === other || other is TokenOption
    override fun hashCode(): Int = 1579749614

    override fun toString(): String {
        return "Token"
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<TokenOption> = ModelCreator(15) as Parcelable.Creator<TokenOption>
}

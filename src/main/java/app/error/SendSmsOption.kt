/*
 * Singleton option printed as SendSms. It carries no fields, so its parcel form is just the
 * constant int 1.
 */
package app.error

import android.os.Parcel
import android.os.Parcelable
import stub.ModelCreator

object SendSmsOption : ParcelableBase() {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(1)
    }

    override fun describeContents() = 0
    override fun equals(other: Any?): Boolean = this === other || other is SendSmsOption
    override fun hashCode(): Int = 844846694

    override fun toString(): String {
        return "SendSms"
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<SendSmsOption> = ModelCreator(14) as Parcelable.Creator<SendSmsOption>
}

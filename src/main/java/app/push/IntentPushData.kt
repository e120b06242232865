/*
 * Carries a push's recipient client id, external id, notification type and source between Android
 * components as a Parcelable, written as four strings and read back in the same order.
 */
package app.push

import android.os.Parcel
import android.os.Parcelable
import app.data.local.NotificationType

data class IntentPushData(
    val recipientClientId: String,
    val externalId: String,
    val type: NotificationType,
    val source: PushSource
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(recipientClientId)
        dest.writeString(externalId)
        dest.writeString(type.name)
        dest.writeString(source.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentPushData> = object : Parcelable.Creator<IntentPushData> {
            // Fields must be read in the order writeToParcel wrote them; a missing enum name, or
            // one no constant matches, makes valueOf throw.
            override fun createFromParcel(parcel: Parcel): IntentPushData = IntentPushData(
                recipientClientId = parcel.readString() ?: "",
                externalId = parcel.readString() ?: "",
                type = NotificationType.valueOf(parcel.readString() ?: ""),
                source = PushSource.valueOf(parcel.readString() ?: ""))

            override fun newArray(size: Int): Array<IntentPushData?> = arrayOfNulls(size)
        }
    }
}

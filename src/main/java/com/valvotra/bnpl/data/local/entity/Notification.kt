/*
 * A parcelable notification holding a screen id, a type and an optional Special, which
 * NotificationCreator reads back in the same order.
 */
package com.valvotra.bnpl.data.local.entity

import android.os.Parcel
import android.os.Parcelable
import app.loyalty.Special

data class Notification(
    val screenId: String,
    val type: NotificationType,
    val special: Special?,
) : Parcelable {

    enum class NotificationType {
        BANNER, UNKNOWN
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(screenId)
        dest.writeString(type.name)
        // A presence flag precedes the Special: 0 means null, and 1 is followed by the Special's
        // own fields.
        when (special) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                special.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notification> = NotificationCreator()
    }
}

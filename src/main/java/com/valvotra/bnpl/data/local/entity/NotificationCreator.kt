/*
 * Rebuilds a Notification in the order writeToParcel wrote it: screen id, type name, presence
 * flag, then the optional Special.
 */
package com.valvotra.bnpl.data.local.entity

import android.os.Parcel
import android.os.Parcelable
import app.loyalty.Special

class NotificationCreator : Parcelable.Creator<Notification> {

    override fun createFromParcel(parcel: Parcel): Notification {
        return Notification(
            screenId = parcel.readString()!!,
            type = Notification.NotificationType.valueOf(parcel.readString()!!),
            special = when (parcel.readInt()) {
                // Only 0 yields null; any other flag value makes the creator read a Special from
                // the current position.
                0 -> null
                else -> Special.CREATOR.createFromParcel(parcel) as Special
            },
        )
    }

    override fun newArray(size: Int): Array<Notification?> {
        // Parcelable arrays start filled with nulls, one slot per requested element.
        return Array(size) { null }
    }
}

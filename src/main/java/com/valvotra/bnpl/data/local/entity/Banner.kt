/*
 * A parcelable banner setting made of a template code, type, start screen, display frequency, a
 * show-once flag and its Notification. The fields are written in declaration order, and CREATOR
 * comes from ParcelCreatorById(27) by an unchecked cast.
 */
package com.valvotra.bnpl.data.local.entity

import android.os.Parcel
import android.os.Parcelable
import shared.ParcelCreatorById

data class Banner(
    val templateCode: String,
    val type: String,
    val startScreen: String,
    val displayFrequency: Int,
    val displayOnce: Boolean,
    val notification: Notification,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(templateCode)
        dest.writeString(type)
        dest.writeString(startScreen)
        dest.writeInt(displayFrequency)
        // The Boolean is stored as an Int, with true written as 1 and false as 0.
        dest.writeInt(if (displayOnce) 1 else 0)
        // The Notification is written inline with no null marker or class name, so the reader must
        // rebuild it at exactly this position.
        notification.writeToParcel(dest, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Banner> = ParcelCreatorById(27) as Parcelable.Creator<Banner>
    }
}

/*
 * Holds a partner badge with a name, title, subtitle and open flag, compared by value over all
 * four fields and passed between Android components as a Parcelable. writeToParcel stores the
 * three strings and then isOpen as 1 or 0, and the CREATOR built by ParcelableCreator has to read
 * them back in that order.
 */
package com.valvotra.bnpl.data.local.entity.partnersdirectory

import app.loyalty.ParcelableCreator

class Badge(
    val name: String,
    val title: String,
    val subTitle: String,
    val isOpen: Boolean
) : android.os.Parcelable {
    override fun describeContents()= 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Badge) return false

        if (name != other.name) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (isOpen != other.isOpen) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subTitle.hashCode()
        result = 31 * result + isOpen.hashCode()
        return result
    }

    override fun toString(): String {
        return "Badge(" +
                "name=$name, " +
                "title=$title, " +
                "subTitle=$subTitle, " +
                "isOpen=$isOpen)"
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeInt(if(isOpen) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<Badge> = ParcelableCreator (10)
    }
}

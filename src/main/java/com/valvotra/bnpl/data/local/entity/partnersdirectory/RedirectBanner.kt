/*
 * Describes a partner redirect banner as five non-null strings: name, image, title, subtitle and
 * button text. It is compared by value over all five and parceled as those strings in declaration
 * order. PartnerUrl writes it inline, so changing this layout also changes the layout of
 * PartnerUrl parcels.
 */
package com.valvotra.bnpl.data.local.entity.partnersdirectory

import app.loyalty.ParcelableCreator

class RedirectBanner(
    val name: String,
    val image: String,
    val title: String,
    val subTitle: String,
    val button: String
) : android.os.Parcelable {

    override fun describeContents()= 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RedirectBanner) return false

        if (name != other.name) return false
        if (image != other.image) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (button != other.button) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subTitle.hashCode()
        result = 31 * result + button.hashCode()
        return result
    }

    override fun toString(): String {
        return "RedirectBanner(" +
                "name=$name, " +
                "image=$image, " +
                "title=$title, " +
                "subTitle=$subTitle, " +
                "button=$button)"
    }

    /**
     * No presence flags are needed because every field is non-null, and the reader must take the
     * five strings in this same order.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(image)
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(button)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<RedirectBanner> = ParcelableCreator (12)
    }
}

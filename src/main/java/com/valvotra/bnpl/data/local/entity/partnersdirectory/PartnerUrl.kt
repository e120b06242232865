/*
 * Bundles a partner URL with an optional badge, an optional redirect banner and the WebMode it is
 * shown in, as a Parcelable value compared over all four fields. When a PartnerUrl is parceled,
 * each nested object is written inline after a 0 or 1 presence flag. This makes the Badge and
 * RedirectBanner layouts part of this one.
 */
package com.valvotra.bnpl.data.local.entity.partnersdirectory

import app.loyalty.ParcelableCreator
import webmode.WebMode

class PartnerUrl(
    val url: String,
    val partnerBadge: Badge?,
    val partnerRedirectBanner: RedirectBanner?,
    val showMode: WebMode
) : android.os.Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartnerUrl) return false

        if (url != other.url) return false
        if (partnerBadge != other.partnerBadge) return false
        if (partnerRedirectBanner != other.partnerRedirectBanner) return false
        if (showMode != other.showMode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + (partnerBadge?.hashCode() ?: 0)
        result = 31 * result + (partnerRedirectBanner?.hashCode() ?: 0)
        result = 31 * result + showMode.hashCode()
        return result
    }

    /**
     * Labels the nested objects as badge and redirectBanner rather than by their property names.
     */
    override fun toString(): String {
        return "PartnerUrl(" +
                "url=$url, " +
                "badge=$partnerBadge, " +
                "redirectBanner=$partnerRedirectBanner," +
                " showMode=$showMode)"
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(url)
        if(partnerBadge == null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            partnerBadge.writeToParcel(dest, flags)
        }
        if(partnerRedirectBanner == null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            partnerRedirectBanner.writeToParcel(dest, flags)
        }
        // showMode is stored as its name string with no presence flag, since it is never null.
        dest.writeString(showMode.name)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<PartnerUrl> = ParcelableCreator (11)
    }
}

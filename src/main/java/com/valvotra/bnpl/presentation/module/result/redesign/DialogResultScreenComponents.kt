/*
 * Holds the optional parts of a dialog-style result screen and writes them into a Parcel. Text
 * parts go through writeParcelable, while the logo and both buttons are written inline behind an
 * int presence marker. Whatever reads this parcel must take the fields in exactly the order
 * writeToParcel writes them.
 */
package com.valvotra.bnpl.presentation.module.result.redesign

import parcelables.BannerTrackers
import android.os.Parcel
import android.os.Parcelable
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ImageConfig
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

data class DialogResultScreenComponents(
    val logo: ImageConfig?,
    val title: TextConfig?,
    val subtitle: TextConfig?,
    val anotherText: TextConfig?,
    val firstButton: ButtonConfig?,
    val secondButton: ButtonConfig?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 0 means there is no logo, and 1 means the logo's own fields follow directly, with no
        // class name written before them.
        if (logo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            logo.writeToParcel(dest, flags)
        }
        dest.writeParcelable(title, flags)
        dest.writeParcelable(subtitle, flags)
        dest.writeParcelable(anotherText, flags)
        if (firstButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            firstButton.writeToParcel(dest, flags)
        }
        if (secondButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            secondButton.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogResultScreenComponents> =
            BannerTrackers(21)
    }
}

/*
 * Carries the title and buttons of a popup-style result screen and writes them to a Parcel in
 * declaration order.
 */
package com.valvotra.bnpl.presentation.module.result.redesign

import parcelables.BannerTrackers
import android.os.Parcel
import android.os.Parcelable
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

data class PopupResultScreenComponents(
    val title: TextConfig?,
    val autoNavigateButton: ButtonConfig,
    val firstOptionalButton: ButtonConfig?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(title, flags)
        // autoNavigateButton is non-null, so it is written inline with no presence marker and must
        // always be read back, unlike firstOptionalButton below.
        autoNavigateButton.writeToParcel(dest, flags)
        if (firstOptionalButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            firstOptionalButton.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopupResultScreenComponents> =
            BannerTrackers(22)
    }
}

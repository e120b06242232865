/*
 * Wraps the result-screen components, plus optional close-callback parameters, as one Parcelable
 * that RedesignResultFragment reads from its navigation arguments.
 */
package com.valvotra.bnpl.presentation.module.result.redesign

import parcelables.BannerTrackers
import android.os.Parcel
import android.os.Parcelable
import app.result3.RedesignResultScreenComponents
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

data class RedesignResultConfig(
    val resultScreenComponents: RedesignResultScreenComponents,
    val onCloseCallbackParams: OnCloseCallbackParams?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The components are required and written first with no marker, while the 0/1 int before
        // the callback params tells the reader whether they follow.
        resultScreenComponents.writeToParcel(dest, flags)
        if (onCloseCallbackParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            onCloseCallbackParams.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedesignResultConfig> =
            BannerTrackers(23)
    }
}

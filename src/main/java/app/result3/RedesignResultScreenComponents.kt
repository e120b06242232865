/*
 * Holds the parts of a redesigned result screen and writes them to a Parcel. Reading them back is
 * left to the CREATOR built by BannerTrackers.
 */
package app.result3

import app.parcel.BannerTrackers
import android.os.Parcel
import android.os.Parcelable
import com.valvotra.bnpl.presentation.module.result.redesign.DialogResultScreenComponents
import com.valvotra.bnpl.presentation.module.result.redesign.PopupResultScreenComponents

data class RedesignResultScreenComponents(
    val screenId: String,
    val autoCloseAfterSeconds: Long,
    val isErrorScreen: Boolean,
    val popupResultScreenComponents: PopupResultScreenComponents?,
    val dialogResultScreenComponents: DialogResultScreenComponents?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(screenId)
        dest.writeLong(autoCloseAfterSeconds)
        // The Boolean is written as an int, 1 for true and 0 for false, so a reader must take an
        // int at this position.
        dest.writeInt(if (isErrorScreen) 1 else 0)

        // Each nullable part is preceded by a 0 or 1 flag, and its data follows only after a 1.
        // The write order here is therefore the parcel layout.
        if (popupResultScreenComponents == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            popupResultScreenComponents.writeToParcel(dest, flags)
        }

        if (dialogResultScreenComponents == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dialogResultScreenComponents.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = BannerTrackers(
            24
        )
    }
}

/*
 * Stateless Action singleton, so every unparcel hands back this same instance.
 */
package app.ui.state2

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreator

object EmptyFooter : Action {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Marker object: no fields to persist.
        dest.writeInt(1)
    }

    /**
     * Consumes the one int written above so later reads stay aligned.
     */
    @JvmField val CREATOR: Parcelable.Creator<EmptyFooter> = ParcelCreator { parcel -> parcel.readInt(); EmptyFooter }
}

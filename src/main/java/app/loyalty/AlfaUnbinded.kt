/*
 * Singleton client status that parcels as one placeholder int 1; its CREATOR is a BannerTrackers
 * built with 29.
 */
package app.loyalty

import android.os.Parcel
import com.valvotra.bnpl.data.local.entity.ClientStatus
import parcelables.BannerTrackers

data object AlfaUnbinded : ClientStatus() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = BannerTrackers<AlfaUnbinded>(29)
}

/*
 * Parcelable order action carrying a special option and a client status, each written as a nested
 * parcelable; its CREATOR is the shared ParcelCreator built with argument 4.
 */
package app.payment2

import android.os.Parcel
import android.os.Parcelable
import com.valvotra.bnpl.data.local.entity.ClientStatus
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa

class OptionClientStatusParcel(
    val option: OptionSpecialAlfa,
    val clientStatus: ClientStatus
) : OrderAction, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Option before status: the creator must read them back in this same order, as Parcel
        // reads follow write order.
        dest.writeParcelable(option, flags)
        dest.writeParcelable(clientStatus, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<OptionClientStatusParcel> = ParcelCreator(4) as Parcelable.Creator<OptionClientStatusParcel>
    }
}

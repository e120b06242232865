/*
 * Parcelable order action wrapping one special option, written as a single nested parcelable; its
 * CREATOR is the shared ParcelCreator built with argument 5, cast to this type.
 */
package app.payment2

import android.os.Parcel
import android.os.Parcelable
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa

class OptionDetailParcel(val option: OptionSpecialAlfa) :
    OrderAction,
    Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(option, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<OptionDetailParcel> = ParcelCreator(5) as Parcelable.Creator<OptionDetailParcel>
    }
}

/*
 * Parcelable order action holding one special option, written as a nested parcelable; CREATOR
 * reuses the shared ParcelCreator with argument 2, cast to this class.
 */
package app.payment2

import android.os.Parcel
import android.os.Parcelable
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa

class OptionStateParcel(val option: OptionSpecialAlfa) :
    OrderAction,
    Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(option, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<OptionStateParcel> = ParcelCreator(2) as Parcelable.Creator<OptionStateParcel>
    }
}

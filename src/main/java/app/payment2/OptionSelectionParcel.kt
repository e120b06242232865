/*
 * Parcelable order action holding one special option, its only written field; CREATOR reuses the
 * shared ParcelCreator with argument 3, cast to this class.
 */
package app.payment2

import android.os.Parcel
import android.os.Parcelable
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa

class OptionSelectionParcel(val option: OptionSpecialAlfa) :
    OrderAction,
    Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(option, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<OptionSelectionParcel> = ParcelCreator(3) as Parcelable.Creator<OptionSelectionParcel>
    }
}

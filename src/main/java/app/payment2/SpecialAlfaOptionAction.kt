/*
 * Order action wrapping a special Alfa option, parcelled as just that option and rebuilt through
 * ParcelCreator with code 0, which selects this class's branch.
 */
package app.payment2

import android.os.Parcel
import android.os.Parcelable
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa

class SpecialAlfaOptionAction(val option: OptionSpecialAlfa) : OrderAction,
    Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(option, flags)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(0)
    }
}

package app.payment2

import android.os.Parcel
import android.os.Parcelable
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa

// For app/payment2/ParcelCreator.kt (type 1): the order action that opens an option, its option
// parcelled as the other order actions beside it do; the creator passes a missing option through as null.
class OpenOrderOptionParcel(val option: OptionSpecialAlfa?) : OrderAction, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(option, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<OpenOrderOptionParcel> = ParcelCreator(1) as Parcelable.Creator<OpenOrderOptionParcel>
    }
}

/*
 * Wraps a special option for the selection step as a parcelable order action. It has the same
 * layout as the payment parcel: a single nested parcelable option.
 */
package app.payment2

import android.os.Parcel
import android.os.Parcelable
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa

class AlfaSelectionParcel(
    val option: OptionSpecialAlfa,
) : OrderAction, Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(option, flags)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<AlfaSelectionParcel> {
        /**
         * The option is restored through its own class loader so its nested fields can be
         * unmarshalled. A null in that slot fails here at once instead of producing a parcel with
         * no option.
         */
        override fun createFromParcel(parcel: Parcel): AlfaSelectionParcel {
            return AlfaSelectionParcel(
                parcel.readParcelable<OptionSpecialAlfa>(OptionSpecialAlfa::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<AlfaSelectionParcel?> {
            return arrayOfNulls(size)
        }
    }
}

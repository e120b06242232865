/*
 * Wraps one special option as an order action that can be written into an Android Parcel. The
 * option is stored as a nested parcelable, and the companion creator reads it back.
 */
package app.payment2

import android.os.Parcel
import android.os.Parcelable
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa

class AlfaPaymentParcel(
    val option: OptionSpecialAlfa,
) : OrderAction, Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(option, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AlfaPaymentParcel> {
        /**
         * The option is read with its own class loader. The `!!` throws if the parcel holds null
         * there, but writeToParcel always writes a non-null option.
         */
        override fun createFromParcel(parcel: Parcel): AlfaPaymentParcel {
            return AlfaPaymentParcel(
                parcel.readParcelable<OptionSpecialAlfa>(OptionSpecialAlfa::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<AlfaPaymentParcel?> {
            return arrayOfNulls(size)
        }
    }
}

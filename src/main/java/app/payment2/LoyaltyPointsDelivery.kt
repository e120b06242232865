/*
 * Wraps one special option as an option item that Android can write to and rebuild from a Parcel.
 */
package app.payment2

import android.os.Parcel
import android.os.Parcelable
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa

data class LoyaltyPointsDelivery(
    val option: OptionSpecialAlfa,
) : OptionItem, Parcelable {
    /**
     * Reads back the single field that writeToParcel writes. The not-null assertion throws if the
     * parcel holds null there, so the write and read order must stay matched.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(OptionSpecialAlfa::class.java.classLoader)!!,
    )

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeParcelable(option, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android runtime can find it when it rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LoyaltyPointsDelivery> {
        override fun createFromParcel(parcel: Parcel): LoyaltyPointsDelivery {
            return LoyaltyPointsDelivery(parcel)
        }

        override fun newArray(size: Int): Array<LoyaltyPointsDelivery?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one split-or-shift special as an immutable value and converts it to and from a Parcel by
 * hand. writeToParcel emits nine strings, the price, two more strings, then an optional status.
 * CREATOR reads them in the same order, so both must change together. Unlike the discount variant,
 * status is a nullable enum, stored as a presence flag followed by the enum constant's name.
 */
package com.valvotra.bnpl.data.local.entity.special

import android.os.Parcel
import android.os.Parcelable

data class SplitOrShiftSpecialAlfa(
    override val id: String,
    override val name: String,
    val code: String,
    override val rollOutUrl: String,
    override val replenishmentUrl: String,
    override val attachCardUrl: String,
    override val alfaMobileUrl: String,
    override val deliveryUrl: String,
    val optionId: String,
    override val price: Double,
    val optionCode: String,
    val optionName: String,
    val status: OptionSpecialStatus?
) : SpecialAlfa {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SplitOrShiftSpecialAlfa> {
            override fun createFromParcel(parcel: Parcel): SplitOrShiftSpecialAlfa {
                return SplitOrShiftSpecialAlfa(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    code = parcel.readString()!!,
                    rollOutUrl = parcel.readString()!!,
                    replenishmentUrl = parcel.readString()!!,
                    attachCardUrl = parcel.readString()!!,
                    alfaMobileUrl = parcel.readString()!!,
                    deliveryUrl = parcel.readString()!!,
                    optionId = parcel.readString()!!,
                    price = parcel.readDouble(),
                    optionCode = parcel.readString()!!,
                    optionName = parcel.readString()!!,
                    status = when (parcel.readInt()) {
                        // Flag 0 means no status. Any other value is followed by a name such as
                        // "ConditionsCompleted", which valueOf maps back, throwing
                        // IllegalArgumentException if no constant matches.
                        0 -> null
                        else -> OptionSpecialStatus.valueOf(parcel.readString()!!)
                    }
                )
            }

            override fun newArray(size: Int): Array<SplitOrShiftSpecialAlfa?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(code)
        dest.writeString(rollOutUrl)
        dest.writeString(replenishmentUrl)
        dest.writeString(attachCardUrl)
        dest.writeString(alfaMobileUrl)
        dest.writeString(deliveryUrl)
        dest.writeString(optionId)
        dest.writeDouble(price)
        dest.writeString(optionCode)
        dest.writeString(optionName)
        // Writes the enum name, not remoteName, e.g. ConditionsCompleted rather than
        // conditions_completed. For null only the 0 flag is written, so the reader must not expect
        // a string.
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(status.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}

/*
 * Holds one discount option, with its special, dates and overdue and applied flags, and writes it
 * to and reads it from an Android Parcel by hand. Its field order differs from the date option's,
 * with text directly after name, so each class's reader must follow its own writer exactly.
 */
package com.valvotra.bnpl.data.local.entity.option

import android.os.Parcel
import android.os.Parcelable
import com.valvotra.bnpl.data.local.entity.special.DiscountSpecialAlfa
import java.time.ZonedDateTime

data class OptionDiscount(
    override val id: String,
    override val name: String,
    override val text: String?,
    override val price: Double,
    override val isApplied: Boolean,
    val isOverdue: Boolean,
    val datePlan: ZonedDateTime?,
    override val dateFact: ZonedDateTime?,
    override val special: DiscountSpecialAlfa?,
    override val groupPriority: Int,
    override val code: String,
    override val group: OptionGroupType?,
    override val status: OptionStatus,
    val validationErrorCode: OptionErrorCode?,
) : OptionSpecialAlfa, Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(text)
        dest.writeDouble(price)
        dest.writeInt(if (isApplied) 1 else 0)
        dest.writeInt(if (isOverdue) 1 else 0)
        dest.writeSerializable(datePlan)
        dest.writeSerializable(dateFact)
        // The special is written inline behind a 1/0 flag and read back through
        // DiscountSpecialAlfa.CREATOR. No class name is stored, so that creator must read exactly
        // what its writeToParcel wrote.
        special?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        dest.writeInt(groupPriority)
        dest.writeString(code)
        // The elvis writes 0 only when the value is null, because the let block ends in a
        // Unit-returning call and so never yields null.
        group?.let { dest.writeInt(1); dest.writeString(it.name) } ?: dest.writeInt(0)
        dest.writeString(status.name)
        validationErrorCode?.let { dest.writeInt(1); dest.writeString(it.name) } ?: dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<OptionDiscount> {
        override fun createFromParcel(parcel: Parcel): OptionDiscount {
            // Reads must follow writeToParcel's order; text, for example, is read third here,
            // before price, unlike in the date option.
            return OptionDiscount(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                text = parcel.readString(),
                price = parcel.readDouble(),
                isApplied = parcel.readInt() != 0,
                isOverdue = parcel.readInt() != 0,
                datePlan = parcel.readSerializable() as ZonedDateTime?,
                dateFact = parcel.readSerializable() as ZonedDateTime?,
                special = if (parcel.readInt() != 0) DiscountSpecialAlfa.CREATOR.createFromParcel(parcel) else null,
                groupPriority = parcel.readInt(),
                code = parcel.readString()!!,
                group = if (parcel.readInt() != 0) OptionGroupType.valueOf(parcel.readString()!!) else null,
                status = OptionStatus.valueOf(parcel.readString()!!),
                validationErrorCode = if (parcel.readInt() != 0) OptionErrorCode.valueOf(parcel.readString()!!) else null,
            )
        }

        /**
         * Returns an all-null array of the requested size for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<out OptionDiscount?> = arrayOfNulls(size)
    }
}

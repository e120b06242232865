/*
 * Holds one split payment option as an immutable value that can be passed between Android
 * components as a Parcelable and compared by value. equals and hashCode cover every constructor
 * property. The three Double fields are compared through compareTo, so their hashes stay
 * consistent with equality. writeToParcel flattens the fields in a fixed order, writing a 0 or 1
 * presence flag before each nullable non-date value and writing enums as their names.
 * Creator.createFromParcel reads them back in exactly that order, so any change to one side must
 * be mirrored on the other, or later fields are read from the wrong bytes.
 */
package com.valvotra.bnpl.data.local.entity.option

import android.os.Parcel
import android.os.Parcelable
import com.valvotra.bnpl.data.local.entity.special.SplitOrShiftSpecialAlfa
import java.time.ZonedDateTime

class OptionSplit(
    override val id: String,
    override val price: Double,
    override val priceMoney: Double,
    override val pricePoint: Int?,
    override val isApplied: Boolean,
    val isOverdue: Boolean, // Просрочен
    val datePlan: ZonedDateTime?,
    override val dateFact: ZonedDateTime?,
    override val name: String,
    override val text: String,
    override val code: String,
    val paymentsAmount: Int,
    val newPaymentAmount: Double,
    override val isPaymentOptionLoyaltyPoints: Boolean,
    override val isAbleToBePaidWithPoints: Boolean,
    override val isOptionPaidLoyalty: Boolean,
    override val special: SplitOrShiftSpecialAlfa?,
    override val groupPriority: Int,
    override val group: OptionGroupType?,
    override val status: OptionStatus,
    val validationErrorCode: OptionErrorCode?,
): OptionLoyalty, Parcelable {


    /**
     * Two instances are equal only when all twenty-one constructor properties match, with special
     * compared through its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptionSplit) return false

        if (id != other.id) return false
        // Using compareTo instead of == makes NaN equal to NaN and 0.0 unequal to -0.0, which
        // matches how Double.hashCode treats those values in hashCode below.
        if (price.compareTo(other.price) != 0) return false
        if (priceMoney.compareTo(other.priceMoney) != 0) return false
        if (pricePoint != other.pricePoint) return false
        if (isApplied != other.isApplied) return false
        if (isOverdue != other.isOverdue) return false
        if (datePlan != other.datePlan) return false
        if (dateFact != other.dateFact) return false
        if (name != other.name) return false
        if (text != other.text) return false
        if (code != other.code) return false
        if (paymentsAmount != other.paymentsAmount) return false
        if (newPaymentAmount.compareTo(other.newPaymentAmount) != 0) return false
        if (isPaymentOptionLoyaltyPoints != other.isPaymentOptionLoyaltyPoints) return false
        if (isAbleToBePaidWithPoints != other.isAbleToBePaidWithPoints) return false
        if (isOptionPaidLoyalty != other.isOptionPaidLoyalty) return false
        if (special != other.special) return false
        if (groupPriority != other.groupPriority) return false
        if (group != other.group) return false
        if (status != other.status) return false
        if (validationErrorCode != other.validationErrorCode) return false

        return true
    }


    /**
     * Folds each property into the running result with the usual multiply-by-31 step, in the same
     * order as equals. Null values contribute 0, so a null pricePoint and a pricePoint of 0 hash
     * alike while still being unequal.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + priceMoney.hashCode()
        result = 31 * result + (pricePoint ?: 0)
        result = 31 * result + isApplied.hashCode()
        result = 31 * result + isOverdue.hashCode()
        result = 31 * result + (datePlan?.hashCode() ?: 0)
        result = 31 * result + (dateFact?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + paymentsAmount
        result = 31 * result + newPaymentAmount.hashCode()
        result = 31 * result + isPaymentOptionLoyaltyPoints.hashCode()
        result = 31 * result + isAbleToBePaidWithPoints.hashCode()
        result = 31 * result + isOptionPaidLoyalty.hashCode()
        result = 31 * result + (special?.hashCode() ?: 0)
        result = 31 * result + groupPriority
        result = 31 * result + (group?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + (validationErrorCode?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OptionSplit>  = Creator()
    }
    class Creator: Parcelable.Creator<OptionSplit> {
        /**
         * Reads fields in the same order writeToParcel writes them. For a nullable field it first
         * reads the presence flag and reads the value only when the flag is non-zero. A pricePoint
         * of 0 is written as 1 then 0 and comes back as 0, while a null pricePoint is written as a
         * single 0 and comes back as null. Enums are restored with valueOf on the stored name, so
         * an unknown name throws IllegalArgumentException. A null string where !! is applied
         * throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): OptionSplit {
            return OptionSplit(
                id = parcel.readString()!!,
                price = parcel.readDouble(),
                priceMoney = parcel.readDouble(),
                pricePoint = parcel.readInt().takeIf { it != 0 }?.let{parcel.readInt()},
                isApplied = parcel.readInt() != 0,
                isOverdue = parcel.readInt() != 0,
                datePlan = parcel.readSerializable() as ZonedDateTime?,
                dateFact = parcel.readSerializable() as ZonedDateTime?,
                name = parcel.readString()!!,
                text = parcel.readString()!!,
                code = parcel.readString()!!,
                paymentsAmount = parcel.readInt(),
                newPaymentAmount = parcel.readDouble(),
                isPaymentOptionLoyaltyPoints = parcel.readInt() != 0,
                isAbleToBePaidWithPoints = parcel.readInt() != 0,
                isOptionPaidLoyalty = parcel.readInt() != 0,
                special = parcel.readInt().takeIf { it != 0 }?.let { SplitOrShiftSpecialAlfa.CREATOR.createFromParcel(parcel)},
                groupPriority = parcel.readInt(),
                group = parcel.readInt().takeIf { it != 0 }?.let { OptionGroupType.valueOf(parcel.readString()!!) },
                status = OptionStatus.valueOf(parcel.readString()!!),
                validationErrorCode = parcel.readInt().takeIf { it != 0 }?.let { OptionErrorCode.valueOf(parcel.readString()!!) }
            )
        }

        /**
         * Lets the framework allocate arrays of this type; every slot starts out null.
         */
        override fun newArray(size: Int): Array<OptionSplit?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * Writes the layout that createFromParcel expects. Booleans become 1 or 0, and dates go
     * through writeSerializable, which also accepts null. pricePoint, special, group and
     * validationErrorCode are each preceded by a presence flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeDouble(price)
        dest.writeDouble(priceMoney)
        if (pricePoint == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pricePoint)
        }
        dest.writeInt(if (isApplied) 1 else 0)
        dest.writeInt(if (isOverdue) 1 else 0)
        dest.writeSerializable(datePlan)
        dest.writeSerializable(dateFact)
        dest.writeString(name)
        dest.writeString(text)
        dest.writeString(code)
        dest.writeInt(paymentsAmount)
        dest.writeDouble(newPaymentAmount)
        dest.writeInt(if (isPaymentOptionLoyaltyPoints) 1 else 0)
        dest.writeInt(if (isAbleToBePaidWithPoints) 1 else 0)
        dest.writeInt(if (isOptionPaidLoyalty) 1 else 0)
        if (special == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // special writes its own fields inline here, so SplitOrShiftSpecialAlfa.CREATOR must
            // consume exactly those bytes before groupPriority is read.
            special.writeToParcel(dest, flags)
        }
        dest.writeInt(groupPriority)
        if (group == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(group.name)
        }
        // status is written by enum name rather than remoteName, and it has no flag because it is
        // never null.
        dest.writeString(status.name)
        if (validationErrorCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(validationErrorCode.name)
        }
    }

    override fun toString(): String {
        return "OptionSplit(" +
                "id=$id, " +
                "price=$price, " +
                "priceMoney=$priceMoney, " +
                "pricePoint=$pricePoint, " +
                "isApplied=$isApplied, " +
                "isOverdue=$isOverdue, " +
                "datePlan=$datePlan, " +
                "dateFact=$dateFact, " +
                "name=$name, " +
                "text=$text, " +
                "code=$code, " +
                "paymentsAmount=$paymentsAmount, " +
                "newPaymentAmount=$newPaymentAmount, " +
                "isPaymentOptionLoyaltyPoints=$isPaymentOptionLoyaltyPoints, " +
                "isAbleToBePaidWithPoints=$isAbleToBePaidWithPoints, " +
                "isOptionPaidLoyalty=$isOptionPaidLoyalty, " +
                "special=$special, " +
                "groupPriority=$groupPriority, " +
                "group=$group, " +
                "status=$status, " +
                "validationErrorCode=$validationErrorCode)"
    }

}

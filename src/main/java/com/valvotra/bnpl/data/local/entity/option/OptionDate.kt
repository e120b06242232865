/*
 * Holds one date-related option, with its pricing, loyalty-point flags, overdue state, planned and
 * fact dates and first unpaid payment, and moves it through an Android Parcel by hand. A Parcel
 * stores only values, not field names, so writeToParcel and CREATOR.createFromParcel must handle
 * the same fields in the same order. A 1/0 int flag comes before each nullable value, enums travel
 * as their constant names, and the nested payment is written inline.
 */
package com.valvotra.bnpl.data.local.entity.option

import android.os.Parcel
import android.os.Parcelable
import com.valvotra.bnpl.data.local.entity.special.SpecialAlfa
import java.time.ZonedDateTime

data class OptionDate(
    override val id: String,
    override val name: String,
    override val price: Double,
    override val priceMoney: Double,
    override val pricePoint: Int?,
    override val isApplied: Boolean,
    val isOverdue: Boolean,
    val datePlan: ZonedDateTime?,
    override val dateFact: ZonedDateTime?,
    override val groupPriority: Int,
    override val text: String?,
    val paymentScheduleChangeDaysCount: Int,
    val firstUnpaidPayment: FirstUnpaidPayment,
    override val isPaymentOptionLoyaltyPoints: Boolean,
    override val isAbleToBePaidWithPoints: Boolean,
    override val isOptionPaidLoyalty: Boolean,
    override val special: SpecialAlfa?,
    override val code: String,
    override val group: OptionGroupType?,
    override val status: OptionStatus,
    val validationErrorCode: OptionErrorCode?,
) : OptionLoyalty, Parcelable {
    /**
     * The outer writeToParcel writes this inline, and the outer reader calls createFromParcel
     * directly, so no class name comes before its id and date.
     */
    data class FirstUnpaidPayment(
        val id: String,
        val paymentDate: ZonedDateTime,
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeSerializable(paymentDate)
        }
        companion object CREATOR : Parcelable.Creator<FirstUnpaidPayment> {
            /**
             * Reads in the order writeToParcel wrote: the id string first, then the serialized
             * date.
             */
            override fun createFromParcel(parcel: Parcel): FirstUnpaidPayment = FirstUnpaidPayment(
                id = parcel.readString()!!,
                paymentDate = parcel.readSerializable() as ZonedDateTime
            )

            override fun newArray(size: Int): Array<out FirstUnpaidPayment?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeDouble(price)
        dest.writeDouble(priceMoney)
        // A nullable Int gets a presence flag. A pricePoint of 250 writes the ints 1 then 250, and
        // null writes only 0. The reader takes the second int only when the flag is nonzero.
        pricePoint.let { dest.writeInt(if (it != null) 1 else 0); it?.also(dest::writeInt) }
        dest.writeInt(if (isApplied) 1 else 0)
        dest.writeInt(if (isOverdue) 1 else 0)
        // writeSerializable accepts null, so these two dates need no flag: readSerializable gives
        // null back, and the nullable casts accept it.
        dest.writeSerializable(datePlan)
        dest.writeSerializable(dateFact)
        dest.writeInt(groupPriority)
        dest.writeString(text)
        dest.writeInt(paymentScheduleChangeDaysCount)
        firstUnpaidPayment.writeToParcel(dest, flags)
        dest.writeInt(if (isPaymentOptionLoyaltyPoints) 1 else 0)
        dest.writeInt(if (isAbleToBePaidWithPoints) 1 else 0)
        dest.writeInt(if (isOptionPaidLoyalty) 1 else 0)
        // Unlike the nested payment, special goes through writeParcelable, which records its class
        // so that readParcelable can rebuild it with this class's loader.
        dest.writeParcelable(special, flags)
        dest.writeString(code)
        // Enums are stored by name behind a presence flag and rebuilt with valueOf, which throws
        // if the name no longer matches a constant.
        group.let { dest.writeInt(if (it != null) 1 else 0); it?.also { value -> dest.writeString(value.name) } }
        dest.writeString(status.name)
        validationErrorCode.let { dest.writeInt(if (it != null) 1 else 0); it?.also { value -> dest.writeString(value.name) } }
    }

    companion object CREATOR : Parcelable.Creator<OptionDate> {
        /**
         * Kotlin evaluates named arguments in source order, so this list must follow writeToParcel
         * step for step; a single mismatch shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): OptionDate = OptionDate(
            id = parcel.readString()!!,
            name = parcel.readString()!!,
            price = parcel.readDouble(),
            priceMoney = parcel.readDouble(),
            pricePoint = if (parcel.readInt() != 0) parcel.readInt() else null,
            isApplied = parcel.readInt() != 0,
            isOverdue = parcel.readInt() != 0,
            datePlan = parcel.readSerializable() as ZonedDateTime?,
            dateFact = parcel.readSerializable() as ZonedDateTime?,
            groupPriority = parcel.readInt(),
            text = parcel.readString(),
            paymentScheduleChangeDaysCount = parcel.readInt(),
            firstUnpaidPayment = FirstUnpaidPayment.createFromParcel(parcel),
            isPaymentOptionLoyaltyPoints = parcel.readInt() != 0,
            isAbleToBePaidWithPoints = parcel.readInt() != 0,
            isOptionPaidLoyalty = parcel.readInt() != 0,
            special = parcel.readParcelable<SpecialAlfa>(OptionDate::class.java.classLoader),
            code = parcel.readString()!!,
            group = if (parcel.readInt() != 0) OptionGroupType.valueOf(parcel.readString()!!) else null,
            status = OptionStatus.valueOf(parcel.readString()!!),
            validationErrorCode = if (parcel.readInt() != 0) OptionErrorCode.valueOf(parcel.readString()!!) else null
        )

        override fun newArray(size: Int): Array<out OptionDate?> = arrayOfNulls(size)
    }
}

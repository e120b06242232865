/*
 * Holds one discount special as an immutable value and converts it to and from an Android Parcel.
 * The outer class writes ten strings, an Int and a Double in a fixed order, then nests its status
 * with writeParcelable. CREATOR reads the same sequence back, so the two lists must change
 * together. The status is a sealed hierarchy: six data-free singletons that write only a marker
 * int and return their shared instance on read, plus Undefined, which carries any code string.
 * withCancelledStatus derives a copy that differs only in its status.
 */
package com.valvotra.bnpl.data.local.entity.special

import android.os.Parcel
import android.os.Parcelable

data class DiscountSpecialAlfa(
    override val id: String,
    override val name: String,
    val code: String,
    override val rollOutUrl: String,
    override val replenishmentUrl: String,
    override val attachCardUrl: String,
    override val alfaMobileUrl: String,
    override val deliveryUrl: String,
    val optionId: String,
    val notificationText: String,
    val paymentNumber: Int,
    override val price: Double,
    val status: DiscountSpecialStatus
) : SpecialAlfa, Parcelable {

    /**
     * Status of a discount; code holds each case's remote string, e.g. DiscountUsed has code
     * "used". Each subclass needs its own static CREATOR because readParcelable looks it up on the
     * concrete class whose name writeParcelable recorded.
     */
    sealed class DiscountSpecialStatus(
        open val code: String
    ) : Parcelable {

        /**
         * Fallback status that keeps whatever code string it was built with; unlike the singletons
         * it overrides writeToParcel to store that string.
         */
        data class Undefined(
            override val code: String
        ) : DiscountSpecialStatus(code) {

            /**
             * The companion is named CREATOR so it compiles to a static field of that name on
             * Undefined, which is where Parcel looks for the creator.
             */
            companion object CREATOR : Parcelable.Creator<Undefined> {
                override fun createFromParcel(parcel: Parcel): Undefined {
                    // Throws if the parcel holds null at this position; writeToParcel always
                    // writes the non-null code.
                    return Undefined(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Undefined?> {
                    return arrayOfNulls(size)
                }
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(code)
            }

            override fun describeContents(): Int = 0
        }

        /**
         * Singleton status; its creator only consumes the marker int written by the base
         * writeToParcel and returns the one shared instance, so identity comparisons still hold
         * after unparceling.
         */
        object DiscountCancelled : DiscountSpecialStatus("cancelled") {
            @JvmField
            val CREATOR: Parcelable.Creator<DiscountCancelled> = object : Parcelable.Creator<DiscountCancelled> {
                override fun createFromParcel(parcel: Parcel): DiscountCancelled {
                    // Advances past the marker; its value is not checked.
                    parcel.readInt()
                    return DiscountCancelled
                }

                override fun newArray(size: Int): Array<DiscountCancelled?> {
                    return arrayOfNulls(size)
                }
            }
        }

        object DiscountAvailable : DiscountSpecialStatus("available") {
            @JvmField
            val CREATOR: Parcelable.Creator<DiscountAvailable> = object : Parcelable.Creator<DiscountAvailable> {
                override fun createFromParcel(parcel: Parcel): DiscountAvailable {
                    parcel.readInt()
                    return DiscountAvailable
                }

                override fun newArray(size: Int): Array<DiscountAvailable?> {
                    return arrayOfNulls(size)
                }
            }
        }

        object DiscountNotAvailable : DiscountSpecialStatus("not_available") {
            @JvmField
            val CREATOR: Parcelable.Creator<DiscountNotAvailable> = object : Parcelable.Creator<DiscountNotAvailable> {
                override fun createFromParcel(parcel: Parcel): DiscountNotAvailable {
                    parcel.readInt()
                    return DiscountNotAvailable
                }

                override fun newArray(size: Int): Array<DiscountNotAvailable?> {
                    return arrayOfNulls(size)
                }
            }
        }

        object DiscountNew : DiscountSpecialStatus("new") {
            @JvmField
            val CREATOR: Parcelable.Creator<DiscountNew> = object : Parcelable.Creator<DiscountNew> {
                override fun createFromParcel(parcel: Parcel): DiscountNew {
                    parcel.readInt()
                    return DiscountNew
                }

                override fun newArray(size: Int): Array<DiscountNew?> {
                    return arrayOfNulls(size)
                }
            }
        }

        object DiscountLost : DiscountSpecialStatus("lost") {
            @JvmField
            val CREATOR: Parcelable.Creator<DiscountLost> = object : Parcelable.Creator<DiscountLost> {
                override fun createFromParcel(parcel: Parcel): DiscountLost {
                    parcel.readInt()
                    return DiscountLost
                }

                override fun newArray(size: Int): Array<DiscountLost?> {
                    return arrayOfNulls(size)
                }
            }
        }

        object DiscountUsed : DiscountSpecialStatus("used") {
            @JvmField
            val CREATOR: Parcelable.Creator<DiscountUsed> = object : Parcelable.Creator<DiscountUsed> {
                override fun createFromParcel(parcel: Parcel): DiscountUsed {
                    parcel.readInt()
                    return DiscountUsed
                }

                override fun newArray(size: Int): Array<DiscountUsed?> {
                    return arrayOfNulls(size)
                }
            }
        }

        object DiscountConditionsCompleted : DiscountSpecialStatus("conditions_completed") {
            @JvmField
            val CREATOR: Parcelable.Creator<DiscountConditionsCompleted> =
                object : Parcelable.Creator<DiscountConditionsCompleted> {
                    override fun createFromParcel(parcel: Parcel): DiscountConditionsCompleted {
                        parcel.readInt()
                        return DiscountConditionsCompleted
                    }

                    override fun newArray(size: Int): Array<DiscountConditionsCompleted?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        // Singleton statuses carry no data, so only a marker value is written.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscountSpecialAlfa> {
            // Reads in exactly the order writeToParcel writes: ten strings, then paymentNumber,
            // price and the nested status. A null string or a missing status makes the !! throw
            // NullPointerException.
            override fun createFromParcel(parcel: Parcel): DiscountSpecialAlfa {
                return DiscountSpecialAlfa(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    code = parcel.readString()!!,
                    rollOutUrl = parcel.readString()!!,
                    replenishmentUrl = parcel.readString()!!,
                    attachCardUrl = parcel.readString()!!,
                    alfaMobileUrl = parcel.readString()!!,
                    deliveryUrl = parcel.readString()!!,
                    optionId = parcel.readString()!!,
                    notificationText = parcel.readString()!!,
                    paymentNumber = parcel.readInt(),
                    price = parcel.readDouble(),
                    status = parcel.readParcelable<DiscountSpecialStatus>(DiscountSpecialAlfa::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<DiscountSpecialAlfa?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns a new instance equal to alfa except for the status, and leaves alfa unchanged.
         * Because the parameter type is DiscountCancelled, the result can only carry that status.
         */
        @JvmStatic
        fun withCancelledStatus(alfa: DiscountSpecialAlfa, cancelledStatus: DiscountSpecialStatus.DiscountCancelled) =
            DiscountSpecialAlfa(
                id = alfa.id,
                name = alfa.name,
                code = alfa.code,
                rollOutUrl = alfa.rollOutUrl,
                replenishmentUrl = alfa.replenishmentUrl,
                attachCardUrl = alfa.attachCardUrl,
                alfaMobileUrl = alfa.alfaMobileUrl,
                deliveryUrl = alfa.deliveryUrl,
                optionId = alfa.optionId,
                notificationText = alfa.notificationText,
                paymentNumber = alfa.paymentNumber,
                price = alfa.price,
                status = cancelledStatus
            )
    }

    /**
     * The field order here is the wire format that CREATOR reads. writeParcelable records the
     * status class name before the status writes its own data, e.g. DiscountUsed adds just the int
     * 1 and Undefined("x") adds "x".
     */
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
        dest.writeString(notificationText)
        dest.writeInt(paymentNumber)
        dest.writeDouble(price)
        dest.writeParcelable(status, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}

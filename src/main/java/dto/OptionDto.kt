/*
 * Describes one option record with six required values and thirteen that default to null or an
 * empty list, serialized through OptionDtoSerializer. The mask constructor turns a decoded bit set
 * into a finished object: a clear bit replaces whatever was decoded with the property's default.
 * The companion array gives the serializer a list serializer at its only non-null slot,
 * paymentSchedule.
 */
package dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The missing-field check is attached to id, the first required argument, so it runs before code!!
 * and name!!. A missing element therefore surfaces as a missing-field error rather than a
 * NullPointerException. For example, seen = 0x17C with bit 0x2000 clear gives paymentSchedule =
 * emptyList(). With that bit set, each element is cast to String into a new list.
 */
@Serializable(with = OptionDtoSerializer::class)
data class OptionDto(
    val showMode: Boolean? = null,
    val showBadge: Boolean? = null, val id:Long, val code:String, val name:String,
    val price:Double, val isChosen:Boolean, val isOverdue:Boolean? = null,
    val isApplied:Boolean, val special:SpecialDto? = null, val periodNumbers:
    Int? = null, val optionDiscountForDisplay:Double? = null, val
    optionDiscountForDisplayPercent:Double? = null, val paymentSchedule:
    List<String> = emptyList(), val target:String? = null, val includeIntoPayment:
    String? = null, val optionDescription:String? = null, val paymentId:String? = null,
    val discountType:String? = null
) {
    /**
     * Called by OptionDtoSerializer; id, code, name, price, isChosen and isApplied (mask 0x17C) must
     * be present, the rest take their defaults.
     */
    constructor(
        seen: Int, showMode: Boolean?, showBadge: Boolean?, id: Long, code: String?, name: String?,
        price: Double, isChosen: Boolean, isOverdue: Boolean?, isApplied: Boolean, special: SpecialDto?,
        periodNumbers: Int?, optionDiscountForDisplay: Double?, optionDiscountForDisplayPercent: Double?,
        paymentSchedule: List<Any?>?, target: String?, includeIntoPayment: String?,
        optionDescription: String?, paymentId: String?, discountType: String?
    ) : this(
        if (seen and 0x1 == 0) null else showMode,
        if (seen and 0x2 == 0) null else showBadge,
        id.also { if (0x17C != (seen and 0x17C)) throwMissingFieldException(seen, 0x17C, OptionDtoSerializer.descriptor) },
        code!!, name!!, price, isChosen,
        if (seen and 0x80 == 0) null else isOverdue,
        isApplied,
        if (seen and 0x200 == 0) null else special,
        if (seen and 0x400 == 0) null else periodNumbers,
        if (seen and 0x800 == 0) null else optionDiscountForDisplay,
        if (seen and 0x1000 == 0) null else optionDiscountForDisplayPercent,
        if (seen and 0x2000 == 0) emptyList() else paymentSchedule!!.map { it as String },
        if (seen and 0x4000 == 0) null else target,
        if (seen and 0x8000 == 0) null else includeIntoPayment,
        if (seen and 0x10000 == 0) null else optionDescription,
        if (seen and 0x20000 == 0) null else paymentId,
        if (seen and 0x40000 == 0) null else discountType
    )

    /**
     * The array has 19 slots, one per element. Index 13 is paymentSchedule, whose bit is 0x2000 =
     * 1 shl 13. PUBLICATION mode lets racing threads each build a ListSerializer, but only one
     * result is kept.
     */
    companion object {
        /** Child serializers by element index, read by OptionDtoSerializer (slot 13, the payment schedule list). */
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null, null, null, null, null, null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null, null, null, null, null
        )
    }
}

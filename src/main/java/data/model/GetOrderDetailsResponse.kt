/*
 * Holds an order-details response: a required order, five lists of contextual items that default
 * to empty, and optional loyalty data. A secondary constructor takes the presence mask from
 * GetOrderDetailsResponseSerializer. It fails when bit 0 (order) is clear, turns each absent list
 * into an empty list and turns absent loyalty into null. The companion caches lazily built
 * serializers for the five list properties.
 */
package data.model

import app.model.serial.DefaultLocalValueProvider
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The list element type is contextual, so its serializer is looked up in the format's serializers
 * module at runtime.
 */
@Serializable(with = GetOrderDetailsResponseSerializer::class)
data class GetOrderDetailsResponse(
    val order: Order,
    val paymentSchedule: List<@Contextual Any> = emptyList(),
    val refund: List<@Contextual Any> = emptyList(),
    val documents: List<@Contextual Any> = emptyList(),
    val options: List<@Contextual Any> = emptyList(),
    val specials: List<@Contextual Any> = emptyList(),
    @Serializable(with = LoyaltySerializer::class)
    val loyalty: LoyaltyInfo? = null,
) {
    /** Called by GetOrderDetailsResponseSerializer; order (bit 0) is required, absent lists are empty. */
    constructor(
        seen: Int, order: Order?, paymentSchedule: List<Payment>?, refund: List<Refund>?, documents: List<DocumentDto>?,
        options: List<Option>?, specials: List<SpecialDto>?, loyalty: LoyaltyInfo?
    ) : this(
        order.also { if (1 != (seen and 1)) throwMissingFieldException(seen, 1, GetOrderDetailsResponseSerializer.descriptor) }!!,
        if (seen and 0x2 == 0) emptyList() else paymentSchedule!!,
        if (seen and 0x4 == 0) emptyList() else refund!!,
        if (seen and 0x8 == 0) emptyList() else documents!!,
        if (seen and 0x10 == 0) emptyList() else options!!,
        if (seen and 0x20 == 0) emptyList() else specials!!,
        if (seen and 0x40 == 0) null else loyalty
    )

    /**
     * Slots follow property order. order (slot 0) and loyalty (slot 6) are null. Slots 1 to 5 are
     * built on first use. PUBLICATION mode lets concurrent threads compute a slot's serializer but
     * keeps the first value stored.
     */
    companion object {
        /** cached serializers for generic properties */
        @JvmField
        val serializers: Array<Lazy<*>?> = arrayOf(
                null,
                lazy(LazyThreadSafetyMode.PUBLICATION, DefaultLocalValueProvider(18)),
                lazy(LazyThreadSafetyMode.PUBLICATION, DefaultLocalValueProvider(19)),
                lazy(LazyThreadSafetyMode.PUBLICATION, DefaultLocalValueProvider(20)),
                lazy(LazyThreadSafetyMode.PUBLICATION, DefaultLocalValueProvider(21)),
                lazy(LazyThreadSafetyMode.PUBLICATION, DefaultLocalValueProvider(22)),
                null
            )
    }
}

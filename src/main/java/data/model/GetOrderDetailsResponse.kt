package data.model

import app.model.serial.DefaultLocalValueProvider
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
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
    /**
     * There is one slot per constructor property, in declaration order. order and loyalty get null
     * because they need no cached serializer. Slots 1..5 are built on first use, and PUBLICATION
     * keeps the first value published if threads race.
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

/*
 * Request body carrying a card id, an optional list of contextual payment items and an option,
 * written by PostPaymentOptionLoyaltyRequestSerializer.
 */
package data.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = PostPaymentOptionLoyaltyRequestSerializer::class)
data class PostPaymentOptionLoyaltyRequest(
    val cardId: String,
    val payments: List<@Contextual Any>?,
    val option: Option,
) {
    /**
     * Only payments (index 1) needs a cached serializer, and it is built lazily on first use.
     */
    companion object {
        /** cached serializers for generic properties */
        @JvmField
        val serializers: Array<Lazy<*>?> = arrayOf(
                null,
                lazy(LazyThreadSafetyMode.PUBLICATION, LazyProvider(6)),
                null
            )
    }
}

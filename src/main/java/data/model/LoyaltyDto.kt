package data.model

import kotlinx.serialization.Serializable
import app.model.serial.DefaultLocalValueProvider
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = LoyaltyDtoSerializer::class)
data class LoyaltyDto(val balance: Int, val url: List<Any?>, val isBlocked: Boolean) {
    /**
     * Used by LoyaltyDtoSerializer. url may still be null here and is only unwrapped after the
     * mask check.
     */
    constructor(seen: Int, balance: Int, url: List<Any?>?, isBlocked: Boolean) : this(
        // all three fields are required; the check runs before url is unwrapped
        balance.also {
            if (7 != (seen and 7)) {
                throwMissingFieldException(seen, 7, LoyaltyDtoSerializer.descriptor)
            }
        },
        url!!,
        isBlocked
    )

    /** The url of [code] among the loyalty's links ([url]); null when the server sent none of that code. */
    fun findHeaderValue(code: String): String? = url.filterIsInstance<UrlDto>().firstOrNull { it.code == code }?.url

    companion object {
        // Only slot 1, for url, is filled; balance and isBlocked have null slots.
        val serializers: Array<Lazy<*>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION, DefaultLocalValueProvider(14)),
            null
        )
    }
}

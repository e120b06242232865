/*
 * A request carrying an optional cardId and an optional sbpBindingId, both defaulting to null.
 */
package data.model

import kotlinx.serialization.Serializable

@Serializable(with = SetOrderDefaultCardRequestSerializer::class)
public data class SetOrderDefaultCardRequest(
    public val cardId: String? = null,
    public val sbpBindingId: String? = null,
)

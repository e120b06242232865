package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.MissingFieldException

/**
 * Body of the app-rating call.
 */
@Serializable(with = StoreAppRatingRequestSerializer::class)
data class StoreAppRatingRequest(
    val rating: RatingDto,
) {
    /**
     * Used by the deserializer; rating is required, so bit 1 must be set.
     */
    constructor(seen: Int, rating: RatingDto?) : this(
        rating ?: throw MissingFieldException("rating", StoreAppRatingRequestSerializer.descriptor.serialName)
    )
}

/*
 * A rating made of an integer rate and a review text that may be null.
 */
package data.model

import kotlinx.serialization.Serializable

@Serializable
data class RatingDto(
    val rate: Int,
    val review: String?
)

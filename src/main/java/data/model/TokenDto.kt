/*
 * Serializable pair of a token string and its integer lifetime.
 */
package data.model

import kotlinx.serialization.Serializable

@Serializable
data class TokenDto(
    val token: String,
    val lifetime: Int
) {
    companion object {}
}

/*
 * Serializable request that wraps one PixelTokenDto under the "token" field.
 */
package app.serialization6

import kotlinx.serialization.Serializable

@Serializable
data class PixelTokenRequest(val token: PixelTokenDto)

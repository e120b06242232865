/*
 * Serializable pair of a type string and a value string, both required.
 */
package app.serialization6

import kotlinx.serialization.Serializable

@Serializable
data class PixelTokenDto(val type: String, val value: String)

package dto

import kotlinx.serialization.Serializable

/**
 * How a card with a given BIN is shown: the bank's name, its card colour and logo.
 */
@Serializable
data class BinDisplayResponseDto(
    val name: String,
    val backgroundColor: String,
    val logoUrl: String,
)

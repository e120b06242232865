/*
 * Wraps one required ErrorDto under key error as an ErrorResponse.
 */
package dto

import kotlinx.serialization.Serializable
import network.ErrorResponse

@Serializable
data class ErrorResponseDto(
    val error: ErrorDto
) : ErrorResponse {
}

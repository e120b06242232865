/*
 * Serializable response wrapper holding one FileDto under the JSON key file.
 */
package app.orderdetails.remote

import kotlinx.serialization.Serializable

@Serializable
data class GetOptionDocumentResponseDto(
    val file: FileDto,
)

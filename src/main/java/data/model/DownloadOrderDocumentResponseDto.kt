package data.model

import app.orderdetails.remote.FileDto
import kotlinx.serialization.Serializable

/**
 * file has no default and is required; FileDto needs its own serializer.
 */
@Serializable
data class DownloadOrderDocumentResponseDto(
    val file: FileDto
)

/*
 * Wraps a single required FileDto; the mask constructor checks bit 0 before the !!, so a missing
 * file fails as a missing field, not a NullPointerException.
 */
package data.model

import app.orderdetails.remote.FileDto
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class DownloadOrderDocumentResponseDto(
    val file: FileDto
) {
    /** Called by DownloadOrderDocumentResponseDtoSerializer; file (bit 0) is required. */
    constructor(seen: Int, file: FileDto?) : this(
        file.also { if (1 != (seen and 1)) throwMissingFieldException(seen, 1, DownloadOrderDocumentResponseDtoSerializer.descriptor) }!!
    )
}


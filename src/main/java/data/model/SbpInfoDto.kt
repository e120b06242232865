package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * accountNumber defaults to null, so input may leave it out.
 */
@Serializable
data class SbpInfoDto(
    val id: String,
    val accountNumber: String? = null,
) {
    /** Called by SbpInfoDtoSerializer; id (bit 1) must be present, an absent accountNumber stays null. */
    constructor(seen: Int, id: String?, accountNumber: String?) : this(
        id.also { if (1 != (seen and 1)) throwMissingFieldException(seen, 1, SbpInfoDtoSerializer.descriptor) }!!,
        if (seen and 2 == 0) null else accountNumber
    )
}

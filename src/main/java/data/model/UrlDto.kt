package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * url has a default value, so input carrying only code still builds a UrlDto.
 */
@Serializable(with = UrlDtoSerializer::class)
data class UrlDto(
    val code: String,
    val url: String = ""
) {
    /** Called by UrlDtoSerializer; code (bit 1) must be present, an absent url keeps "". */
    constructor(seen: Int, code: String?, url: String?) : this(
        code.also { if (1 != (seen and 1)) throwMissingFieldException(seen, 1, UrlDtoSerializer.descriptor) }!!,
        if (seen and 2 == 0) "" else url!!
    )
}

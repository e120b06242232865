/*
 * Holds three required strings; the bitmask constructor turns nulls into empty strings and throws
 * unless bits 1, 2 and 4 are all set, so seen = 5 throws because bit 2 is clear.
 */
package dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = PostCardLookupResponseDtoSerializer::class)
data class PostCardLookupResponseDto(
    val name: String,
    val backgroundColor: String,
    val logoMini: String,
) {
    @OptIn(InternalSerializationApi::class)
    constructor(
        seen: Int,
        name: String?,
        backgroundColor: String?,
        logoMini: String?,
    ) : this(name ?: "", backgroundColor ?: "", logoMini ?: "") {

        // all three elements are required
        if (7 != (seen and 7)) {
            throwMissingFieldException(seen, 7, PostCardLookupResponseDtoSerializer.descriptor)
        }
    }
}

/*
 * Request body carrying a client id and a promocode name, both required.
 */
@file:OptIn(InternalSerializationApi::class)

package dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = PostPromocodeRequestDtoSerializer::class)
data class PostPromocodeRequestDto(
    val clientId: Long,
    val promocodeName: String
) {
    // Used by the serializer: both fields are required, seen marks the decoded ones
    constructor(promocodeName: String?, seen: Int, clientId: Long) : this(
        clientId,
        promocodeName.also {
            // Both bits 1 and 2 must be set; for example, seen = 1 gives 1 ≠ 3, so the
            // missing-field error fires before !! could throw.
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, PostPromocodeRequestDtoSerializer.descriptor)
            }
        }!!
    )
}

/*
 * A store entry with a required id and name and an optional logo URL, plus a mask-taking
 * constructor that its serializer calls.
 */
package app.api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = FilterStoreDtoSerializer::class)
data class FilterStoreDto(
    val id: String,
    val logoUrl: String? = null,
    val name: String,
) {
    // Used by the serializer: "id" and "name" must be present in seenMask, "logoUrl" defaults to null
    @OptIn(InternalSerializationApi::class)
    constructor(seenMask: Int, id: String?, logoUrl: String?, name: String?) : this(
        id = kotlin.run {
            // Mask 5 covers id (1) and name (4). For example, mask 3 gives 3 and 5 = 1, so the
            // missing name is reported.
            if (5 != (seenMask and 5)) {
                throwMissingFieldException(seenMask, 5, FilterStoreDtoSerializer.descriptor)
            }
            id as String
        },
        logoUrl = if ((seenMask and 2) == 0) null else logoUrl,
        name = name as String,
    )
}

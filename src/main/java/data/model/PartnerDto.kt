package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * name is required in the input; logoUrl stays null when the key is absent.
 */
@Serializable
data class PartnerDto(
    val name: String,
    val logoUrl: String? = null,
) {
    /** Called by PartnerDtoSerializer; name (bit 1) must be set, an absent logoUrl stays null. */
    constructor(seen: Int, name: String?, logoUrl: String?) : this(
        name.also { if (1 != (seen and 1)) throwMissingFieldException(seen, 1, PartnerDtoSerializer.descriptor) }!!,
        if (seen and 2 == 0) null else logoUrl
    )
}

/*
 * Holds one required url string; the extra constructor lets its serializer build it from a
 * presence bit mask plus the decoded url value.
 */
package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
public data class BindNewCardResponse(val url: String) {
    /** Called by BindNewCardResponseSerializer; url (bit 1) must be present. */
    constructor(seen: Int, url: String?) : this(
        url.also { if (1 != (seen and 1)) throwMissingFieldException(seen, 1, BindNewCardResponseSerializer.descriptor) }!!
    )
}

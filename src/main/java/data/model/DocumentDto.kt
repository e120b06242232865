/*
 * Holds a document record of three required strings; the mask constructor checks all three bits
 * before any !!, so absent input fails as a missing field, not a NullPointerException.
 */
package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class DocumentDto(
    val id: String,
    val createDate: String,
    val documentCategory: String
) {
    // Used by DocumentDtoSerializer; fails unless all three fields were read
    constructor(seen: Int, id: String?, createDate: String?, documentCategory: String?) : this(
        id.also { if ((seen and 7) != 7) throwMissingFieldException(seen, 7, DocumentDtoSerializer.descriptor) }!!,
        createDate!!,
        documentCategory!!
    )
}

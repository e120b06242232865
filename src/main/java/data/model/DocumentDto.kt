package data.model

import kotlinx.serialization.Serializable
import mn.b0_2

@Serializable
data class DocumentDto(
    val id: String,
    val createDate: String,
    val documentCategory: String
) {
    // Used by DocumentDtoSerializer; fails unless all three fields were read
    constructor(seen: Int, id: String?, createDate: String?, documentCategory: String?) : this(
        id.also { if ((seen and 7) != 7) b0_2.l(seen, 7, DocumentDtoSerializer.descriptor) }!!,
        createDate!!,
        documentCategory!!
    )
}

package dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * url decodes to an empty list when absent; optionPrice to null.
 */
@Serializable
data class SpecialDto(
    val id: String,
    val url: List<String> = emptyList(),
    val name: String,
    val code: String,
    val optionPrice: String? = null
) {
    /** Called by SpecialDtoSerializer; id, name and code (mask 0xD) must be present, the rest take their defaults. */
    constructor(seen: Int, id: String?, url: List<Any?>?, name: String?, code: String?, optionPrice: String?) : this(
        id.also { if (0xD != (seen and 0xD)) throwMissingFieldException(seen, 0xD, SpecialDtoSerializer.descriptor) }!!,
        if (seen and 0x2 == 0) emptyList() else url!!.map { it as String },
        name!!,
        code!!,
        if (seen and 0x10 == 0) null else optionPrice
    )

    companion object {
        /** Child serializers by element index, read by SpecialDtoSerializer (slot 1, the url list). */
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null, null, null
        )
    }
}

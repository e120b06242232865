/*
 * Holds one product attribute read from a serialized payload, with its values and an optional
 * dictionary. The serializer fills a seen-bit mask and calls the secondary constructor, which
 * checks the required fields before delegating to the primary one; absent optional fields become
 * null.
 */
package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import carousel.ProviderFactory
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class AttributeDto
internal constructor(
    val attributeId: String,
    val isMain: Boolean,
    val name: String? = null,
    val type: String,
    val values: List<AttributeValueDto>,
    val dictionary: DictionaryDto? = null,
) {

    /** Used by the serializer; [seen] has one bit per decoded field. */
    constructor(
        seen: Int,
        attributeId: String?,
        isMain: Boolean,
        name: String?,
        type: String?,
        values: List<AttributeValueDto>?,
        dictionary: DictionaryDto?,
    ) : this(
        run {
            // attributeId, isMain, type and values are required
            if (27 != (seen and 27)) {
                // Mask 27 is 1+2+8+16, the bits for positions 0, 1, 3 and 4; seen 11 lacks bit 16,
                // so values is reported as missing.
                throwMissingFieldException(seen, 27, AttributeDtoSerializer.descriptor)
            }
            attributeId!!
        },
        isMain,
        if ((seen and 4) == 0) null else name,
        type!!,
        values!!,
        if ((seen and 32) == 0) null else dictionary,
    )

    companion object {

        // Per-field serializer slots in declaration order; only position 4, the values list, gets
        // a lazy serializer, and PUBLICATION mode lets racing first calls compute it but publishes
        // one result.
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(
            null as Lazy<KSerializer<*>>?,
            null as Lazy<KSerializer<*>>?,
            null as Lazy<KSerializer<*>>?,
            null as Lazy<KSerializer<*>>?,
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ProviderFactory(2)() as KSerializer<*>
            },
            null as Lazy<KSerializer<*>>?
        )
    }
}

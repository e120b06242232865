/*
 * Content item holding a selected variant id, attribute dictionaries, variants and optional
 * general settings, serialized by ProductAttributesWidgetSerializer. Its companion holds list
 * serializers looked up by descriptor index.
 */
package app.dto

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

@Serializable(with = ProductAttributesWidgetSerializer::class)
data class ProductAttributesWidgetContentItemDto(
    val selectedVariantId: String,
    val attributes: List<DictionaryDto>,
    val variants: List<VariantDto>,
    val generalSettings: GeneralSettingsDto? = null
) : ContentItemDto{
    /**
     * Slots 0 and 3 are null because those elements use directly referenced serializers.
     * PUBLICATION mode may build a list serializer more than once under concurrent first use but
     * publishes only one.
     */
    companion object {
        // Lazily created serializers of the list elements, indexed like the descriptor elements
        val elementSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(DictionaryDto.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(VariantDto.serializer()) },
            null
        )
    }
}

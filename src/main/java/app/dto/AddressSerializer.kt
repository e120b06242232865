/*
 * Converts ProductBrandProductsWidgetContentItemDto to and from any kotlinx.serialization format
 * as a six-element structure. The descriptor fixes each element's index and optionality, and
 * childSerializers lists one serializer per element in that same order. deserialize and serialize
 * both address elements by those indices. Decoding sets one bit per element it reads, checks the
 * five required bits after endStructure, and only then builds the object. Encoding writes the
 * required elements in index order and writes the settings object only when needed.
 */
package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import widget.contentitem.GeneralSettingsDto
import widget.contentitem.GeneralSettingsDtoSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object AddressSerializer :
    GeneratedSerializer<ProductBrandProductsWidgetContentItemDto> {
    /**
     * Element indices follow the order of the addElement calls, so indices 0 to 5 must stay
     * aligned with the when branches in deserialize, the encode calls in serialize and the
     * childSerializers array. The second argument marks only generalSettings as optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("product.brand-products-widget", this, 6).apply {
            addElement("id", false)
            addElement("logoUrl", false)
            addElement("name", false)
            addElement("subtitle", false)
            addElement("isInWishlist", false)
            addElement("generalSettings", true)
            pushClassAnnotation(ClassDiscriminatorImpl(1))
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(
            String.serializer(), String.serializer(), String.serializer(),
            String.serializer(), Boolean.serializer(), GeneralSettingsDtoSerializer.nullable
        )

    override fun deserialize(decoder: Decoder): ProductBrandProductsWidgetContentItemDto {
        val desc: SerialDescriptor = this.descriptor
        val compositeDecoder: CompositeDecoder =
            decoder.beginStructure(desc)
        // Bit i is set when element i is read. For example, reading id, name and isInWishlist
        // gives 1 or 4 or 0x10 = 0x15.
        var seen = 0
        var id: String? = null
        var logoUrl: String? = null
        var name: String? = null
        var subtitle: String? = null
        var isInWishlist = false
        var generalSettings: GeneralSettingsDto? = null
        var reading = true
        // Elements may arrive in any order. The loop ends when decodeElementIndex returns -1, and
        // any index outside 0 to 5 throws UnknownFieldException.
        while (reading) {
            when (val decodeElementIndex: Int =
                compositeDecoder.decodeElementIndex(desc)) {
                -1 -> reading = false
                0 -> {
                    id = compositeDecoder.decodeStringElement(desc, 0)
                    seen = seen or 1
                }
                1 -> {
                    logoUrl = compositeDecoder.decodeStringElement(desc, 1)
                    seen = seen or 2
                }
                2 -> {
                    name = compositeDecoder.decodeStringElement(desc, 2)
                    seen = seen or 4
                }
                3 -> {
                    subtitle = compositeDecoder.decodeStringElement(desc, 3)
                    seen = seen or 8
                }
                4 -> {
                    isInWishlist =
                        compositeDecoder.decodeBooleanElement(desc, 4)
                    seen = seen or 0x10
                }
                5 -> {
                    generalSettings = compositeDecoder.decodeNullableSerializableElement(
                        desc,
                        5,
                        GeneralSettingsDtoSerializer,
                        generalSettings
                    )
                    seen = seen or 0x20
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        compositeDecoder.endStructure(desc)
        // Only generalSettings may be absent
        if ((seen and 0x1f) != 0x1f) {
            // If subtitle is missing, seen is 0x37, and 0x37 and 0x1f gives 0x17, so this throws
            // and names the missing element from desc. Bit 0x20 is masked out, so generalSettings
            // alone never triggers it.
            throwMissingFieldException(seen, 0x1f, desc)
        }
        // The non-null assertions cannot fail here because the mask check has already thrown for
        // any missing string. An absent generalSettings stays null.
        return ProductBrandProductsWidgetContentItemDto(
            id!!,
            logoUrl!!,
            name!!,
            subtitle!!,
            isInWishlist,
            generalSettings
        )
    }

    override fun serialize(encoder: Encoder, value: ProductBrandProductsWidgetContentItemDto) {
        val obj = value
        val desc: SerialDescriptor = this.descriptor
        val compositeEncoder: CompositeEncoder =
            encoder.beginStructure(desc)
        compositeEncoder.encodeStringElement(desc, 0, obj.id)
        compositeEncoder.encodeStringElement(desc, 1, obj.logoUrl)
        compositeEncoder.encodeStringElement(desc, 2, obj.name)
        compositeEncoder.encodeStringElement(desc, 3, obj.subtitle)
        compositeEncoder.encodeBooleanElement(desc, 4, obj.isInWishlist)
        // A null generalSettings is left out entirely unless the format asks for default values to
        // be encoded. Decoding accepts its absence because element 5 is optional.
        if (compositeEncoder.shouldEncodeElementDefault(desc, 5) || obj.generalSettings != null) {
            compositeEncoder.encodeNullableSerializableElement(
                desc,
                5,
                GeneralSettingsDtoSerializer,
                obj.generalSettings
            )
        }
        compositeEncoder.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()
}

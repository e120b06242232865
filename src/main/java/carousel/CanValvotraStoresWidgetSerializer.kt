/*
 * Converts the store widget DTO of this package to and from a four-element structure: title and
 * subtitle strings, an image handled by ImageDtoSerializer, and optional general settings.
 * Decoding collects elements in any order, tracks seen indices as bits and requires only the first
 * three. Settings that never arrive stay null, matching the constructor default. Encoding writes
 * the three required elements in index order, and writes the settings only when they are non-null
 * or the encoder asks for defaults.
 */
package carousel

import app.serialization.ComponentDiscriminator
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import widget.contentitem.GeneralSettingsDto
import widget.contentitem.GeneralSettingsDtoSerializer

object CanValvotraStoresWidgetSerializer : GeneratedSerializer<StoreCanValvotraStoresWidgetContentItemDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "store.can-valvotra-stores-widget",
        generatedSerializer = CanValvotraStoresWidgetSerializer,
        elementsCount = 4
    ).apply {
        addElement("title", false)
        addElement("subtitle", false)
        addElement("image", false)
        // This is the only optional element, so it is left out of the required mask of 7 (bits 0
        // to 2).
        addElement("generalSettings", true)
        pushClassAnnotation(ComponentDiscriminator(24))
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            ImageDtoSerializer,
            GeneralSettingsDtoSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): StoreCanValvotraStoresWidgetContentItemDto {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var generalSettings: GeneralSettingsDto? = null
        var image: ImageDto? = null
        var subtitle: String? = null
        var title: String? = null
        var bitMask0 = 0
        var shouldDecode = true

        while (shouldDecode) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> {
                    shouldDecode = false
                }
                0 -> {
                    title = compositeDecoder.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x00000001
                }
                1 -> {
                    subtitle = compositeDecoder.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x00000002
                }
                2 -> {
                    // The previous image, or null, is passed along on a repeated key.
                    // ImageDtoSerializer's deserialize takes no previous value, so the repeat
                    // yields a fresh ImageDto.
                    image = compositeDecoder.decodeSerializableElement(descriptor, 2, ImageDtoSerializer, image) as ImageDto
                    bitMask0 = bitMask0 or 0x00000004
                }
                3 -> {
                    generalSettings = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, GeneralSettingsDtoSerializer, generalSettings)
                    bitMask0 = bitMask0 or 0x00000008
                }
                else -> throw UnknownFieldException(index)
            }
        }

        compositeDecoder.endStructure(descriptor)

        // title, subtitle and image are required
        if (bitMask0 and 0x00000007 != 0x00000007) {
            // Example: title and image present but no subtitle gives bitMask0 0x5. Since 0x5 and
            // 0x7 is 0x5, the library reports subtitle as missing. Bit 3 for generalSettings never
            // affects this check.
            throwMissingFieldException(bitMask0, 7, descriptor)
        }

        return StoreCanValvotraStoresWidgetContentItemDto(
            title = title!!,
            subtitle = subtitle!!,
            image = image!!,
            generalSettings = generalSettings
        )
    }

    override fun serialize(encoder: Encoder, value: StoreCanValvotraStoresWidgetContentItemDto) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.title)
        compositeEncoder.encodeStringElement(descriptor, 1, value.subtitle)
        compositeEncoder.encodeSerializableElement(descriptor, 2, ImageDtoSerializer, value.image)

        // With a JSON encoder that does not encode defaults, a null generalSettings is omitted
        // entirely, while a non-null value is always written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.generalSettings != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, GeneralSettingsDtoSerializer, value.generalSettings)
        }

        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Delegates to the GeneratedSerializer default, since the DTO has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}

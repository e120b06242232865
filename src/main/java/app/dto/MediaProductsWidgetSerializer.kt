/*
 * Encodes and decodes MediaProductsWidgetDto, a widget made of a required list of MediaDto and an
 * optional GeneralSettingsDto. The media list goes through the serializer held in
 * MediaProductsWidgetDto.fieldSerializers slot 0, while general settings use
 * GeneralSettingsDtoSerializer in both directions. The descriptor carries the serial name
 * product.media-products-widget and a ClassDiscriminator annotation naming widget. Decoding fails
 * only when media is absent; a missing generalSettings stays null.
 */
package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object MediaProductsWidgetSerializer : KSerializer<MediaProductsWidgetDto> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "product.media-products-widget"
    ) {
        element("media", MediaProductsWidgetDto.fieldSerializers[0]!!.value.descriptor)
        // Marked optional, so formats may leave it out and decoding accepts its absence.
        element<GeneralSettingsDto?>("generalSettings", isOptional = true)
        annotations = listOf(
            ClassDiscriminator(discriminator = "widget")
        )
    }

    override fun serialize(encoder: Encoder, value: MediaProductsWidgetDto) {
        encoder.beginStructure(descriptor).apply {
            encodeSerializableElement(
                descriptor,
                0,
                MediaProductsWidgetDto.fieldSerializers[0]!!.value,
                value.media
            )
            // A null generalSettings is skipped unless the format asks for defaults to be encoded;
            // decoding then gives it back as null.
            if (shouldEncodeElementDefault(descriptor, 1) || value.generalSettings != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    1,
                    GeneralSettingsDtoSerializer,
                    value.generalSettings
                )
            }
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MediaProductsWidgetDto {
        var seen0 = 0
        var media: List<MediaDto>? = null
        // Starts as null, which is also the value returned when the key never appears.
        var generalSettings: GeneralSettingsDto? = null
        decoder.beginStructure(descriptor).apply {
            var shouldDecode = true
            while (shouldDecode) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        media = decodeSerializableElement(
                            descriptor,
                            0,
                            MediaProductsWidgetDto.fieldSerializers[0]!!.value,
                            media
                        )
                        seen0 = seen0 or 0x00000001
                    }

                    1 -> {
                        // An explicit null in the input is accepted and stored as null, and it
                        // still sets bit 0x2.
                        generalSettings = decodeNullableSerializableElement(
                            descriptor,
                            1,
                            GeneralSettingsDtoSerializer,
                            generalSettings
                        )
                        seen0 = seen0 or 0x00000002
                    }

                    -1 -> shouldDecode = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }.endStructure(descriptor)
        // Only media is required
        if ((seen0 and 0x00000001) != 0x00000001) {
            // Only bit 0x1 counts: seen0 of 0x2, meaning settings without media, fails, while 0x1
            // alone passes.
            throwMissingFieldException(seen0, 0x00000001, descriptor)
        }
        // media is non-null here because the bit 0x1 check above has already passed.
        return MediaProductsWidgetDto(
            media = media!!,
            generalSettings = generalSettings
        )
    }
}

/*
 * Hand-written kotlinx.serialization serializer for DescriptionLandingWidgetDto, published under
 * the serial name "landing.description-landing-widget". Reading asks the decoder for element
 * indices in a loop, keeps each decoded element in a local, records which indices arrived in a bit
 * mask, then checks that both required elements came before building the DTO. Writing always emits
 * the image background and titles, and emits general settings only when they are non-null or the
 * encoder asks for defaults. Both directions take the titles serializer from index 1 of
 * DescriptionLandingWidgetDto.serializers, so that slot must hold a serializer for List<TitleDto>.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
// PluginGeneratedSerialDescriptor, UnknownFieldException and EMPTY_SERIALIZER_ARRAY are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package landing.dto

import app.serialization.ComponentDiscriminator
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import widget.contentitem.GeneralSettingsDto

object DescriptionLandingWidgetSerializer : GeneratedSerializer<DescriptionLandingWidgetDto> {
    /**
     * Element indices are 0 imageBackground, 1 titles and 2 generalSettings, and they must match
     * the when branches in deserialize and the indices in serialize. The false/true flag marks an
     * element optional, so only generalSettings may be missing from the input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "landing.description-landing-widget",
        this,
        3
    ).apply {
        addElement("imageBackground", false)
        addElement("titles", false)
        addElement("generalSettings", true)
        // Attaches ComponentDiscriminator(15) to the descriptor's class annotations, where
        // anything inspecting this descriptor can read it.
        pushClassAnnotation(ComponentDiscriminator(15))
    }

    /**
     * The order must follow the descriptor's elements. Slot 2 is nullable because generalSettings
     * may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ImageBackgroundDto.serializer(),
        DescriptionLandingWidgetDto.serializers[1].value,
        GeneralSettingsDto.serializer().nullable
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        EMPTY_SERIALIZER_ARRAY

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): DescriptionLandingWidgetDto {
        val descriptor = descriptor
        val componentOutput = decoder.beginStructure(descriptor)
        val localSerializers = DescriptionLandingWidgetDto.serializers
        // Every local starts null. The two required ones stay null unless read, which the mask
        // check after the loop catches.
        var generalSettings: GeneralSettingsDto? = null
        var imageBackground: ImageBackgroundDto? = null
        var titles: List<TitleDto>? = null
        // one bit per element index that was read
        var seenElements = 0
        // The loop runs until the decoder reports DECODE_DONE. Any index outside 0..2 throws
        // UnknownFieldException.
        var score = true
        while (score) {
            when (val nextTag = componentOutput.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> score = false
                0 -> {
                    // Passing the previous value means a duplicate key hands the decoder whatever
                    // was read before for this element.
                    imageBackground = componentOutput.decodeSerializableElement(
                        descriptor, 0,
                        ImageBackgroundDto.serializer(), imageBackground
                    )
                    // Bit value 1 marks index 0, bit 2 marks index 1 and bit 4 marks index 2.
                    seenElements = seenElements or 1
                }
                1 -> {
                    // This cast is unchecked, so a different serializer in slot 1 would only fail
                    // when its result is used.
                    titles = componentOutput.decodeSerializableElement(
                        descriptor, 1, localSerializers[1].value as KSerializer<List<TitleDto>>,
                        titles
                    )
                    seenElements = seenElements or 2
                }
                2 -> {
                    generalSettings = componentOutput.decodeNullableSerializableElement(
                        descriptor, 2, GeneralSettingsDto.serializer(),
                        generalSettings
                    )
                    seenElements = seenElements or 4
                }
                else -> throw UnknownFieldException(nextTag)
            }
        }
        // The structure is closed before validation, so a missing field is reported only after the
        // whole object has been consumed.
        componentOutput.endStructure(descriptor)
        // The mask 3 covers indices 0 and 1. For example, input with only titles and
        // generalSettings gives seenElements = 2 or 4 = 6, and 6 and 3 = 2, which is not 3, so the
        // exception names imageBackground as missing.
        if ((seenElements and 3) != 3) {
            throwMissingFieldException(seenElements, 3, descriptor)
        }
        // Past the check, both required locals hold decoded values. generalSettings stays null
        // when it was absent.
        return DescriptionLandingWidgetDto(
            imageBackground = imageBackground!!,
            titles = titles!!,
            generalSettings = generalSettings
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: DescriptionLandingWidgetDto) {
        val descriptor = descriptor
        val componentOutput = encoder.beginStructure(descriptor)
        // This is the same serializers array used by deserialize, so titles are written and read
        // by one serializer.
        val discriminatorSet = DescriptionLandingWidgetDto.serializers
        componentOutput.encodeSerializableElement(
            descriptor,
            0, ImageBackgroundDto.serializer(), value.imageBackground
        )
        componentOutput.encodeSerializableElement(
            descriptor,
            1, discriminatorSet[1].value as KSerializer<List<TitleDto>>,
            value.titles
        )
        // With a null generalSettings and an encoder that does not encode defaults, the key is
        // left out entirely. deserialize then leaves it null, so the value survives a round trip
        // unchanged.
        if (componentOutput.shouldEncodeElementDefault(descriptor, 2) ||
            value.generalSettings != null
        ) {
            componentOutput.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = GeneralSettingsDto.serializer(),
                value = value.generalSettings
            )
        }
        componentOutput.endStructure(descriptor)
    }
}

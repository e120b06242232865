/*
 * Hand-written kotlinx.serialization serializer for MainTextWidgetDto, published under the serial
 * name "landing.main-text-widget". It follows the same pattern as the description widget
 * serializer, with one required string and one optional general-settings element. Reading loops
 * over the element indices from the decoder, records arrivals in a bit mask and rejects input
 * without a title. Writing always emits the title, and emits general settings only when they are
 * non-null or the encoder asks for defaults.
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
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import widget.contentitem.GeneralSettingsDto

object MainTextWidgetSerializer : GeneratedSerializer<MainTextWidgetDto> {
    /**
     * Index 0 is title and is required. Index 1 is generalSettings and is optional. Those indices
     * must stay in step with deserialize and serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "landing.main-text-widget",
        this,
        2
    ).apply {
        addElement("title", false)
        addElement("generalSettings", true)
        // Adds ComponentDiscriminator(17) to the descriptor's class annotations, so code
        // inspecting this descriptor can read it.
        pushClassAnnotation(ComponentDiscriminator(17))
    }

    /**
     * Order follows the descriptor: a String serializer for the title, then a nullable
     * GeneralSettingsDto serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        GeneralSettingsDto.serializer().nullable
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        EMPTY_SERIALIZER_ARRAY

    override fun deserialize(decoder: Decoder): MainTextWidgetDto {
        val descriptor = descriptor
        val componentOutput = decoder.beginStructure(descriptor)
        var generalSettings: GeneralSettingsDto? = null
        var title: String? = null
        // one bit per element index that was read
        var seenElements = 0
        // Decoding stops on DECODE_DONE. An index other than 0 or 1 throws UnknownFieldException.
        var score = true
        while (score) {
            when (val nextTag = componentOutput.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> score = false
                0 -> {
                    // A repeated title key simply overwrites the earlier string.
                    title = componentOutput.decodeStringElement(descriptor, 0)
                    seenElements = seenElements or 1
                }
                1 -> {
                    generalSettings = componentOutput.decodeNullableSerializableElement(
                        descriptor, 1, GeneralSettingsDto.serializer(),
                        generalSettings
                    )
                    // Bit 2 records generalSettings, but the required mask below checks only bit
                    // 1.
                    seenElements = seenElements or 2
                }
                else -> throw UnknownFieldException(nextTag)
            }
        }
        componentOutput.endStructure(descriptor)
        // Only the title is required. For example, input holding just generalSettings gives
        // seenElements = 2, and 2 and 1 = 0, so the title is reported missing.
        if ((seenElements and 1) != 1) {
            throwMissingFieldException(seenElements, 1, descriptor)
        }
        // After the check, title is known to be assigned. generalSettings remains null if it was
        // never read.
        return MainTextWidgetDto(
            title = title!!,
            generalSettings = generalSettings
        )
    }

    override fun serialize(encoder: Encoder, value: MainTextWidgetDto) {
        val descriptor = descriptor
        val componentOutput = encoder.beginStructure(descriptor)
        componentOutput.encodeStringElement(descriptor, 0, value.title)
        // When generalSettings is null and defaults are not encoded, the key is omitted. Reading
        // that output back yields null again.
        if (componentOutput.shouldEncodeElementDefault(descriptor, 1) ||
            value.generalSettings != null
        ) {
            componentOutput.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = GeneralSettingsDto.serializer(),
                value = value.generalSettings
            )
        }
        componentOutput.endStructure(descriptor)
    }
}

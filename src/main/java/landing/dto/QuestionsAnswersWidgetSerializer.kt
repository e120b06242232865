/*
 * Converts LandingQuestionsAnswersWidgetContentItemDto to and from a three-element structure:
 * title, details list and optional general settings. The serializer for details comes from slot 1
 * of the DTO's companion serializers array, which holds DetailDtoSerializer behind a lazy, and all
 * three methods read that same slot. Decoding requires title and details in any order and leaves
 * missing settings null. Encoding writes title and details, then writes the settings only when
 * they are non-null or when defaults are requested.
 */
package landing.dto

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

object QuestionsAnswersWidgetSerializer : GeneratedSerializer<LandingQuestionsAnswersWidgetContentItemDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "landing.questions-answers-widget",
        generatedSerializer = QuestionsAnswersWidgetSerializer,
        elementsCount = 3
    ).apply {
        addElement("title", false)
        addElement("details", false)
        // This element is optional, so the required mask covers only bits 0 and 1 (value 3).
        addElement("generalSettings", true)
        pushClassAnnotation(ComponentDiscriminator(19))
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Slot 1 must hold a Lazy whose value is a KSerializer, or this line throws.
        val serializers = LandingQuestionsAnswersWidgetContentItemDto.serializers
        return arrayOf(
            String.serializer(),
            serializers[1]!!.value as KSerializer<*>,
            GeneralSettingsDtoSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): LandingQuestionsAnswersWidgetContentItemDto {
        val compositeDecoder = decoder.beginStructure(descriptor)
        val serializers = LandingQuestionsAnswersWidgetContentItemDto.serializers
        var generalSettings: GeneralSettingsDto? = null
        var details: List<Any?>? = null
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
                    // Each pass reads slot 1 from the array captured at the top. After its first
                    // initialization, the Lazy returns the same cached serializer.
                    details = compositeDecoder.decodeSerializableElement(descriptor, 1, serializers[1]!!.value as KSerializer<Any?>, details) as List<Any?>
                    bitMask0 = bitMask0 or 0x00000002
                }
                2 -> {
                    // generalSettings may arrive as an explicit null. That still sets bit 2 but
                    // leaves the value null, the same as an absent key.
                    generalSettings = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, GeneralSettingsDtoSerializer, generalSettings) as GeneralSettingsDto?
                    bitMask0 = bitMask0 or 0x00000004
                }
                else -> throw UnknownFieldException(index)
            }
        }

        compositeDecoder.endStructure(descriptor)

        // title and details are required
        if (bitMask0 and 0x00000003 != 0x00000003) {
            // Example: title and details both present give 0x3 and pass. Title plus
            // generalSettings gives 0x5, and 0x5 and 0x3 is 0x1, so details is reported missing.
            throwMissingFieldException(bitMask0, 3, descriptor)
        }

        return LandingQuestionsAnswersWidgetContentItemDto(
            title = title!!,
            details = details!!,
            generalSettings = generalSettings
        )
    }

    override fun serialize(encoder: Encoder, value: LandingQuestionsAnswersWidgetContentItemDto) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.encodeStringElement(descriptor, 0, value.title)
        val serializers = LandingQuestionsAnswersWidgetContentItemDto.serializers
        compositeEncoder.encodeSerializableElement(descriptor, 1, serializers[1]!!.value as KSerializer<Any?>, value.details)

        // In JSON without encodeDefaults, a null generalSettings is left out of the output, and
        // decoding restores it as null.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.generalSettings != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, GeneralSettingsDtoSerializer, value.generalSettings)
        }

        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}

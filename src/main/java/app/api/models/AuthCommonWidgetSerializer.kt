/*
 * Converts AuthCommonWidgetContentItemDto to and from any kotlinx.serialization format using a
 * four-element descriptor. Its positions 0 to 3 are shared by childSerializers, deserialize and
 * serialize. Decoding takes elements in whatever order the decoder reports them and marks each one
 * seen as a bit in a mask. After the structure ends, it checks that all three strings arrived.
 * Encoding always writes the strings, and writes general settings only when they are present or
 * the format asks for defaults.
 */
package app.api.models

import app.dto.ClassDiscriminatorImpl
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import widget.contentitem.GeneralSettingsDto
import widget.contentitem.GeneralSettingsDtoSerializer

object AuthCommonWidgetSerializer : GeneratedSerializer<AuthCommonWidgetContentItemDto> {
    /**
     * Built once, and given this serializer so it can reach childSerializers. The order of the
     * addElement calls fixes the indices used by both decode and encode, so reordering them means
     * changing every branch.
     */
    override val descriptor: SerialDescriptor = run {
            val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("common.auth-common-widget", this, 4)
            pluginGeneratedSerialDescriptor.addElement("title", false)
            pluginGeneratedSerialDescriptor.addElement("subtitle", false)
            pluginGeneratedSerialDescriptor.addElement("buttonText", false)
            // The true flag makes generalSettings optional, so a missing key does not fail
            // decoding and the value stays null.
            pluginGeneratedSerialDescriptor.addElement("generalSettings", true)
            // Attaches a class-level annotation to the descriptor, which formats can read through
            // its annotations.
            pluginGeneratedSerialDescriptor.pushClassAnnotation(ClassDiscriminatorImpl(19))
            pluginGeneratedSerialDescriptor
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        return arrayOf(stringSerializer, stringSerializer, stringSerializer, GeneralSettingsDtoSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): AuthCommonWidgetContentItemDto {
        val descriptor = this.descriptor
        val beginStructure = decoder.beginStructure(descriptor)

        var title: String? = null
        var subtitle: String? = null
        var buttonText: String? = null
        var generalSettings: GeneralSettingsDto? = null
        // Each decoded element sets its own bit: 1 title, 2 subtitle, 4 buttonText, 8
        // generalSettings.
        var mask = 0
        var decodeElementIndex = 1

        // decodeElementIndex returns -1 once no elements remain, which ends the loop; any index
        // outside 0..3 throws UnknownFieldException.
        while (decodeElementIndex != 0) {
            when (val index = beginStructure.decodeElementIndex(descriptor)) {
                -1 -> {
                    decodeElementIndex = 0
                }
                0 -> {
                    title = beginStructure.decodeStringElement(descriptor, 0)
                    mask = mask or 1
                }
                1 -> {
                    subtitle = beginStructure.decodeStringElement(descriptor, 1)
                    mask = mask or 2
                }
                2 -> {
                    buttonText = beginStructure.decodeStringElement(descriptor, 2)
                    mask = mask or 4
                }
                3 -> {
                    generalSettings = beginStructure.decodeNullableSerializableElement(descriptor, 3, GeneralSettingsDtoSerializer, generalSettings)
                    mask = mask or 8
                }
                else -> throw UnknownFieldException(index)
            }

        }

        beginStructure.endStructure(descriptor)
        // Only the low three bits are checked. Example: title and generalSettings alone give mask
        // 9, and 9 and 7 is 1, not 7, so the exception fires before any !! below can fail.
        if (7 != (mask and 7)) {
            throwMissingFieldException(mask, 7, descriptor)
        }
        return AuthCommonWidgetContentItemDto(title!!, subtitle!!, buttonText!!, generalSettings)
    }

    override fun serialize(encoder: Encoder, value: AuthCommonWidgetContentItemDto) {
        val descriptor = this.descriptor
        val beginStructure = encoder.beginStructure(descriptor)

        beginStructure.encodeStringElement(descriptor, 0, value.title)
        beginStructure.encodeStringElement(descriptor, 1, value.subtitle)
        beginStructure.encodeStringElement(descriptor, 2, value.buttonText)

        // The format decides whether a null generalSettings is still written; otherwise the key is
        // omitted.
        val shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(descriptor, 3)
        val generalSettings = value.generalSettings
        if (shouldEncodeElementDefault || generalSettings != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 3, GeneralSettingsDtoSerializer, generalSettings)
        }
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}

/*
 * Converts ShellCommands to and from any kotlinx.serialization format as a five-element structure:
 * three strings, a boolean and nullable general settings. The descriptor fixes each element's
 * index, and childSerializers, deserialize and serialize must all use that same order. Decoding
 * reads elements in whatever order the format yields them and records each seen index as a bit. It
 * fails unless all five were present. Encoding always writes all five, including null settings.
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

object ButtonStoresWidgetSerializer : GeneratedSerializer<ShellCommands> {
    /**
     * Passing this object as generatedSerializer lets the descriptor take each element's
     * descriptor from childSerializers() by index.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "store.button-stores-widget",
        generatedSerializer = ButtonStoresWidgetSerializer,
        elementsCount = 5
    ).apply {
        addElement("title", false)
        addElement("isFooter", false)
        addElement("storeId", false)
        addElement("buttonUrl", false)
        // Marked non-optional, so generalSettings is part of the required mask even though its
        // value may be null: a payload must carry the key, possibly as null.
        addElement("generalSettings", false)
        pushClassAnnotation(ComponentDiscriminator(23))
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            Boolean.serializer(),
            String.serializer(),
            String.serializer(),
            GeneralSettingsDtoSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): ShellCommands {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // One bit per element index, from bit 0 (0x01) for title up to bit 4 (0x10) for
        // generalSettings.
        var bitMask0 = 0
        var buttonUrl: String? = null
        var generalSettings: GeneralSettingsDto? = null
        var isFooter = false
        var storeId: String? = null
        var title: String? = null
        var shouldDecode = true

        while (shouldDecode) {
            // -1 is the decoder's end-of-structure signal, and any index outside 0 to 4 throws
            // UnknownFieldException. A key seen twice overwrites the earlier value, and its bit
            // stays set.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> {
                    shouldDecode = false
                }
                0 -> {
                    title = compositeDecoder.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x00000001
                }
                1 -> {
                    isFooter = compositeDecoder.decodeBooleanElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x00000002
                }
                2 -> {
                    storeId = compositeDecoder.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0x00000004
                }
                3 -> {
                    buttonUrl = compositeDecoder.decodeStringElement(descriptor, 3)
                    bitMask0 = bitMask0 or 0x00000008
                }
                4 -> {
                    generalSettings = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, GeneralSettingsDtoSerializer, generalSettings)
                    bitMask0 = bitMask0 or 0x00000010
                }
                else -> throw UnknownFieldException(index)
            }
        }

        compositeDecoder.endStructure(descriptor)

        // All five elements are required
        if (bitMask0 and 0x0000001f != 0x0000001f) {
            // Example: a payload without storeId leaves bit 2 unset, so bitMask0 is 0x1b (27).
            // Since 27 and 31 gives 27, not 31, the library call names storeId as missing, using
            // the element names in the descriptor.
            throwMissingFieldException(bitMask0, 31, descriptor)
        }

        // The !! assertions cannot fail here: each string variable gets a non-null result whenever
        // its bit is set, and the check above has proved every bit set.
        return ShellCommands(
            generalSettings = generalSettings,
            title = title!!,
            storeId = storeId!!,
            buttonUrl = buttonUrl!!,
            isFooter = isFooter
        )
    }

    override fun serialize(encoder: Encoder, value: ShellCommands) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.title)
        compositeEncoder.encodeBooleanElement(descriptor, 1, value.isFooter)
        compositeEncoder.encodeStringElement(descriptor, 2, value.storeId)
        compositeEncoder.encodeStringElement(descriptor, 3, value.buttonUrl)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 4, GeneralSettingsDtoSerializer, value.generalSettings)
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}

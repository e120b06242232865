/*
 * Reads and writes ItemRef as a two-element structure: a required string "text" and an optional
 * nullable "generalSettings" handled by GeneralSettingsDtoSerializer. During decoding the elements
 * may arrive in any order. Each one found sets its bit in a mask, which goes with the values into
 * ItemRef's constructor. Encoding takes the values from ItemRef's value and extra properties and
 * always emits "text".
 */
package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import widget.contentitem.GeneralSettingsDto
import widget.contentitem.GeneralSettingsDtoSerializer

object InstallmentSerializer : GeneratedSerializer<ItemRef> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("product.disclaimer-widget", this, 2).apply {
        addElement("text", false)
        addElement("generalSettings", true)
        // Adds a ClassDiscriminatorImpl annotation to the class-level annotations of the
        // descriptor.
        pushClassAnnotation(ClassDiscriminatorImpl(4))
    }

    /**
     * Index 0 holds the string serializer and index 1 the nullable settings serializer, matching
     * the addElement order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(String.serializer(), GeneralSettingsDtoSerializer.nullable)

    override fun deserialize(decoder: Decoder): ItemRef {
        // one bit per element found in the input
        var bitMask = 0
        val composite = decoder.beginStructure(descriptor)
        // Stays null until "text" is read; if it never appears, bit 1 stays clear and the null
        // reaches ItemRef's constructor.
        var text: String? = null
        var generalSettings: GeneralSettingsDto? = null
        var reading = true
        while (reading) {
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    text = composite.decodeStringElement(descriptor, 0)
                    bitMask = bitMask or 1
                }

                1 -> {
                    generalSettings = composite.decodeNullableSerializableElement(descriptor, 1, GeneralSettingsDtoSerializer, generalSettings)
                    // Example: input with only "text" yields mask 1, and input with both keys
                    // yields 3.
                    bitMask = bitMask or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Runs only after the end marker, so the decoder finishes the structure before ItemRef is
        // built; an exception inside the loop skips it.
        composite.endStructure(descriptor)
        return ItemRef(bitMask, text, generalSettings)
    }

    override fun serialize(encoder: Encoder, value: ItemRef) {
        val composite = encoder.beginStructure(descriptor)
        // value.value fills "text" and value.extra fills "generalSettings".
        composite.encodeStringElement(descriptor, 0, value.value)
        // A null value.extra is omitted unless the encoder encodes defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.extra != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, GeneralSettingsDtoSerializer, value.extra)
        }

        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}

/*
 * Maps ProfileRecord to a four-element structure. Strings "text" and "itemUrl" and boolean
 * "isFooter" are required, while "generalSettings" is optional and nullable. deserialize gathers
 * elements in any order into locals, builds a bit mask by descriptor index and passes the mask and
 * values to ProfileRecord's constructor in descriptor order. serialize takes the same four
 * elements from ProfileRecord's name, code, enabled and extra properties. It writes the first
 * three always and "generalSettings" only when it is non-null or defaults are on.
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

object PaymentSerializer : GeneratedSerializer<ProfileRecord> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("product.button-products-widget", this, 4).apply {
        addElement("text", false)
        addElement("itemUrl", false)
        addElement("isFooter", false)
        addElement("generalSettings", true)
        // Adds a ClassDiscriminatorImpl annotation to the class-level annotations of the
        // descriptor.
        pushClassAnnotation(ClassDiscriminatorImpl(2))
    }

    /**
     * Index 2 is the boolean serializer and index 3 the nullable settings serializer; keep this
     * aligned with the addElement order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(String.serializer(), String.serializer(), Boolean.serializer(), GeneralSettingsDtoSerializer.nullable)

    override fun deserialize(decoder: Decoder): ProfileRecord {
        // one bit per element found in the input
        var bitMask = 0
        val composite = decoder.beginStructure(descriptor)
        var text: String? = null
        var itemUrl: String? = null
        var generalSettings: GeneralSettingsDto? = null
        // Defaults to false, which is what reaches the constructor when "isFooter" is absent; bit
        // 4 then stays clear.
        var isFooter = false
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
                    itemUrl = composite.decodeStringElement(descriptor, 1)
                    bitMask = bitMask or 2
                }

                2 -> {
                    isFooter = composite.decodeBooleanElement(descriptor, 2)
                    bitMask = bitMask or 4
                }

                3 -> {
                    generalSettings = composite.decodeNullableSerializableElement(descriptor, 3, GeneralSettingsDtoSerializer, generalSettings)
                    // Example: "text", "itemUrl" and "generalSettings" present without "isFooter"
                    // gives mask 1 or 2 or 8 = 11.
                    bitMask = bitMask or 8
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return ProfileRecord(bitMask, text, itemUrl, isFooter, generalSettings)
    }

    override fun serialize(encoder: Encoder, value: ProfileRecord) {
        val composite = encoder.beginStructure(descriptor)
        // Property names differ from element names: name is written as "text", code as "itemUrl"
        // and enabled as "isFooter".
        composite.encodeStringElement(descriptor, 0, value.name)
        composite.encodeStringElement(descriptor, 1, value.code)
        composite.encodeBooleanElement(descriptor, 2, value.enabled)
        // extra is written under "generalSettings", and a null is dropped unless the encoder
        // encodes defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.extra != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, GeneralSettingsDtoSerializer, value.extra)
        }

        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}

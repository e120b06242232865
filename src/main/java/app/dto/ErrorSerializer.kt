/*
 * Converts ReceiptLine to and from a three-element structure: two required strings under the keys
 * title and productAbout, and optional general settings. Decoding reads elements in any order,
 * marks each in a bit mask, and hands the mask and values to the ReceiptLine constructor that
 * takes it; encoding writes elements in descriptor order.
 */
package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import widget.contentitem.GeneralSettingsDto
import widget.contentitem.GeneralSettingsDtoSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ErrorSerializer : GeneratedSerializer<ReceiptLine> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("product.information-products-widget", this, 3).apply {
            addElement("title", false)
            addElement("productAbout", false)
            addElement("generalSettings", true)
            pushClassAnnotation(ClassDiscriminatorImpl(7))
        }

    /**
     * Positions match the descriptor: both strings are non-null, and only generalSettings accepts
     * null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        return arrayOf(stringSerializer, stringSerializer, GeneralSettingsDtoSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): ReceiptLine {
        var str2: String? = null
        val beginStructure = decoder.beginStructure(descriptor)
        var z = true
        var objectOrNull: GeneralSettingsDto? = null
        var i = 0
        var str: String? = null
        // Index -1 ends the loop; each other index sets its own bit, so title gives 1,
        // productAbout 2 and generalSettings 4, and a full payload leaves i at 7.
        while (z) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            throw UnknownFieldException(decodeElementIndex)
                        }
                        objectOrNull = beginStructure.decodeNullableSerializableElement(descriptor, 2, GeneralSettingsDtoSerializer, objectOrNull)
                        i = i or 4
                    } else {
                        i = i or 2
                        str = beginStructure.decodeStringElement(descriptor, 1)
                    }
                } else {
                    str2 = beginStructure.decodeStringElement(descriptor, 0)
                    i = i or 1
                }
            } else z = false
        }
        beginStructure.endStructure(descriptor)
        // str2 holds the title element and str the productAbout element, passed in element order.
        return ReceiptLine(i, str2, str, objectOrNull)
    }

    override fun serialize(encoder: Encoder, value: ReceiptLine) {
        val beginStructure = encoder.beginStructure(descriptor)
        // value.key is written under title and value.text under productAbout, so property names
        // differ from the wire keys.
        beginStructure.encodeStringElement(descriptor, 0, value.key)
        beginStructure.encodeStringElement(descriptor, 1, value.text)
        // Null general settings are skipped unless the encoder requests defaults.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.extra != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 2, GeneralSettingsDtoSerializer, value.extra)
        }
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

}

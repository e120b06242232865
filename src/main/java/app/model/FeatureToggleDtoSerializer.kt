/*
 * Converts NamedItem to and from a structure with two nullable elements, "name" and "isEnabled",
 * through the kotlinx.serialization structure encoder and decoder. Deserialization reads element
 * indices until the decoder reports the end, stores each value and records which fields arrived,
 * then builds NamedItem from the mask and both values. Serialization writes both elements in
 * descriptor order. The descriptor, childSerializers and both when branches all rely on the same
 * index order, 0 for the name and 1 for the flag.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object FeatureToggleDtoSerializer :
    GeneratedSerializer<NamedItem> {
    override fun deserialize(decoder: Decoder): NamedItem =
        decoder.beginStructure(descriptor).run {
            var decodeDone = false
            var type: String? = null
            // One bit per field that was present in the input
            var bitMask = 0
            var enabled: Boolean? = null
            while (!decodeDone) {
                // decodeElementIndex returns the descriptor index of the next field in the input,
                // or -1 at the end of the structure; any other index is rejected with
                // UnknownFieldException.
                when (val decodedIndex = decodeElementIndex(descriptor)) {
                    -1 -> decodeDone = true
                    0 -> {
                        type = decodeNullableSerializableElement(descriptor, 0, String.serializer(), type)
                        // For example, input carrying only "isEnabled" ends with bitMask 0x02, and
                        // input carrying both keys ends with 0x03.
                        bitMask = bitMask or 0x01
                    }
                    1 -> {
                        enabled = decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), enabled)
                        bitMask = bitMask or 0x02
                    }
                    else -> throw UnknownFieldException(decodedIndex)
                }
            }
            // The structure must be closed before the result is built, so the decoder can finish
            // reading it.
            endStructure(descriptor)
            // The mask tells the constructor which fields were present, because a missing key and
            // an explicit null both leave the variable null.
            NamedItem(bitMask, type, enabled)
        }

    override fun serialize(encoder: Encoder, value: NamedItem) {
        encoder.beginStructure(descriptor).run {
            // Both elements are written on every call, null values included, in index order 0 then
            // 1.
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.name)
            encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), value.enabled)
            endStructure(descriptor)
        }
    }

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.valvotra.bnpl.remoteconfig.api.data.datasource.model.properties.FeatureToggleDto", this, 2).apply {
            addElement("name", false)
            addElement("isEnabled", false)
        }

    /**
     * Entry order must follow the descriptor indices: the String serializer for 0, the Boolean
     * serializer for 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable, Boolean.serializer().nullable)

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}

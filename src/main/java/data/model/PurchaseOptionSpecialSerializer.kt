/*
 * Converts Special to and from a one-element structure holding a required string id. Encoding
 * writes the id at index 0. Decoding loops until the decoder reports the end, accepting only index
 * 0, and refuses to build a Special if id never appeared.
 */
package data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@PublishedApi
internal object PurchaseOptionSpecialSerializer : GeneratedSerializer<Special> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.valvotra.bnpl.network.dto.PurchaseOptionRequest.Special",
            this,
            1,
        ).also {
            it.addElement("id", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun serialize(
        encoder: Encoder,
        value: Special,
    ) {
        val structuredEncoder = encoder.beginStructure(descriptor)
        structuredEncoder.encodeStringElement(descriptor, 0, value.id)

        structuredEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Special {
        var localId: String? = null
        // seen becomes 1 once id is read; a repeated id just overwrites localId.
        var seen = 0

        val structuredDecoder = decoder.beginStructure(descriptor)

        keepDecoding@ while (true) {
            // Any index other than 0 or the end marker raises UnknownFieldException with that
            // index.
            when (val index = structuredDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@keepDecoding
                0 -> {
                    localId = structuredDecoder.decodeStringElement(descriptor, 0)
                    seen = 1
                }

                else -> throw UnknownFieldException(index)
            }
        }

        structuredDecoder.endStructure(descriptor)
        // Checked after endStructure, so the whole structure is consumed first. If seen is still
        // 0, the missing-field error reports id. Otherwise localId was set by decodeStringElement,
        // so the localId!! below holds a string.
        if (seen != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return Special(
            id = localId!!,
        )
    }

    /**
     * Empty because Special takes no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}

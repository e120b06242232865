/*
 * Encodes and decodes RowDto as a two-element structure, with key at index 0 and label at index 1,
 * both required. Serialize writes them in that order. Deserialize accepts them in either order,
 * marks each with a bit, and rejects the result unless both bits are set.
 */
package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object RowDtoSerializer : GeneratedSerializer<RowDto> {
    /**
     * The index order set by these addElement calls is what serialize and deserialize rely on, and
     * the count 2 must match it.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.productcard.data.remote.model.product.RowDto", this, 2)
        .apply { addElement("key", false)
            addElement("label", false) }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, value: RowDto) {
        val descriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.key)
        output.encodeStringElement(descriptor, 1, value.label)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): RowDto {
        val descriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var key: String? = null
        var label: String? = null
        var seenBits = 0
        var complete: Boolean = true
        var index: Int

        while (complete) {
            // Decoding stops at -1. An index other than 0 or 1 throws, and a repeated key keeps
            // its last value.
            when (input.decodeElementIndex(descriptor).also({ index = it })) {
                -1 -> complete = false
                0 -> {
                    key = input.decodeStringElement(descriptor, 0)
                    seenBits = seenBits or 1
                }
                1 -> {
                    label = input.decodeStringElement(descriptor, 1)
                    seenBits = seenBits or 2
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        // Example: {"key":"a"} alone leaves seenBits 1, and 1 and 3 is 1, so
        // throwMissingFieldException fires before the !! below is reached.
        input.endStructure(descriptor)
        // Both elements are required
        if (seenBits and 3 != 3) throwMissingFieldException(seenBits, 3, descriptor)
        return RowDto(key!!, label!!)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}

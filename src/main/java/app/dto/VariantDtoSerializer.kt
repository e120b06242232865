/*
 * Encodes and decodes VariantDto as three required elements: an id string, an isAvailable boolean
 * and a list of DictionaryDto. The list serializer is obtained from the reified
 * serializer<List<DictionaryDto>>() call each time it is needed, in childSerializers, serialize
 * and deserialize. Deserialize loops over element indices, sets one bit per element, and requires
 * mask 7 before building the result.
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
import kotlinx.serialization.serializer

@OptIn(InternalSerializationApi::class)
object VariantDtoSerializer : GeneratedSerializer<VariantDto> {
    /**
     * Indices 0 to 2 are fixed here, and the false flags mark all three elements as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.productcard.data.remote.model.product.VariantDto", this, 3)
        .apply {
            addElement("id", false)
            addElement("isAvailable", false)
            addElement("attributes", false)
        }

    /**
     * Element 2 uses the serializer for List<DictionaryDto>.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), Boolean.serializer(), serializer<List<DictionaryDto>>())

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: VariantDto) {
        val descriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeBooleanElement(descriptor, 1, value.isAvailable)
        // Element 2 is encoded with the List<DictionaryDto> serializer.
        output.encodeSerializableElement(descriptor, 2, serializer<List<DictionaryDto>>(), value.attributes)
        output.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): VariantDto {
        val descriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var id: String? = null
        // isAvailable starts false, but the mask check only lets it reach the constructor after
        // element 1 was actually read.
        var isAvailable = false
        var attributes: List<DictionaryDto>? = null
        var seenBits = 0
        var complete: Boolean = true

        while (complete) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> complete = false
                0 -> {
                    id = input.decodeStringElement(descriptor, 0)
                    seenBits = seenBits or 1
                }
                1 -> {
                    isAvailable = input.decodeBooleanElement(descriptor, 1)
                    seenBits = seenBits or 2
                }
                2 -> {
                    // The list read so far is handed over as the previous value when attributes
                    // appears again.
                    attributes = input.decodeSerializableElement(descriptor, 2, serializer<List<DictionaryDto>>(), attributes)
                    seenBits = seenBits or 4
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        // Example: input with id and attributes but no isAvailable gives seenBits 5, and 5 and 7
        // is 5, so the missing element is reported instead of defaulting to false.
        input.endStructure(descriptor)
        // All three elements are required
        if (seenBits and 7 != 7) throwMissingFieldException(seenBits, 7, descriptor)
        return VariantDto(id!!, isAvailable, attributes!!)
    }
}

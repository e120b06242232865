/*
 * Encodes and decodes BindNewCardResponseDto as a structure with one required string element, url,
 * at index 0. Decoding loops over the element indices the decoder reports and records each one in
 * the seen bitmask. After closing the structure it checks that bit 0 is set, then builds the
 * object. Encoding writes the element at index 0 between beginStructure and endStructure. The
 * descriptor and childSerializers must list elements in the same order, because the descriptor
 * takes its element types from childSerializers.
 */
package dto

import kotlinx.serialization.ExperimentalSerializationApi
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
internal object BindNewCardResponseDtoSerializer : GeneratedSerializer<BindNewCardResponseDto>  {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.BindNewCardResponseDto", this, 1).apply {
            // The false flag marks url as not optional, so a body without the key fails decoding
            // instead of falling back to a default.
            addElement("url", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()

    @OptIn(
        InternalSerializationApi::class,
        ExperimentalSerializationApi::class
    )
    override fun deserialize(decoder: Decoder): BindNewCardResponseDto {
        val dec = decoder.beginStructure(descriptor)
        var url: String? = null
        // Bit i of seen is set once element i has been read; with one element the full mask is 1.
        var seen = 0
        var readFields = 0
        loop@ while(true) {
            readFields = dec.decodeElementIndex(descriptor)
            when (readFields) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    url = dec.decodeStringElement(descriptor, readFields)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(readFields)
            }
        }
        dec.endStructure(descriptor)
        // every element is required
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return BindNewCardResponseDto(
                url = url!!
            )
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: BindNewCardResponseDto) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.url)
        enc.endStructure(descriptor)
    }

}

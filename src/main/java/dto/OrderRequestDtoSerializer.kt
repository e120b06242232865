/*
 * Encodes and decodes OrderRequestDto as a structure with one required string element at index 0.
 * The element's serial name is redirectGuid while the Kotlin property is orderGuid, so the wire
 * key and the property name differ, and renaming either side alone changes the format. Decoding
 * records each read index in the seen bitmask, closes the structure and then insists that bit 0 is
 * set. Encoding writes the string at index 0.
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
internal object OrderRequestDtoSerializer : GeneratedSerializer<OrderRequestDto>  {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.OrderRequestDto", this, 1).apply {
            // This name, not the property name, is the key that a format such as JSON reads and
            // writes.
            addElement("redirectGuid", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()

    @OptIn(
        InternalSerializationApi::class,
        ExperimentalSerializationApi::class
    )
    override fun deserialize(decoder: Decoder): OrderRequestDto {
        val dec = decoder.beginStructure(descriptor)
        var orderGuid: String? = null
        var seen = 0
        var readFields = 0
        loop@ while(true) {
            readFields = dec.decodeElementIndex(descriptor)
            when (readFields) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // A repeated redirectGuid key overwrites the earlier value; only the last one
                    // reaches the constructor.
                    orderGuid = dec.decodeStringElement(descriptor, readFields)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(readFields)
            }
        }
        dec.endStructure(descriptor)
        // every element is required
        if ((seen and 1) != 1) {
            // With one element the full mask is 1; a seen of 0 means the key never appeared.
            throwMissingFieldException(seen, 1, descriptor)
        }
        return OrderRequestDto(
                orderGuid = orderGuid!!
            )
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: OrderRequestDto) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.orderGuid)
        enc.endStructure(descriptor)
    }

}

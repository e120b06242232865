/*
 * Encodes PaymentSbpDto as a structure with one required string element. Its wire name is "id",
 * and it fills the paymentId property. Decoding reads elements until the decoder reports the end,
 * records the id as value 1 in seen, and throws if the id never arrived. Encoding always writes
 * the id.
 */
package data.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object PaymentSbpDtoSerializer : GeneratedSerializer<data.model.PaymentSbpDto> {
    public override val descriptor: SerialDescriptor

    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        // A single entry, aligned with the one element added in init.
        return arrayOf<KSerializer<*>>(String.serializer())
    }

    public override fun deserialize(decoder: Decoder): data.model.PaymentSbpDto {
        val serialDesc: SerialDescriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(serialDesc)
        // Stays null unless an "id" key is read, and the mask check below guards the later cast.
        var paymentId: String? = null
        var seen: Int = 0
        var done: Boolean = true

        while (done) {
            val index: Int = input.decodeElementIndex(serialDesc)
            when {
                index == -1 -> {
                    done = false
                }

                index == 0 -> {
                    paymentId = input.decodeStringElement(serialDesc, 0)
                    // Assigning 1 outright is enough because this structure has only one bit.
                    seen = 1
                }

                else -> {
                    // Any index other than 0 aborts with UnknownFieldException.
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(serialDesc)

        // The id element is required
        if (1 != (seen and 1)) {
            // Example: {} leaves seen at 0, and 0 and 1 is 0, so this throws and names id.
            throwMissingFieldException(seen, 1, descriptor)
        }
        return data.model.PaymentSbpDto(paymentId as String)
    }

    public override fun serialize(encoder: Encoder, value: data.model.PaymentSbpDto) {
        val serialDesc: SerialDescriptor = descriptor
        val value_: CompositeEncoder = encoder.beginStructure(serialDesc)
        value_.encodeStringElement(serialDesc, 0, value.paymentId)
        value_.endStructure(serialDesc)
    }

    init {
        val serial0 = PluginGeneratedSerialDescriptor(
                serialName = "com.valvotra.bnpl.network.dto.PaymentOptionSbpRequest.PaymentSbpDto",
                generatedSerializer = this,
                elementsCount = 1
            )
        // The wire name "id" differs from the property name paymentId, so the input must use "id".
        serial0.addElement("id", isOptional = false)
        descriptor = serial0
    }
}

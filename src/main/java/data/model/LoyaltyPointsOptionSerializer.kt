/*
 * Encodes LoyaltyPointsOption as a structure of two required elements: a string "id" at index 0
 * and a double "price" at index 1. Decoding accepts them in any order, tracks each one in a bit of
 * seen, and rejects input that lacks either. Encoding always writes both in index order. The
 * serial name set in init is what formats and missing-field errors report.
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
public object LoyaltyPointsOptionSerializer : GeneratedSerializer<data.model.LoyaltyPointsOption> {
    public override val descriptor: SerialDescriptor

    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the addElement calls in init, because the descriptor takes its
        // element descriptors from here.
        return arrayOf<KSerializer<*>>(String.serializer(), Double.serializer())
    }

    public override fun deserialize(decoder: Decoder): data.model.LoyaltyPointsOption {
        val serialDesc: SerialDescriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(serialDesc)
        var id: String? = null
        // 0.0 is only a placeholder and is never returned unless value 2 in seen confirms that
        // price was read.
        var price: Double = 0.0
        // Value 1 marks id and value 2 marks price, so 3 means both were seen.
        var seen: Int = 0
        var done: Boolean = true

        while (done) {
            val index: Int = input.decodeElementIndex(serialDesc)
            when {
                index == -1 -> {
                    done = false
                }

                index == 0 -> {
                    id = input.decodeStringElement(serialDesc, 0)
                    // A repeated id key overwrites the earlier value, and or-ing keeps the bit
                    // set.
                    seen = seen or 1
                }

                index == 1 -> {
                    price = input.decodeDoubleElement(serialDesc, 1)
                    seen = seen or 2
                }

                else -> {
                    // Indices outside 0..1 abort with UnknownFieldException.
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(serialDesc)

        // Both elements are required
        if (3 != (seen and 3)) {
            // Example: {"id":"a"} leaves seen at 1, and 1 and 3 is 1, not 3, so this throws and
            // names price.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // id is non-null here because value 1 in seen guarantees the index 0 branch ran.
        return data.model.LoyaltyPointsOption(id as String, price)
    }

    public override fun serialize(encoder: Encoder, value: data.model.LoyaltyPointsOption) {
        val serialDesc: SerialDescriptor = descriptor
        val value_: CompositeEncoder = encoder.beginStructure(serialDesc)
        value_.encodeStringElement(serialDesc, 0, value.id)
        value_.encodeDoubleElement(serialDesc, 1, value.price)
        value_.endStructure(serialDesc)
    }

    init {
        val serial0 = PluginGeneratedSerialDescriptor(
                serialName = "com.valvotra.bnpl.network.dto.CheckLoyaltyPointsOptionAvailabilityRequest.Option",
                generatedSerializer = this,
                elementsCount = 2
            )
        serial0.addElement("id", isOptional = false)
        serial0.addElement("price", isOptional = false)
        descriptor = serial0
    }
}

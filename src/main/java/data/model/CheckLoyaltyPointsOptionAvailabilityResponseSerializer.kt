/*
 * Converts CheckLoyaltyPointsOptionAvailabilityResponse to and from a structure with one required
 * element, "option", which holds a list of LoyaltyPointsOption2. Both directions take the list
 * serializer from slot 0 of the response's companion serializers array. That slot must stay
 * aligned with element 0 of the descriptor set up in init. Decoding reads elements until the
 * decoder signals the end, marks each one in a bit mask, and fails if a bit is missing.
 */
package data.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object CheckLoyaltyPointsOptionAvailabilityResponseSerializer : GeneratedSerializer<data.model.CheckLoyaltyPointsOptionAvailabilityResponse> {
    public override val descriptor: SerialDescriptor

    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        // The descriptor takes its element descriptors from this array, so the order here must
        // match the addElement calls in init.
        return arrayOf<KSerializer<*>>(data.model.CheckLoyaltyPointsOptionAvailabilityResponse.serializers[0]!!.value as KSerializer<*>)
    }

    public override fun deserialize(decoder: Decoder): data.model.CheckLoyaltyPointsOptionAvailabilityResponse {
        val serialDesc: SerialDescriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(serialDesc)
        val serializers = data.model.CheckLoyaltyPointsOptionAvailabilityResponse.serializers
        var options: List<LoyaltyPointsOption2>? = null
        // Bit value 1 is set once "option" has been read, and it is the only bit this structure
        // uses.
        var seen: Int = 0
        var done: Boolean = true

        // The loop runs while done is true. The decoder returns -1 once no elements remain, and
        // elements may arrive in any order.
        while (done) {
            val index: Int = input.decodeElementIndex(serialDesc)
            when {
                index == -1 -> {
                    done = false
                }

                index == 0 -> {
                    options = input.decodeSerializableElement(serialDesc, 0, serializers[0]!!.value as KSerializer<List<LoyaltyPointsOption2>>, options)
                    seen = 1
                }

                else -> {
                    // Any index other than 0 aborts decoding with UnknownFieldException.
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(serialDesc)

        // The option element is required
        if (1 != (seen and 1)) {
            // Example: input with no "option" key leaves seen at 0, and 0 and 1 is 0, so this
            // throws and names the missing element.
            throwMissingFieldException(seen, 1, descriptor)
        }
        return data.model.CheckLoyaltyPointsOptionAvailabilityResponse(options as List<LoyaltyPointsOption2>)
    }

    public override fun serialize(encoder: Encoder, value: data.model.CheckLoyaltyPointsOptionAvailabilityResponse) {
        val serialDesc: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(serialDesc)
        val optionsSerializer: KSerializer<List<LoyaltyPointsOption2>> = data.model.CheckLoyaltyPointsOptionAvailabilityResponse.serializers[0]!!.value as KSerializer<List<LoyaltyPointsOption2>>
        output.encodeSerializableElement(serialDesc, 0, optionsSerializer, value.options)
        output.endStructure(serialDesc)
    }

    init {
        val serial0 = PluginGeneratedSerialDescriptor(
                serialName = "com.valvotra.bnpl.network.dto.CheckLoyaltyPointsOptionAvailabilityResponse",
                generatedSerializer = this,
                elementsCount = 1
            )
        // isOptional false makes "option" mandatory on input. The serial name above is the name
        // that formats and errors report.
        serial0.addElement("option", isOptional = false)
        descriptor = serial0
    }
}

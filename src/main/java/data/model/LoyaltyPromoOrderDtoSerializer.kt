/*
 * Converts OrderDto3 values to and from any kotlinx.serialization format as a three-element
 * structure: id and cardId are strings and isFirstOrderLoyalty is a boolean. The descriptor fixes
 * each element's name and index, and serialize and deserialize both address elements by those
 * indices, so all three places must change together when an element is added or reordered.
 * Decoding accepts elements in any order and records each one in a bit mask. Once the structure
 * ends, it fails unless all three elements were read.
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
object LoyaltyPromoOrderDtoSerializer : GeneratedSerializer<OrderDto3> {
    /**
     * The element count 3 must equal the number of addElement calls below, and the position of
     * each call is the index used in serialize and deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.valvotra.bnpl.network.dto.GetLoyaltyOptionPromoResponse.OrderDto",
            this,
            3,
        ).also {
            it.addElement("id", isOptional = false)
            it.addElement("cardId", isOptional = false)
            it.addElement("isFirstOrderLoyalty", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            Boolean.serializer(),
        )

    override fun serialize(
        encoder: Encoder,
        value: OrderDto3,
    ) {
        val structuredEncoder = encoder.beginStructure(descriptor)
        structuredEncoder.encodeStringElement(descriptor, 0, value.id)
        structuredEncoder.encodeStringElement(descriptor, 1, value.cardId)
        structuredEncoder.encodeBooleanElement(descriptor, 2, value.isFirstOrderLoyalty)

        structuredEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): OrderDto3 {
        var id: String? = null
        var cardId: String? = null
        var isFirstOrderLoyalty = false
        // Bit n of seen is set when element n is decoded, so 0x7 means id, cardId and
        // isFirstOrderLoyalty all arrived; a repeated key overwrites the value and leaves the bit
        // set.
        var seen = 0

        val structuredDecoder = decoder.beginStructure(descriptor)

        var index: Int
        var keepDecoding = true
        while (keepDecoding) {
            when (
                structuredDecoder.decodeElementIndex(descriptor).also {
                    index = it
                }
            ) {
                // DECODE_DONE is the decoder's end marker; any index other than 0, 1 or 2 falls to
                // the else branch and is reported through the captured index.
                CompositeDecoder.DECODE_DONE -> keepDecoding = false
                0 -> {
                    id = structuredDecoder.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    cardId = structuredDecoder.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    isFirstOrderLoyalty = structuredDecoder.decodeBooleanElement(descriptor, 2)
                    seen = seen or 0x4
                }

                else ->
                    throw UnknownFieldException(index)
            }
        }

        structuredDecoder.endStructure(descriptor)
        // all three elements are required
        if ((seen and 0x7) != 0x7) {
            // Example: input with only id and cardId leaves seen at 0x3; 0x3 masked with 0x7 is
            // 0x3, so this throws and names isFirstOrderLoyalty as missing. Passing the check
            // means the id!! and cardId!! below hold decoded strings.
            throwMissingFieldException(seen, 0x7, descriptor)
        }
        return OrderDto3(
            id = id!!,
            cardId = cardId!!,
            isFirstOrderLoyalty = isFirstOrderLoyalty,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}

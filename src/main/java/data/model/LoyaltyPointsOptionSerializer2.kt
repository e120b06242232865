/*
 * Converts LoyaltyPointsOption2 to and from a five-element structure keyed by element index. The
 * descriptor, childSerializers, serialize and deserialize must keep the same order: id,
 * isPaymentOptionLoyaltyPoints, priceTotal, priceMoney and pricePoint. Decoding accepts the
 * elements in any order and records each one it sees as a bit. It builds the object only when all
 * five bits are set.
 */
package data.model

import kotlinx.serialization.*
import kotlinx.serialization.builtins.*
import kotlinx.serialization.descriptors.*
import kotlinx.serialization.encoding.*
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object LoyaltyPointsOptionSerializer2 : GeneratedSerializer<LoyaltyPointsOption2> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.valvotra.bnpl.network.dto.CheckLoyaltyPointsOptionAvailabilityResponse.Option") {
        element("id", String.serializer().descriptor)
        element("isPaymentOptionLoyaltyPoints", Boolean.serializer().descriptor)
        element("priceTotal", Double.serializer().descriptor)
        element("priceMoney", Double.serializer().descriptor)
        element("pricePoint", Int.serializer().descriptor)
    }


    /**
     * These indexes line up with the descriptor's elements, and the trailing comma adds no sixth
     * entry.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), Boolean.serializer(), Double.serializer(), Double.serializer(), Int.serializer(), )

    override fun deserialize(decoder: Decoder): LoyaltyPointsOption2 = decoder.decodeStructure(descriptor) {
        var id: String? = null
        var isOptionAvailableByLoyaltyPoints: Boolean? = null
        var priceTotal: Double? = null
        var priceMoney: Double? = null
        var pricePoint: Int? = null
        // Bit n marks element n as seen. A key that appears twice overwrites its value and sets
        // the same bit again.
        var bitMask0 = 0
        main@ while (true) {
        when (val index = decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@main
            0 -> {
                id = decodeStringElement(this@LoyaltyPointsOptionSerializer2.descriptor, index)
                bitMask0 = bitMask0 or 0b1
            }
            1 -> {
                isOptionAvailableByLoyaltyPoints = decodeBooleanElement(this@LoyaltyPointsOptionSerializer2.descriptor, index)
                bitMask0 = bitMask0 or 0b10
            }
            2 -> {
                priceTotal = decodeDoubleElement(this@LoyaltyPointsOptionSerializer2.descriptor, index)
                bitMask0 = bitMask0 or 0b100
            }
            3 -> {
                priceMoney = decodeDoubleElement(this@LoyaltyPointsOptionSerializer2.descriptor, index)
                bitMask0 = bitMask0 or 0b1000
            }
            4 -> {
                pricePoint = decodeIntElement(this@LoyaltyPointsOptionSerializer2.descriptor, index)
                bitMask0 = bitMask0 or 0b10000
            }
            else -> throw UnknownFieldException(index)
        }
        }
        // all five elements are required
        if (bitMask0 != 0b11111) throwMissingFieldException(bitMask0, 0b11111, descriptor)
        // For example, input that lacks pricePoint leaves bitMask0 at 0b01111 (15), so the check
        // above throws before these non-null assertions can run.
        LoyaltyPointsOption2(
            id = id!!,
            isOptionAvailableByLoyaltyPoints = isOptionAvailableByLoyaltyPoints!!,
            priceTotal = priceTotal!!,
            priceMoney = priceMoney!!,
            pricePoint = pricePoint!!    )
    }

    /**
     * Writes all five elements in index order, and none is skipped because none is optional.
     */
    override fun serialize(encoder: Encoder, value: LoyaltyPointsOption2): Unit = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor,0,value.id)
        encodeBooleanElement(descriptor,1,value.isOptionAvailableByLoyaltyPoints)
        encodeDoubleElement(descriptor,2,value.priceTotal)
        encodeDoubleElement(descriptor,3,value.priceMoney)
        encodeIntElement(descriptor,4,value.pricePoint)
    }
}

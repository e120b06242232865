/*
 * Converts OrderResponse to and from a structure named after PostPaymentScheduleAllResponseDto.
 * The structure holds an order, a partner Address, three string lists and the isShowedFlocktory
 * flag. The descriptor fixes indices 0 to 5, and serialize and deserialize both rely on that
 * order. serialize writes all six elements every time; deserialize reads them in any order, marks
 * each one in a bit mask and passes the mask with the collected values to OrderResponse's
 * mask-taking constructor.
 */
package dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

object PostPaymentScheduleAllResponseDtoSerializer : KSerializer<OrderResponse> {
    /**
     * None of the six elements is marked optional here, unlike the payment-methods descriptor, so
     * all of them count as required in this descriptor.
     */
    override val descriptor = buildClassSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostPaymentScheduleAllResponseDto") {
        element("order", OrderDto.serializer().descriptor)
        element("partner", Address.serializer().descriptor)
        element("paymentSchedule", ListSerializer(String.serializer()).descriptor)
        element("options", ListSerializer(String.serializer()).descriptor)
        element("specials", ListSerializer(String.serializer()).descriptor)
        element<Boolean>("isShowedFlocktory")
    } 

    override fun serialize(encoder: Encoder, value: OrderResponse) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, OrderDto.serializer(), value.order)
            encodeSerializableElement(descriptor, 1, Address.serializer(), value.partner)
            // Each list element builds a new ListSerializer of String on every call; the decode
            // side must use the same shape for indices 2 to 4.
            encodeSerializableElement(descriptor, 2, ListSerializer(String.serializer()), value.paymentSchedule)
            encodeSerializableElement(descriptor, 3, ListSerializer(String.serializer()), value.options)
            encodeSerializableElement(descriptor, 4, ListSerializer(String.serializer()), value.specials)
            encodeBooleanElement(descriptor, 5, value.isShowedFlocktory)
        }
    }

    override fun deserialize(decoder: Decoder): OrderResponse {
        val serialComposite = decoder.beginStructure(descriptor)
        var order: OrderDto? = null
        var partner: Address? = null
        var paymentSchedule: List<String>? = null
        var options: List<String>? = null
        var specials: List<String>? = null
        // The flag starts as false rather than null, so input without isShowedFlocktory still
        // yields false; mask bit 32 records whether the flag was actually read.
        var isShowedFlocktory: Boolean = false
        // one bit per element that has been read
        var bitMasks = 0
        // Bits run 1, 2, 4, 8, 16 and 32 for indices 0 to 5; a complete response gives 63, and one
        // missing specials gives 47.
        loop@ while(true) {
            val elementIndex = serialComposite.decodeElementIndex(descriptor)
            when(elementIndex) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    bitMasks = bitMasks or 1
                    order = serialComposite.decodeSerializableElement(descriptor, elementIndex, OrderDto.serializer(), order)
                }
                1 -> {
                    bitMasks = bitMasks or 2
                    partner = serialComposite.decodeSerializableElement(descriptor, elementIndex, Address.serializer(), partner)
                }
                2 -> {
                    bitMasks = bitMasks or 4
                    paymentSchedule = serialComposite.decodeSerializableElement(descriptor, elementIndex, ListSerializer(String.serializer()), paymentSchedule)
                }
                3 -> {
                    bitMasks = bitMasks or 8
                    options = serialComposite.decodeSerializableElement(descriptor, elementIndex, ListSerializer(String.serializer()), options)
                }
                4 -> {
                    bitMasks = bitMasks or 16
                    specials = serialComposite.decodeSerializableElement(descriptor, elementIndex, ListSerializer(String.serializer()), specials)
                }
                5 -> {
                    bitMasks = bitMasks or 32
                    isShowedFlocktory = serialComposite.decodeBooleanElement(descriptor, elementIndex)
                }
                else -> {
                    // An index beyond 5 does not belong to the descriptor and stops decoding with
                    // an exception.
                    throw SerializationException("Unknown index $elementIndex")
                }
            }
        }
        serialComposite.endStructure(descriptor)
        return OrderResponse(bitMasks, order, partner, paymentSchedule, options, specials, isShowedFlocktory)
    }
}

/*
 * Writes and reads GetOrderDataRequestDto as a structure with one required element, "order", whose
 * OrderGuidDto value goes through OrderDtoSerializer3. serialize writes that element at index 0.
 * deserialize loops over the indices the decoder reports, records each one seen as a mask bit, and
 * passes the mask and the value to the GetOrderDataRequestDto constructor. The descriptor,
 * childSerializers and both loops must agree on index 0.
 */
package dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object GetOrderDataRequestDtoSerializer :
    GeneratedSerializer<GetOrderDataRequestDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.valvotra.bnpl.paymentcheckout.data.remote.model.GetOrderDataRequestDto", this, 1
    ).apply {
        addElement("order", false)
    }
    /**
     * Entries must follow the addElement indices: index 0 is "order", written and read with
     * OrderDtoSerializer3.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(OrderDtoSerializer3)
    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()
    /**
     * The order value is always written, because the element is not flagged optional and so has no
     * default check.
     */
    override fun serialize(encoder: Encoder, value: GetOrderDataRequestDto) {
        val serialDesc = descriptor
        encoder.beginStructure(serialDesc).apply {
            encodeSerializableElement(serialDesc, 0, OrderDtoSerializer3, value.order)
            endStructure(serialDesc)
        }
    }
    override fun deserialize(decoder: Decoder):
            GetOrderDataRequestDto {
        val serialDesc = descriptor
        var bitMask0 = 0
        var local0: OrderGuidDto? = null
        var input = decoder.beginStructure(serialDesc)
        while (true) {
            when (val index = input.decodeElementIndex(serialDesc)) {
                -1 -> break
                0 -> {
                    local0 = input.decodeSerializableElement(serialDesc, 0, OrderDtoSerializer3, local0)
                    // Bit 0x1 records that "order" was present; input without it leaves the mask
                    // at 0 and local0 null.
                    bitMask0 = bitMask0 or 0x1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(serialDesc)
        return GetOrderDataRequestDto(bitMask0, local0)
    }
}

/*
 * Writes and reads OrderGuidDto as a two-element structure. Index 0, "redirectGuid", carries the
 * orderGuid property as a plain string, and index 1, "partnerUtmParams", carries a nullable
 * string. Both elements are declared non-optional, so serialize writes each one every time,
 * including a null partnerUtmParams. deserialize collects whatever elements arrive, sets bit 1 shl
 * index for each, and hands the mask and both values to the OrderGuidDto constructor.
 */
package dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object OrderDtoSerializer3 :
    GeneratedSerializer<OrderGuidDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.valvotra.bnpl.paymentcheckout.data.remote.model.OrderGuidDto", this, 2
    ).apply {
        // The serial name "redirectGuid" differs from the property orderGuid, and encoded data
        // uses this key for index 0.
        addElement("redirectGuid", false)
        addElement("partnerUtmParams", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        val local0 = String.serializer()
        return arrayOf<KSerializer<*>>(
            local0, local0.nullable
        )
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()
    override fun serialize(encoder: Encoder, value: OrderGuidDto) {
        val serialDesc = descriptor
        encoder.beginStructure(serialDesc).apply {
            encodeStringElement(serialDesc, 0, value.orderGuid)
            encodeNullableSerializableElement(serialDesc, 1, String.serializer(), value.partnerUtmParams)
            endStructure(serialDesc)
        }
    }
    override fun deserialize(decoder: Decoder): OrderGuidDto {
        val serialDesc = descriptor
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var input = decoder.beginStructure(serialDesc)
        while (true) {
            when (val index = input.decodeElementIndex(serialDesc)) {
                -1 -> break
                0 -> {
                    local0 = input.decodeStringElement(serialDesc, 0)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    // Passing local1 as the previous value lets a repeated key replace it, and bit
                    // 0x2 marks the element as seen even when its value is null.
                    local1 = input.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), local1)
                    bitMask0 = bitMask0 or 0x2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(serialDesc)
        // For input holding only "redirectGuid", the mask is 0x1 and local1 stays null.
        return OrderGuidDto(bitMask0, local0, local1)
    }
}

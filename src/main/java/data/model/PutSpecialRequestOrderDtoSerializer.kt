/*
 * Serializes PutSpecialRequest.OrderDto, a nested type imported by its short name, as a structure
 * with one required string element, id, at index 0. deserialize loops until the decoder reports no
 * more elements, keeping the last id read and setting bit 0, then builds OrderDto from the mask
 * and the value. serialize writes id alone.
 */
package data.model

import data.model.PutSpecialRequest.OrderDto
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY

object PutSpecialRequestOrderDtoSerializer :
    GeneratedSerializer<OrderDto> {
    override val descriptor: SerialDescriptor
    init {
        val pluginClassId = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.PutSpecialRequest.OrderDto",
            this, 1 )
        pluginClassId.addElement("id",
            false)
        descriptor = pluginClassId
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)

    override fun deserialize(decoder: Decoder): OrderDto {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        var id: String? = null
        var i: Int
        var flag = true
        i = 0
        while (flag) {
            val decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor)
            if (decodeElementIndex != -1) {
                 // Any index other than 0 throws UnknownFieldException, so extra keys fail unless
                 // the format skips them before reporting an index.
                 if (decodeElementIndex == 0) {
                	id = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                	i = i or 1
                     continue
                 } else throw UnknownFieldException(decodeElementIndex)
            } 
            flag = false
        }
        compositeDecoder.endStructure(serialDescriptor)
        // An empty structure leaves the mask at 0 and id null, and both go to OrderDto's mask
        // constructor.
        return OrderDto(i, id)
    }

    override fun serialize(encoder: Encoder, obj: OrderDto) {
        val serialDesc = descriptor
        val compositeEncoder = encoder.beginStructure(serialDesc)
        compositeEncoder.encodeStringElement(serialDesc, 0, obj.id)
        compositeEncoder.endStructure(serialDesc)
    }
}

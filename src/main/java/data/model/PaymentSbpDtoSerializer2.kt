/*
 * Converts PaymentSbpDto2 to and from kotlinx.serialization formats as three required strings at
 * indices 0 to 2: id, statusName and statusCode. deserialize reads elements in whatever order the
 * decoder yields them, marking each in a bit mask, and hands the values and the mask to
 * PaymentSbpDto2's mask constructor. serialize writes all three in index order.
 */
package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY

object PaymentSbpDtoSerializer2 :
    GeneratedSerializer<PaymentSbpDto2> {
    override val descriptor: SerialDescriptor
    init {
        // The serial name ends in PaymentSbpDto, not PaymentSbpDto2, so formats and descriptors
        // identify this type by that name. Three slots are reserved here and filled by the
        // addElement calls in order.
        val pluginClassId = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.PaymentSbpDto",
            this, 3 )
        pluginClassId.addElement("id",
            false)
        pluginClassId.addElement("statusName",
            false)
        pluginClassId.addElement("statusCode",
            false)
        descriptor = pluginClassId
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer,StringSerializer,StringSerializer)

    override fun deserialize(decoder: Decoder): PaymentSbpDto2 {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        var id: String? = null
        var statusName: String? = null
        var statusCode: String? = null
        var i: Int
        var flag = true
        i = 0
        while (flag) {
            val decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor)
            // -1 (DECODE_DONE) ends the loop; a key read twice overwrites the earlier value and
            // ORs the same bit again.
            if (decodeElementIndex != -1) {
                 if (decodeElementIndex == 0) {
                	id = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                	i = i or 1
                     continue
                 } else if (decodeElementIndex == 1) {
                	statusName = compositeDecoder.decodeStringElement(serialDescriptor, 1)
                	i = i or 2
                     continue
                 } else if (decodeElementIndex == 2) {
                	statusCode = compositeDecoder.decodeStringElement(serialDescriptor, 2)
                	i = i or 4
                     continue
                 } else throw UnknownFieldException(decodeElementIndex)
            } 
            flag = false
        }
        compositeDecoder.endStructure(serialDescriptor)
        // Example: input with only statusName and statusCode gives mask 2 or 4 = 6. Since 6 and 7
        // is not 7, the constructor throws a missing-field error for id before id!! is reached.
        return PaymentSbpDto2(i, id, statusName, statusCode)
    }

    override fun serialize(encoder: Encoder, obj: PaymentSbpDto2) {
        val serialDesc = descriptor
        val compositeEncoder = encoder.beginStructure(serialDesc)
        compositeEncoder.encodeStringElement(serialDesc, 0, obj.id)
        compositeEncoder.encodeStringElement(serialDesc, 1, obj.statusName)
        compositeEncoder.encodeStringElement(serialDesc, 2, obj.statusCode)
        compositeEncoder.endStructure(serialDesc)
    }
}

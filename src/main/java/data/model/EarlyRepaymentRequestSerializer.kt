/*
 * Reads and writes EarlyRepaymentRequest as two elements: cardId at index 0, and paymentId at
 * index 1 through the nullable String serializer. deserialize collects whichever elements the
 * decoder reports, tracks them in a bit mask and passes everything to EarlyRepaymentRequest's mask
 * constructor. serialize always writes both elements in index order.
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
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY

object EarlyRepaymentRequestSerializer :
    GeneratedSerializer<EarlyRepaymentRequest> {
    override val descriptor: SerialDescriptor
    init {
        val pluginClassId = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.EarlyRepaymentRequest",
            this, 2 )
        // Both elements are added as not optional, so the descriptor lists paymentId as required
        // even though its value may be null.
        pluginClassId.addElement("cardId",
            false)
        pluginClassId.addElement("paymentId",
            false)
        descriptor = pluginClassId
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    // paymentId may be null
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer,StringSerializer.nullable)

    override fun deserialize(decoder: Decoder): EarlyRepaymentRequest {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        var cardId: String? = null
        var paymentId: String? = null
        var i: Int
        var flag = true
        i = 0
        while (flag) {
            val decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor)
            // decodeElementIndex returns -1 (CompositeDecoder.DECODE_DONE) once no elements
            // remain, which ends the loop; any index above 1 throws UnknownFieldException.
            if (decodeElementIndex != -1) {
                 if (decodeElementIndex == 0) {
                	cardId = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                	i = i or 1
                     continue
                 } else if (decodeElementIndex == 1) {
                	// The current paymentId goes in as the previous value. An explicit null sets
                	// the field to null and still sets bit 2, so a present null and an absent key
                	// give different masks (2 versus 0).
                	paymentId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer, paymentId)
                	i = i or 2
                     continue
                 } else throw UnknownFieldException(decodeElementIndex)
            } 
            flag = false
        }
        compositeDecoder.endStructure(serialDescriptor)
        return EarlyRepaymentRequest(i, cardId, paymentId)
    }

    override fun serialize(encoder: Encoder, obj: EarlyRepaymentRequest) {
        val serialDesc = descriptor
        val compositeEncoder = encoder.beginStructure(serialDesc)
        compositeEncoder.encodeStringElement(serialDesc, 0, obj.cardId)
        compositeEncoder.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, obj.paymentId)
        compositeEncoder.endStructure(serialDesc)
    }
}

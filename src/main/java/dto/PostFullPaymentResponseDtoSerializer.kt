/*
 * Converts PostFullPaymentResponseDto to and from a structure of three optional, nullable
 * elements: redirectUrl and rejectionReasonText as strings, and paymentId as a Long. Decoding
 * reads elements in any order, builds a bit mask of those it meets and passes the mask with the
 * values to the DTO's constructor in index order. Encoding leaves out each null field unless the
 * format requests defaults, so a response with only paymentId set writes just that one element.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package dto

import kotlinx.serialization.ExperimentalSerializationApi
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

object PostFullPaymentResponseDtoSerializer : GeneratedSerializer<PostFullPaymentResponseDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostFullPaymentResponseDto", this, 3).apply {
        addElement("redirectUrl", true)
        addElement("rejectionReasonText", true)
        addElement("paymentId", true)
    }

    override fun deserialize(decoder: Decoder): PostFullPaymentResponseDto {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var paymentId: Long?
        var reading: Boolean
        var seen: Int
        var rejectionReasonText: String?
        seen = 0
        reading = true
        // All three values start null, so an element that never appears reaches the constructor as
        // null with its bit clear.
        paymentId = null
        rejectionReasonText = null
        var redirectUrl: String?
        redirectUrl = null
        while(reading) {
            // -1 ends the loop, and an index outside 0..2 throws UnknownFieldException.
            var index = composite.decodeElementIndex(descriptor)
            when (index){
                -1 -> reading = false
                0 -> {
                    seen = seen or 1
                    redirectUrl = composite.decodeNullableSerializableElement(descriptor, 0,
                        String.serializer(), redirectUrl)
                }
                1 -> {
                    seen = seen or 2
                    rejectionReasonText = composite.decodeNullableSerializableElement(descriptor, 1,
                        String.serializer(), rejectionReasonText)
                }
                2 -> {
                    seen = seen or 4
                    // Decoding as a nullable element lets an explicit null in the input set
                    // paymentId to null while still setting bit 4.
                    paymentId = composite.decodeNullableSerializableElement(descriptor, 2,
                        Long.serializer(), paymentId)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return PostFullPaymentResponseDto(seen, redirectUrl, rejectionReasonText, paymentId)
    }

    override fun serialize(encoder: Encoder, value: PostFullPaymentResponseDto) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // The field is compared with null by reference; a null field is written as an explicit
        // null only when shouldEncodeElementDefault is true.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.redirectUrl!==null){
            composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.redirectUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.rejectionReasonText!==null){
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.rejectionReasonText)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.paymentId!==null){
            composite.encodeNullableSerializableElement(descriptor, 2, Long.serializer(), value.paymentId)
        }
        composite.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val arrStr = String.serializer()
        // The nullable wrappers match the element types decoded above, and the order follows
        // element indices 0, 1 and 2.
        return arrayOf<KSerializer<*>>(
            arrStr.nullable,
            arrStr.nullable,
            Long.serializer().nullable)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}

/*
 * Converts ErrorDto to and from a structure with three optional, nullable elements: code, text and
 * retryOrderPayment. Decoding reads the elements in whatever order the decoder reports them. It
 * records each element it meets in a bit mask and passes the mask and the values to ErrorDto's
 * secondary constructor, which keeps null for any element not met. Encoding writes a field only
 * when it is non-null or the format asks for defaults, so an all-null ErrorDto becomes an empty
 * structure unless defaults are requested.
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

object ErrorDtoSerializer : GeneratedSerializer<ErrorDto> {
    /**
     * Element indices 0, 1 and 2 fixed here are the ones deserialize switches on and serialize
     * writes. The true flag marks each element as optional, so a missing element is not a decoding
     * error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.ErrorResponseDto.ErrorDto", this, 3).apply {
        addElement("code", true)
        addElement("text", true)
        addElement("retryOrderPayment", true)
    }

    override fun deserialize(decoder: Decoder): ErrorDto {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var reading: Boolean
        var seen: Int
        var retryOrderPayment: Boolean?
        retryOrderPayment = null
        var code: String?
        var text: String?
        reading = true
        // Bits of seen are 1 for code, 2 for text and 4 for retryOrderPayment; for example, input
        // holding only text and retryOrderPayment ends with seen = 6.
        seen = 0
        code = null
        text = null
        while(reading){
            // The decoder returns -1 when the structure has no more elements, and any index
            // outside 0..2 throws UnknownFieldException.
            var index = composite.decodeElementIndex(descriptor)
            when(index){
                -1 -> reading = false
                0 -> {
                    seen = seen or 1
                    code = composite.decodeNullableSerializableElement(descriptor, 0,
                        String.serializer(), code)
                }
                1 -> {
                    seen = seen or 2
                    text = composite.decodeNullableSerializableElement(descriptor, 1,
                        String.serializer(), text)
                }
                2 -> {
                    seen = seen or 4
                    retryOrderPayment = composite.decodeNullableSerializableElement(descriptor, 2,
                        Boolean.serializer(), retryOrderPayment)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Arguments follow the secondary constructor's order, with retryOrderPayment before code
        // and text.
        return ErrorDto(seen, retryOrderPayment, code, text)
    }

    override fun serialize(encoder: Encoder, value: ErrorDto) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // A null field is skipped unless shouldEncodeElementDefault says defaults must be written,
        // in which case an explicit null is encoded.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.code!==null){
            composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.code)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.text!==null){
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.text)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.retryOrderPayment!==null){
            composite.encodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), value.retryOrderPayment)
        }
        composite.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer().nullable)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}

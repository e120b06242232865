/*
 * Encodes and decodes ErrorResponseDto as a structure with one required element, error, at index
 * 0, whose contents are handled by ErrorDtoSerializer. Decoding delegates the nested object to
 * that serializer, marks bit 0 of seen and closes the structure. It then fails if the bit was
 * never set. Encoding writes the nested value at index 0 and closes the structure.
 * childSerializers lists ErrorDtoSerializer so the descriptor can describe the nested element's
 * shape.
 */
package dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object ErrorResponseDtoSerializer : GeneratedSerializer<ErrorResponseDto>  {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.ErrorResponseDto", this, 1).apply {
            // Non-optional: a body without an error key fails decoding.
            addElement("error", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ErrorDtoSerializer,
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()

    @OptIn(
        InternalSerializationApi::class,
        ExperimentalSerializationApi::class
    )
    override fun deserialize(decoder: Decoder): ErrorResponseDto {
        val dec = decoder.beginStructure(descriptor)
        var error: ErrorDto? = null
        var seen = 0
        var readFields = 0
        loop@ while(true) {
            readFields = dec.decodeElementIndex(descriptor)
            when (readFields) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // The earlier value is passed as previousValue, so a repeated error key is
                    // decoded again with the prior result handed to the nested decode.
                    error = dec.decodeSerializableElement(descriptor, readFields, deserializer = ErrorDtoSerializer, previousValue = error)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(readFields)
            }
        }
        dec.endStructure(descriptor)
        // every element is required
        if ((seen and 1) != 1) {
            // Bit 0 being set proves error was assigned, which is what keeps error!! below from
            // throwing.
            throwMissingFieldException(seen, 1, descriptor)
        }
        return ErrorResponseDto(
                error = error!!
            )
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: ErrorResponseDto) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeSerializableElement(descriptor, 0, ErrorDtoSerializer, value.error)
        enc.endStructure(descriptor)
    }

}

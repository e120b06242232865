/*
 * Converts PostPaymentScheduleOptionRequestDto to and from a structure holding a Long id and a
 * Boolean isChosen. deserialize reads elements in the order the decoder gives them into nullable
 * locals and tracks them in the seen bitmask. After endStructure it refuses input missing either
 * element. serialize writes both elements in index order between beginStructure and endStructure.
 * The descriptor's element order has to match childSerializers, from which it takes the element
 * types.
 */
package dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for the request's OptionDto (PostPaymentScheduleOptionRequestDto) with two required elements: index 0 is id (Long) and index 1 is
 * isChosen (Boolean).
 */
@OptIn(InternalSerializationApi::class)
internal object PostPaymentScheduleOptionDtoSerializer : GeneratedSerializer<PostPaymentScheduleOptionRequestDto>  {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostPaymentScheduleRequestDto.OptionDto", this, 2).apply {
            addElement("id", false)
            addElement("isChosen", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Long.serializer(),
        Boolean.serializer(),
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()

    @OptIn(
        InternalSerializationApi::class,
        ExperimentalSerializationApi::class
    )
    override fun deserialize(decoder: Decoder): PostPaymentScheduleOptionRequestDto {
        val dec = decoder.beginStructure(descriptor)
        // Nullable locals separate not-yet-read from a read value, since the primitive types have
        // no other unset marker here.
        var id: Long? = null
        var isChosen: Boolean? = null
        var seen = 0
        var readFields = 0
        loop@ while(true) {
            readFields = dec.decodeElementIndex(descriptor)
            when (readFields) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // decodeLongElement and decodeBooleanElement return primitives, so a read
                    // element is never null.
                    id = dec.decodeLongElement(descriptor, readFields)
                    seen = seen or 1
                }
                1 -> {
                    isChosen = dec.decodeBooleanElement(descriptor, readFields)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(readFields)
            }
        }
        dec.endStructure(descriptor)
        // every element is required
        if ((seen and 3) != 3) {
            // For example, only id present gives seen 1; 1 and 3 is 1, not 3, so decoding fails
            // and bit 1, isChosen, is the one reported missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Both !! succeed because the mask check above guarantees each local was assigned.
        return PostPaymentScheduleOptionRequestDto(
                id = id!!,
                isChosen = isChosen!!
            )
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: PostPaymentScheduleOptionRequestDto) {
        val enc = encoder.beginStructure(descriptor)
        // The index arguments must match the addElement order in the descriptor.
        enc.encodeLongElement(descriptor, 0, value.id)
        enc.encodeBooleanElement(descriptor, 1, value.isChosen)
        enc.endStructure(descriptor)
    }

}

/*
 * Encodes and decodes PostPaymentScheduleOrderDto as three required elements: a string at index 0
 * and two booleans, isSaveSchedule and isFullPayment, at indices 1 and 2. The string's serial name
 * is redirectGuid while the property is orderGuid, the same mapping OrderRequestDtoSerializer
 * uses. Decoding reads elements in any order, sets one seen bit per index and fails after closing
 * the structure unless all three bits are set. Encoding writes the elements in index order. No
 * default applies on decode, so isSaveSchedule must be sent explicitly even though the
 * two-argument constructor fills it with true.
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

@OptIn(InternalSerializationApi::class)
internal object PostPaymentScheduleOrderDtoSerializer : GeneratedSerializer<PostPaymentScheduleOrderDto>  {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostPaymentScheduleRequestDto.OrderDto", this, 3).apply {
            // The property orderGuid is written and read under this key.
            addElement("redirectGuid", false)
            addElement("isSaveSchedule", false)
            addElement("isFullPayment", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()

    @OptIn(
        InternalSerializationApi::class,
        ExperimentalSerializationApi::class
    )
    override fun deserialize(decoder: Decoder): PostPaymentScheduleOrderDto {
        val dec = decoder.beginStructure(descriptor)
        var orderGuid: String? = null
        var isSaveSchedule: Boolean? = null
        var isFullPayment: Boolean? = null
        // The full mask for three elements is 7 (binary 111).
        var seen = 0
        var readFields = 0
        loop@ while(true) {
            readFields = dec.decodeElementIndex(descriptor)
            when (readFields) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    orderGuid = dec.decodeStringElement(descriptor, readFields)
                    seen = seen or 1
                }
                1 -> {
                    isSaveSchedule = dec.decodeBooleanElement(descriptor, readFields)
                    seen = seen or 2
                }
                2 -> {
                    isFullPayment = dec.decodeBooleanElement(descriptor, readFields)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(readFields)
            }
        }
        dec.endStructure(descriptor)
        // every element is required
        if ((seen and 7) != 7) {
            // For example, a body without isSaveSchedule gives seen 5; 5 and 7 is 5, not 7, so
            // throwMissingFieldException reports index 1 as missing.
            throwMissingFieldException(seen, 7, descriptor)
        }
        // The primary constructor is used, so the decoded isSaveSchedule is kept as sent rather
        // than defaulted.
        return PostPaymentScheduleOrderDto(
                orderGuid = orderGuid!!,
                isSaveSchedule = isSaveSchedule!!,
                isFullPayment = isFullPayment!!
            )
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: PostPaymentScheduleOrderDto) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.orderGuid)
        enc.encodeBooleanElement(descriptor, 1, value.isSaveSchedule)
        enc.encodeBooleanElement(descriptor, 2, value.isFullPayment)
        enc.endStructure(descriptor)
    }

}

/*
 * Maps a payment-schedule request, holding an order and a nullable list of options, to
 * PostPaymentScheduleRequestDto and back. The order goes through
 * PostPaymentScheduleOrderDtoSerializer. The list serializer is taken from slot 1 of the
 * companion's serializers array in childSerializers, deserialize and serialize alike, so all three
 * must agree on that slot.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object PostPaymentScheduleRequestDtoSerializer : GeneratedSerializer<PostPaymentScheduleRequestDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostPaymentScheduleRequestDto", this, 2).apply {
        addElement("order", false)
        // The key is the singular option while the property is options, and false makes the key
        // required.
        addElement("option", false)
    }


    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        PostPaymentScheduleOrderDtoSerializer,
        PostPaymentScheduleRequestDto.serializers[1]!!.value.nullable
    )


    override fun deserialize(decoder: Decoder): PostPaymentScheduleRequestDto = decoder.beginStructure(descriptor).run {
        // Slot 1 of this array supplies the list serializer through its value, and !! throws a
        // NullPointerException if that slot is null.
        val serializers = PostPaymentScheduleRequestDto.serializers
        var order: PostPaymentScheduleOrderDto? = null
        var options: MutableList<PostPaymentScheduleOptionRequestDto>? = null
        var bitMask0 = 0

        var loop = true
        while(loop) {
            when(val elementIndex = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    order = decodeSerializableElement(descriptor, 0, PostPaymentScheduleOrderDtoSerializer, order)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    // The earlier list is passed as the previous value, so a repeated option key
                    // reaches the list serializer with what was decoded before. A JSON null leaves
                    // options null but still sets bit 1.
                    options = decodeNullableSerializableElement(descriptor, 1, serializers[1]!!.value, options)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        endStructure(descriptor)
        // both fields are required, the option list may be an explicit null
        if ((bitMask0 and 3) != 3) throwMissingFieldException(bitMask0, 3, descriptor)
        return@run PostPaymentScheduleRequestDto(
            order = order  as PostPaymentScheduleOrderDto,
            options = options
        )
    }


    override fun serialize(encoder: Encoder, value: PostPaymentScheduleRequestDto) {
        val serializers = PostPaymentScheduleRequestDto.serializers
        encoder.beginStructure(descriptor).run {
            encodeSerializableElement(descriptor, 0, PostPaymentScheduleOrderDtoSerializer, value.order)
            // A null options list goes through the nullable encoder call rather than being skipped
            // here.
            encodeNullableSerializableElement(descriptor, 1, serializers[1]!!.value, value.options)
            endStructure(descriptor)
        }
    }


    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}

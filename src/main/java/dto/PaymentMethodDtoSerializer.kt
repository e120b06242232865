/*
 * Encodes and decodes PaymentMethodDto as three required elements: paymentMethod, a non-null
 * string at index 0; cardInfo, a nested CardInfoDto or null at index 1; and bindingId, a string or
 * null at index 2. The nested card object is handed to CardInfoDtoSerializer, so its own six-key
 * rule applies inside cardInfo whenever it is not null. Decoding gathers elements in any order
 * into locals and marks one bit each in seen. After closing the structure it fails unless all
 * three bits are set. Encoding passes the three elements in index order.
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
import kotlinx.serialization.builtins.nullable

@OptIn(InternalSerializationApi::class)
internal object PaymentMethodDtoSerializer : GeneratedSerializer<PaymentMethodDto>  {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostFullPaymentOrderRequestDto.PaymentMethodDto", this, 3).apply {
            addElement("paymentMethod", false)
            addElement("cardInfo", false)
            // All three are non-optional, so cardInfo and bindingId must be present as keys even
            // when their value is null.
            addElement("bindingId", false)
        }

    /**
     * The nullable wrapper on CardInfoDtoSerializer lets the descriptor allow null for cardInfo,
     * matching the nullable decode and encode calls below.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        CardInfoDtoSerializer.nullable,
        String.serializer().nullable,
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()

    @OptIn(
        InternalSerializationApi::class,
        ExperimentalSerializationApi::class
    )
    override fun deserialize(decoder: Decoder): PaymentMethodDto {
        val dec = decoder.beginStructure(descriptor)
        var paymentMethod: String? = null
        var cardInfo: CardInfoDto? = null
        var bindingId: String? = null
        var seen = 0
        var readFields = 0
        loop@ while(true) {
            readFields = dec.decodeElementIndex(descriptor)
            when (readFields) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    paymentMethod = dec.decodeStringElement(descriptor, readFields)
                    seen = seen or 1
                }
                1 -> {
                    // A null cardInfo is returned without calling CardInfoDtoSerializer; a
                    // non-null one is decoded by it, with the earlier value passed as
                    // previousValue.
                    cardInfo = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = readFields,
                        deserializer = CardInfoDtoSerializer,
                        previousValue = cardInfo
                    )
                    seen = seen or 2
                }
                2 -> {
                    bindingId = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = readFields,
                        deserializer = String.serializer(),
                        previousValue = bindingId
                    )
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(readFields)
            }
        }
        dec.endStructure(descriptor)
        // every element is required
        if ((seen and 7) != 7) {
            // For example, a body with paymentMethod and cardInfo but no bindingId gives seen 3; 3
            // and 7 is 3, not 7, so decoding fails.
            throwMissingFieldException(seen, 7, descriptor)
        }
        // paymentMethod!! holds because bit 0 is set only after decodeStringElement has assigned
        // it; the nullable fields pass through unchecked.
        return PaymentMethodDto(
                paymentMethod = paymentMethod!!,
                cardInfo = cardInfo,
                bindingId = bindingId
            )
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: PaymentMethodDto) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.paymentMethod)
        enc.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 1,
            serializer = CardInfoDtoSerializer,
            value = value.cardInfo
        )
        enc.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 2,
            serializer = String.serializer(),
            value = value.bindingId
        )
        enc.endStructure(descriptor)
    }

}

/*
 * Maps CardInfoDto to a six-element structure in declaration order: cardNumber, validityPeriodMm,
 * validityPeriodYy, cardHolderName, cvc and cardFullGuid at indices 0 to 5. Five elements go
 * through the nullable String serializer, so their value may be null, while cvc at index 4 is
 * written and read as a plain string. deserialize accepts elements in whatever order the decoder
 * reports them and sets one bit of seen per index. Once the structure is closed, it rejects the
 * input unless all six bits are set. serialize hands all six elements to the encoder in index
 * order, nulls included.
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
internal object CardInfoDtoSerializer : GeneratedSerializer<CardInfoDto>  {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostFullPaymentOrderRequestDto.CardInfoDto", this, 6).apply {
            // Every element is added as non-optional: a key may carry null for the nullable fields
            // but may not be absent.
            addElement("cardNumber", false)
            addElement("validityPeriodMm", false)
            addElement("validityPeriodYy", false)
            addElement("cardHolderName", false)
            addElement("cvc", false)
            addElement("cardFullGuid", false)
        }

    /**
     * Order and nullability here must match the addElement calls above, since the descriptor takes
     * its element types from this array; only index 4, cvc, is non-nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer(),
        String.serializer().nullable,
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()

    @OptIn(
        InternalSerializationApi::class,
        ExperimentalSerializationApi::class
    )
    override fun deserialize(decoder: Decoder): CardInfoDto {
        val dec = decoder.beginStructure(descriptor)
        var cardNumber: String? = null
        var validityPeriodMm: String? = null
        var validityPeriodYy: String? = null
        var cardHolderName: String? = null
        var cvc: String? = null
        var cardFullGuid: String? = null
        // seen is a bitmask with bit i set when element i has been read; the full mask for six
        // elements is 0x3f (binary 111111).
        var seen = 0
        var readFields = 0
        loop@ while(true) {
            readFields = dec.decodeElementIndex(descriptor)
            when (readFields) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // A repeated key decodes again and the later value replaces the earlier one;
                    // an explicit null still sets the bit, so it counts as present.
                    cardNumber = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = readFields,
                        deserializer = String.serializer(),
                        previousValue = cardNumber
                    )
                    seen = seen or 1
                }
                1 -> {
                    validityPeriodMm = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = readFields,
                        deserializer = String.serializer(),
                        previousValue = validityPeriodMm
                    )
                    seen = seen or 2
                }
                2 -> {
                    validityPeriodYy = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = readFields,
                        deserializer = String.serializer(),
                        previousValue = validityPeriodYy
                    )
                    seen = seen or 4
                }
                3 -> {
                    cardHolderName = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = readFields,
                        deserializer = String.serializer(),
                        previousValue = cardHolderName
                    )
                    seen = seen or 8
                }
                4 -> {
                    // cvc is read with decodeStringElement rather than the nullable path used for
                    // the other five, matching its non-null type in CardInfoDto.
                    cvc = dec.decodeStringElement(descriptor, readFields)
                    // 0x10 is bit 4, matching cvc's index.
                    seen = seen or 0x10
                }
                5 -> {
                    cardFullGuid = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = readFields,
                        deserializer = String.serializer(),
                        previousValue = cardFullGuid
                    )
                    seen = seen or 0x20
                }
                else -> throw UnknownFieldException(readFields)
            }
        }
        dec.endStructure(descriptor)
        // every element is required
        if ((seen and 0x3f) != 0x3f) {
            // For example, input lacking cardFullGuid leaves seen at 0x1f; 0x1f and 0x3f is 0x1f,
            // which differs from 0x3f, so decoding fails and the unset bit 5 identifies the absent
            // element.
            throwMissingFieldException(seen, 0x3f, descriptor)
        }
        // cvc!! cannot throw here because bit 4 is set only after decodeStringElement has assigned
        // a non-null string.
        return CardInfoDto(
                cardNumber = cardNumber,
                validityPeriodMm = validityPeriodMm,
                validityPeriodYy = validityPeriodYy,
                cardHolderName = cardHolderName,
                cvc = cvc!!,
                cardFullGuid = cardFullGuid
            )
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: CardInfoDto) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = String.serializer(),
            value = value.cardNumber
        )
        enc.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 1,
            serializer = String.serializer(),
            value = value.validityPeriodMm
        )
        enc.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 2,
            serializer = String.serializer(),
            value = value.validityPeriodYy
        )
        enc.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 3,
            serializer = String.serializer(),
            value = value.cardHolderName
        )
        // cvc is written as a plain string at index 4, while the other elements go through the
        // nullable path so a null is passed to the encoder as is.
        enc.encodeStringElement(descriptor, 4, value.cvc)
        enc.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 5,
            serializer = String.serializer(),
            value = value.cardFullGuid
        )
        // endStructure closes the object so the enclosing encoder can continue with its next
        // element.
        enc.endStructure(descriptor)
    }

}

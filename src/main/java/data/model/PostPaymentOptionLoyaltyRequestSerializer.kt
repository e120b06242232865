/*
 * Serializer for PostPaymentOptionLoyaltyRequest with a string cardId, a nullable list of payments
 * and an option. The payments serializer comes lazily from index 1 of
 * PostPaymentOptionLoyaltyRequest.serializers, while the option is delegated to
 * PostPaymentOptionLoyaltyRequestOptionSerializer. deserialize collects each field by its
 * descriptor index, and serialize writes the three fields back in the same order.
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

object PostPaymentOptionLoyaltyRequestSerializer : GeneratedSerializer<PostPaymentOptionLoyaltyRequest> {
    override val descriptor: SerialDescriptor

    override fun childSerializers(): Array<KSerializer<*>> {
        val singleElementSerializer =
            (PostPaymentOptionLoyaltyRequest.serializers[1]!!.value as KSerializer<Any>).nullable
        return arrayOf(
            StringSerializer,
            singleElementSerializer,
            PostPaymentOptionLoyaltyRequestOptionSerializer
        )
    }

    override fun deserialize(decoder: Decoder): PostPaymentOptionLoyaltyRequest {
        val inputInfo = decoder.beginStructure(descriptor)
        val thisSerializers = PostPaymentOptionLoyaltyRequest.serializers
        var cardId: String? = null
        // Typed as List<Any> because the element type is known only through the untyped lazy
        // serializer.
        var payments: List<Any>? = null
        var option: Option? = null
        // Bits 0x1, 0x2 and 0x4 record cardId, payment and option as each one is read.
        var rawData = 0
        var running = true
        while (running) {
            when (val index = inputInfo.decodeElementIndex(descriptor)) {
                -1 -> running = false
                0 -> {
                    cardId = inputInfo.decodeStringElement(descriptor, 0)
                    rawData = rawData or 0x1
                }
                1 -> {
                    // Nullable decoding lets a null payment value yield a null list; an absent key
                    // also leaves payments null.
                    payments = inputInfo.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        thisSerializers[1]!!.value as KSerializer<*>,
                        payments
                    ) as? List<Any>
                    rawData = rawData or 0x2
                }
                2 -> {
                    option = inputInfo.decodeSerializableElement(
                        descriptor,
                        2,
                        PostPaymentOptionLoyaltyRequestOptionSerializer,
                        option
                    ) as? Option
                    rawData = rawData or 0x4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        inputInfo.endStructure(descriptor)
        // payments is passed through as-is, possibly null, while cardId and option are unwrapped
        // so the constructor receives non-null values.
        return PostPaymentOptionLoyaltyRequest(
            cardId!!,
            payments,
            option!!
        )
    }

    override fun serialize(encoder: Encoder, value: PostPaymentOptionLoyaltyRequest) {
        val outputInfo = encoder.beginStructure(descriptor)
        val thisSerializers = PostPaymentOptionLoyaltyRequest.serializers
        outputInfo.encodeStringElement(
            descriptor,
            0,
            value.cardId
        )
        // A null payments value goes through the nullable path rather than being skipped here; the
        // format decides how it is written.
        outputInfo.encodeNullableSerializableElement(
            descriptor,
            1,
            thisSerializers[1]!!.value as KSerializer<Any>,
            value.payments
        )
        outputInfo.encodeSerializableElement(
            descriptor,
            2,
            PostPaymentOptionLoyaltyRequestOptionSerializer,
            value.option
        )
        outputInfo.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    init {
        val pluginClass = PluginGeneratedSerialDescriptor(
            "com.valvotra.bnpl.network.dto.PostPaymentOptionLoyaltyRequest",
            this,
            3
        )
        pluginClass.addElement("cardId", false)
        // Element 1 is keyed payment in the payload, while the property is named payments.
        pluginClass.addElement("payment", false)
        pluginClass.addElement("option", false)
        descriptor = pluginClass
    }
}

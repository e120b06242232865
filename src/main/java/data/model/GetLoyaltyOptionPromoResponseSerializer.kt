/*
 * Converts a loyalty promo response of four elements: a required boolean showPromoLoyalty and the
 * optional order, options and payment. Order and payment go through nullable wrappers of their own
 * serializers. Options uses the lazily built serializer at index 2 of
 * GetLoyaltyOptionPromoResponse.serializers, so that array must hold a non-null entry there.
 * deserialize records one bit per element in seen and passes the mask with the values to the
 * GetLoyaltyOptionPromoResponse constructor, which applies defaults and required checks. serialize
 * always writes showPromoLoyalty and skips an optional element when it holds its default and the
 * encoder allows skipping.
 */
package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object GetLoyaltyOptionPromoResponseSerializer : GeneratedSerializer<Any> {
    /**
     * Element indices 0 to 3 here must match the index arguments used in deserialize and serialize
     * and the order of childSerializers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.GetLoyaltyOptionPromoResponse", this, 4).apply {
        addElement("showPromoLoyalty", false)
        addElement("order", true)
        addElement("options", true)
        addElement("payment", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries 0, 1 and 3 of the serializers array are not read here; only entry 2 is forced
        // through Lazy.value, on first use.
        val serializers = GetLoyaltyOptionPromoResponse.serializers
        return arrayOf(
            BooleanSerializer,
            LoyaltyPromoOrderDtoSerializer.nullable,
            serializers[2]!!.value as KSerializer<*>,
            FirstUnpaidPaymentSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): Any {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        val serializers = GetLoyaltyOptionPromoResponse.serializers
        // Bit values: 1 for showPromoLoyalty, 2 for order, 4 for options and 8 for payment. For
        // example, a payload with only showPromoLoyalty and options ends with seen = 5.
        var seen = 0
        var showPromoLoyalty = false
        var order: OrderDto3? = null
        var options: List<Any?>? = null
        var firstUnpaidPayment: FirstUnpaidPayment? = null
        var reading = 1
        while (reading != 0) {
            val index = input.decodeElementIndex(descriptor)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                throw UnknownFieldException(index)
                            }
                            firstUnpaidPayment = input.decodeNullableSerializableElement(descriptor, 3, FirstUnpaidPaymentSerializer, firstUnpaidPayment)
                            seen = seen or 8
                            continue
                        }
                        options = input.decodeSerializableElement(descriptor, 2, serializers[2]!!.value as KSerializer<Any?>, options) as List<Any?>?
                        seen = seen or 4
                        continue
                    }
                    order = input.decodeNullableSerializableElement(descriptor, 1, LoyaltyPromoOrderDtoSerializer, order)
                    seen = seen or 2
                    continue
                }
                showPromoLoyalty = input.decodeBooleanElement(descriptor, 0)
                seen = seen or 1
                continue
            }
            // An index of -1 ends the loop. Bits of elements that never appeared stay 0, so the
            // constructor can tell an absent element from one decoded as null.
            reading = 0
        }
        input.endStructure(descriptor)
        return GetLoyaltyOptionPromoResponse(seen, showPromoLoyalty, order, options, firstUnpaidPayment)
    }

    override fun serialize(encoder: Encoder, value: Any) {
        val loyaltyOptionPromoResponse = value as GetLoyaltyOptionPromoResponse
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        // showPromoLoyalty is written unconditionally because its descriptor entry is not
        // optional.
        output.encodeBooleanElement(descriptor, 0, loyaltyOptionPromoResponse.showPromoLoyalty)
        val shouldEncodeOrder = output.shouldEncodeElementDefault(descriptor, 1)
        val order = loyaltyOptionPromoResponse.order
        // order is left out only when it is null and output.shouldEncodeElementDefault(descriptor, 1) is false.
        if (shouldEncodeOrder || order != null) {
            output.encodeNullableSerializableElement(descriptor, 1, LoyaltyPromoOrderDtoSerializer, order)
        }
        val shouldEncodeOptions = output.shouldEncodeElementDefault(descriptor, 2)
        val options = loyaltyOptionPromoResponse.options
        // options is compared with emptyList() rather than null. It is left out only when it equals
        // emptyList() and output.shouldEncodeElementDefault(descriptor, 2) is false.
        if (shouldEncodeOptions || options != emptyList<Any?>()) {
            output.encodeSerializableElement(descriptor, 2, GetLoyaltyOptionPromoResponse.serializers[2]!!.value as KSerializer<Any?>, options)
        }
        // Same rule as order: the payment is left out only when it is null and the encoder reports
        // that defaults need not be encoded.
        val shouldEncodeFirst = output.shouldEncodeElementDefault(descriptor, 3)
        val firstUnpaidPayment = loyaltyOptionPromoResponse.firstUnpaidPayment
        if (shouldEncodeFirst || firstUnpaidPayment != null) {
            output.encodeNullableSerializableElement(descriptor, 3, FirstUnpaidPaymentSerializer, firstUnpaidPayment)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}

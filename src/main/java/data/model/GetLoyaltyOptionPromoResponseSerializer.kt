package data.model

object GetLoyaltyOptionPromoResponseSerializer : mn.B_2<Any> {
    /**
     * Only showPromoLoyalty is required. order, options and payment may be absent, and their
     * presence shows in bits 2, 4 and 8 of seen.
     */
    override val descriptor: kn.g_2 = mn.d0_2("com.valvotra.bnpl.network.dto.GetLoyaltyOptionPromoResponse", this, 4).apply {
        k("showPromoLoyalty", false)
        k("order", true)
        k("options", true)
        k("payment", true)
    }

    override fun childSerializers(): Array<`in`.b_2<*>> {
        // Slot 2 holds the options list serializer. deserialize and serialize use that same entry.
        val serializers = LoyaltyOptionPromoResponse.serializers
        return arrayOf(
            mn.g_2,
            X4.g_2.B(LoyaltyPromoOrderDtoSerializer),
            serializers[2]!!.value as `in`.b_2<*>,
            X4.g_2.B(FirstUnpaidPaymentSerializer)
        )
    }

    override fun deserialize(decoder: ln.c_2): Any {
        val descriptor = this.descriptor
        val input = decoder.b(descriptor)
        val serializers = LoyaltyOptionPromoResponse.serializers
        var seen = 0
        var showPromoLoyalty = false
        var order: OrderDto3? = null
        var options: List<Any?>? = null
        var firstUnpaidPayment: FirstUnpaidPayment? = null
        var reading = 1
        while (reading != 0) {
            val index = input.q(descriptor)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                throw `in`.k(index)
                            }
                            firstUnpaidPayment = input.k(descriptor, 3, FirstUnpaidPaymentSerializer, firstUnpaidPayment) as FirstUnpaidPayment?
                            seen = seen or 8
                            continue
                        }
                        options = input.j(descriptor, 2, serializers[2]!!.value as `in`.b_2<Any?>, options) as List<Any?>?
                        seen = seen or 4
                        continue
                    }
                    order = input.k(descriptor, 1, LoyaltyPromoOrderDtoSerializer, order) as OrderDto3?
                    seen = seen or 2
                    continue
                }
                showPromoLoyalty = input.t(descriptor, 0)
                seen = seen or 1
                continue
            }
            reading = 0
        }
        input.c(descriptor)
        // seen tells the constructor which of order, options and payment were read; fields left
        // unread are still null here.
        return LoyaltyOptionPromoResponse(seen, showPromoLoyalty, order, options, firstUnpaidPayment)
    }

    override fun serialize(encoder: ln.d_2, value: Any) {
        val loyaltyOptionPromoResponse = value as LoyaltyOptionPromoResponse
        val descriptor = this.descriptor
        val output = encoder.b(descriptor)
        output.C(descriptor, 0, loyaltyOptionPromoResponse.showPromoLoyalty)
        val shouldEncodeOrder = output.l(descriptor)
        val order = loyaltyOptionPromoResponse.order
        // order is left out only when it is null and output.l(descriptor) is false.
        if (shouldEncodeOrder || order != null) {
            output.z(descriptor, 1, LoyaltyPromoOrderDtoSerializer, order)
        }
        val shouldEncodeOptions = output.l(descriptor)
        val options = loyaltyOptionPromoResponse.options
        // options is compared with bl.v_2 rather than null. It is left out only when it equals
        // bl.v_2 and output.l(descriptor) is false.
        if (shouldEncodeOptions || options != bl.v_2) {
            output.t(descriptor, 2, LoyaltyOptionPromoResponse.serializers[2]!!.value as `in`.b_2<Any?>, options)
        }
        val shouldEncodeFirst = output.l(descriptor)
        val firstUnpaidPayment = loyaltyOptionPromoResponse.firstUnpaidPayment
        if (shouldEncodeFirst || firstUnpaidPayment != null) {
            output.z(descriptor, 3, FirstUnpaidPaymentSerializer, firstUnpaidPayment)
        }
        output.c(descriptor)
    }

    override fun typeParametersSerializers(): Array<`in`.b_2<*>> {
        return mn.b0_2.b
    }
}

package data.model

object LoyaltyDtoSerializer : mn.B_2<Any> {
    /**
     * Three fields, none marked optional, so seen must reach 7 (bits 1, 2 and 4) or the LoyaltyDto
     * constructor reports the missing ones.
     */
    override val descriptor: kn.g_2 = mn.d0_2("com.valvotra.bnpl.network.dto.GetLoyaltyClientInfoResponse.LoyaltyDto", this, 3).apply {
        k("balance", false)
        k("url", false)
        k("isBlocked", false)
    }

    override fun childSerializers(): Array<`in`.b_2<*>> {
        val lazySerializers = LoyaltyDto.serializers
        // Order follows the descriptor: balance, url, isBlocked. url takes slot 1 of
        // LoyaltyDto.serializers, the same entry deserialize and serialize use.
        return arrayOf(mn.I_2, lazySerializers[1]!!.value as `in`.b_2<*>, mn.g_2)
    }

    override fun deserialize(decoder: ln.c_2): Any {
        val descriptor = this.descriptor
        val input = decoder.b(descriptor)
        val lazySerializers = LoyaltyDto.serializers
        var url: List<Any?>? = null
        var reading = 1
        // one bit per decoded field, checked by the LoyaltyDto constructor
        var seen = 0
        var balance = 0
        var isBlocked = false
        while (reading != 0) {
            val index = input.q(descriptor)
            // An index of -1 ends the loop; any index outside 0..2 throws.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw `in`.k(index)
                        }
                        isBlocked = input.t(descriptor, 2)
                        seen = seen or 4
                        continue
                    }
                    url = input.j(descriptor, 1, lazySerializers[1]!!.value as `in`.b_2<Any?>, url) as List<Any?>?
                    seen = seen or 2
                    continue
                }
                balance = input.w(descriptor, 0)
                seen = seen or 1
                continue
            }
            reading = 0
        }
        input.c(descriptor)
        // seen is passed on unchecked; the LoyaltyDto constructor rejects a mask without all three
        // bits.
        return LoyaltyDto(seen, balance, url, isBlocked)
    }

    override fun serialize(encoder: ln.d_2, value: Any) {
        val loyaltyDto = value as LoyaltyDto
        val descriptor = this.descriptor
        val output = encoder.b(descriptor)
        output.y(0, loyaltyDto.balance, descriptor)
        output.t(descriptor, 1, LoyaltyDto.serializers[1]!!.value as `in`.b_2<Any?>, loyaltyDto.url)
        output.C(descriptor, 2, loyaltyDto.isBlocked)
        output.c(descriptor)
    }

    override fun typeParametersSerializers(): Array<`in`.b_2<*>> {
        return mn.b0_2.b
    }
}

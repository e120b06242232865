package data.model

object PurchaseOptionPaymentSerializer : mn.B_2<Any> {
    /**
     * Reads and writes IdDto, whose single id string is required.
     */
    override val descriptor: kn.g_2 = mn.d0_2("com.valvotra.bnpl.network.dto.PurchaseOptionRequest.Payment", this, 1).apply {
        k("id", false)
    }

    override fun childSerializers(): Array<`in`.b_2<*>> {
        return arrayOf(mn.q0)
    }

    override fun deserialize(decoder: ln.c_2): Any {
        val descriptor = this.descriptor
        val input = decoder.b(descriptor)
        var id: String? = null
        var reading = 1
        var seen = 0
        while (reading != 0) {
            val index = input.q(descriptor)
            if (index != -1) {
                if (index != 0) {
                    throw `in`.k(index)
                }
                id = input.l(descriptor, 0)
                seen = 1
                continue
            }
            reading = 0
        }
        input.c(descriptor)
        // When the key is absent, id is still null and seen is 0.
        return IdDto(seen, id)
    }

    override fun serialize(encoder: ln.d_2, value: Any) {
        val idDto = value as IdDto
        val descriptor = this.descriptor
        val output = encoder.b(descriptor)
        output.u(descriptor, 0, idDto.id)
        output.c(descriptor)
    }

    override fun typeParametersSerializers(): Array<`in`.b_2<*>> {
        return mn.b0_2.b
    }
}

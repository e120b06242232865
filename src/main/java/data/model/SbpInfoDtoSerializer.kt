package data.model

object SbpInfoDtoSerializer : mn.B_2<Any> {
    override val descriptor: kn.g_2 = mn.d0_2("com.valvotra.bnpl.network.dto.SbpInfoDto", this, 2).apply {
        k("id", false)
        // accountNumber is optional and nullable; id is required.
        k("accountNumber", true)
    }

    override fun childSerializers(): Array<`in`.b_2<*>> {
        val stringSerializer = mn.q0
        return arrayOf(stringSerializer, X4.g_2.B(stringSerializer))
    }

    override fun deserialize(decoder: ln.c_2): Any {
        val descriptor = this.descriptor
        val input = decoder.b(descriptor)
        var id: String? = null
        var reading = 1
        var seen = 0
        var accountNumber: String? = null
        while (reading != 0) {
            val index = input.q(descriptor)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        throw `in`.k(index)
                    }
                    // Bit 2 records that accountNumber was present, even if its value was null.
                    accountNumber = input.k(descriptor, 1, mn.q0, accountNumber)
                    seen = seen or 2
                    continue
                }
                id = input.l(descriptor, 0)
                seen = seen or 1
                continue
            }
            reading = 0
        }
        input.c(descriptor)
        return SbpInfoDto(seen, id, accountNumber)
    }

    override fun serialize(encoder: ln.d_2, value: Any) {
        val sbpInfoDto = value as SbpInfoDto
        val descriptor = this.descriptor
        val output = encoder.b(descriptor)
        output.u(descriptor, 0, sbpInfoDto.id)
        // accountNumber is written when it is not null or when output.l(descriptor) is true. A
        // null value is otherwise left out, which its optional flag allows.
        val shouldEncodeAccountNumber = output.l(descriptor)
        val accountNumber = sbpInfoDto.accountNumber
        if (shouldEncodeAccountNumber || accountNumber != null) {
            output.z(descriptor, 1, mn.q0, accountNumber)
        }
        output.c(descriptor)
    }

    override fun typeParametersSerializers(): Array<`in`.b_2<*>> {
        return mn.b0_2.b
    }
}

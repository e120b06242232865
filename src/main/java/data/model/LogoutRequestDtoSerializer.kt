package data.model

object LogoutRequestDtoSerializer : mn.B_2<Any> {
    /**
     * Both fields are required, pushToken included even though it may be null, so seen must reach
     * 3.
     */
    override val descriptor: kn.g_2 = mn.d0_2("com.valvotra.bnpl.network.dto.LogoutRequestDto", this, 2).apply {
        k("clientId", false)
        k("pushToken", false)
    }

    override fun childSerializers(): Array<`in`.b_2<*>> {
        // pushToken gets the nullable wrapper; clientId is read as a Long.
        val nullableString = X4.g_2.B(mn.q0)
        return arrayOf(mn.O_2, nullableString)
    }

    override fun deserialize(decoder: ln.c_2): Any {
        val descriptor = this.descriptor
        val input = decoder.b(descriptor)
        var clientId = 0L
        var pushToken: String? = null
        var reading = 1
        var seen = 0
        while (reading != 0) {
            val index = input.q(descriptor)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        throw `in`.k(index)
                    }
                    pushToken = input.k(descriptor, 1, mn.q0, pushToken)
                    seen = seen or 2
                    continue
                }
                clientId = input.n(descriptor, 0)
                seen = seen or 1
                continue
            }
            reading = 0
        }
        input.c(descriptor)
        // Argument order matches LogoutRequestDto's secondary constructor: pushToken, seen,
        // clientId.
        return LogoutRequestDto(pushToken, seen, clientId)
    }

    override fun serialize(encoder: ln.d_2, value: Any) {
        val logoutRequestDto = value as LogoutRequestDto
        val descriptor = this.descriptor
        val output = encoder.b(descriptor)
        output.w(descriptor, 0, logoutRequestDto.clientId)
        // A null pushToken is still written, since the field is required when read back.
        output.z(descriptor, 1, mn.q0, logoutRequestDto.pushToken)
        output.c(descriptor)
    }

    override fun typeParametersSerializers(): Array<`in`.b_2<*>> {
        return mn.b0_2.b
    }
}

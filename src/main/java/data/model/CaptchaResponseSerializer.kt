package data.model

object CaptchaResponseSerializer : mn.B_2<Any> {
    /**
     * A single required field, so seen is only ever 0 or 1 and is assigned rather than ORed.
     */
    override val descriptor: kn.g_2 = mn.d0_2("com.valvotra.bnpl.network.dto.CaptchaResponse", this, 1).apply {
        k("captchaInfo", false)
    }

    override fun childSerializers(): Array<`in`.b_2<*>> {
        return arrayOf(CaptchaInfoSerializer)
    }

    override fun deserialize(decoder: ln.c_2): Any {
        val descriptor = this.descriptor
        val input = decoder.b(descriptor)
        var captchaInfo: CaptchaInfo? = null
        var reading = 1
        var seen = 0
        while (reading != 0) {
            val index = input.q(descriptor)
            if (index != -1) {
                if (index != 0) {
                    // Only index 0 exists; -1 ends the loop and anything else throws.
                    throw `in`.k(index)
                }
                captchaInfo = input.j(descriptor, 0, CaptchaInfoSerializer, captchaInfo) as CaptchaInfo?
                seen = 1
                continue
            }
            reading = 0
        }
        input.c(descriptor)
        // If captchaInfo never arrived, seen stays 0 and captchaInfo is still null.
        return CaptchaResponse(seen, captchaInfo)
    }

    override fun serialize(encoder: ln.d_2, value: Any) {
        val captchaResponse = value as CaptchaResponse
        val descriptor = this.descriptor
        val output = encoder.b(descriptor)
        output.t(descriptor, 0, CaptchaInfoSerializer, captchaResponse.captchaInfo)
        output.c(descriptor)
    }

    override fun typeParametersSerializers(): Array<`in`.b_2<*>> {
        return mn.b0_2.b
    }
}

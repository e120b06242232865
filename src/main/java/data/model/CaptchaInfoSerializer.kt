package data.model

object CaptchaInfoSerializer : mn.B_2<Any> {
    override val descriptor: kn.g_2 = mn.d0_2("com.valvotra.bnpl.network.dto.CaptchaResponse.CaptchaInfo", this, 1).apply {
        // isNeedCaptcha is required; if the key is absent, seen stays 0 and isNeedCaptcha stays
        // false.
        k("isNeedCaptcha", false)
    }

    override fun childSerializers(): Array<`in`.b_2<*>> {
        return arrayOf(mn.g_2)
    }

    override fun deserialize(decoder: ln.c_2): Any {
        val descriptor = this.descriptor
        val input = decoder.b(descriptor)
        var isNeedCaptcha = false
        var reading = 1
        var seen = 0
        while (reading != 0) {
            val index = input.q(descriptor)
            if (index != -1) {
                if (index != 0) {
                    throw `in`.k(index)
                }
                // A repeated key overwrites the earlier value, and seen is simply set to 1 again.
                isNeedCaptcha = input.t(descriptor, 0)
                seen = 1
                continue
            }
            reading = 0
        }
        input.c(descriptor)
        return CaptchaInfo(seen, isNeedCaptcha)
    }

    override fun serialize(encoder: ln.d_2, value: Any) {
        val captchaInfo = value as CaptchaInfo
        val descriptor = this.descriptor
        val output = encoder.b(descriptor)
        output.C(descriptor, 0, captchaInfo.isNeedCaptcha)
        output.c(descriptor)
    }

    override fun typeParametersSerializers(): Array<`in`.b_2<*>> {
        return mn.b0_2.b
    }
}

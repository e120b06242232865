package data.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class VerifySmsCodeRequest(
    val authId: String,
    val smsCode: String,
    val addParams: List<@Contextual Any>?,
) {
    /**
     * Slots follow authId, smsCode and addParams. Only addParams, a contextual list, gets a lazily
     * built serializer.
     */
    companion object {
        /** cached serializers for generic properties */
        @JvmField
        val serializers: Array<Lazy<*>?> = arrayOf(
                null,
                null,
                lazy(LazyThreadSafetyMode.PUBLICATION, LazyProvider(16))
            )
    }
}

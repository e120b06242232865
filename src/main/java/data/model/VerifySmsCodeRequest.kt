/*
 * Request body with an auth id, an SMS code and an optional list of contextual extra parameters. A
 * secondary constructor checks the presence mask from VerifySmsCodeRequestSerializer and fails
 * unless all three bits are set, before building the instance.
 */
package data.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * In the mask constructor, a null addParams stays null, while a null element inside the list fails
 * its non-null assertion.
 */
@Serializable(with = VerifySmsCodeRequestSerializer::class)
data class VerifySmsCodeRequest(
    val authId: String,
    val smsCode: String,
    val addParams: List<@Contextual Any>?,
) {
    /** Called by VerifySmsCodeRequestSerializer: all three keys are required (mask 7). */
    constructor(seen: Int, authId: String?, smsCode: String?, addParams: List<*>?) : this(
        authId.also { if (7 != (seen and 7)) throwMissingFieldException(seen, 7, VerifySmsCodeRequestSerializer.descriptor) }!!,
        smsCode!!,
        addParams?.map { it!! },
    )

    /**
     * Only addParams (index 2) needs a lazily built serializer. The two strings need none.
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

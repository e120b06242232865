package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * redirectUri has no default, so the input must contain it.
 */
@Serializable
data class BankIdResponse(
    val state: String = "",
    val nonce: String = "",
    val redirectUri: List<String>
) {
    /** Called by BankIdResponseSerializer; redirectUri (bit 2) is required, absent state and nonce stay "". */
    constructor(seen: Int, state: String?, nonce: String?, redirectUri: List<*>?) : this(
        if (seen and 1 == 0) "" else state!!,
        if (seen and 2 == 0) "" else nonce!!,
        redirectUri.also { if (4 != (seen and 4)) throwMissingFieldException(seen, 4, BankIdResponseSerializer.descriptor) }!!.map { it as String }
    )

    companion object {
        /** Child serializers by element index, read by BankIdResponseSerializer (slot 2, the redirect URI list). */
        val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazyOf(String.serializer()), lazyOf(String.serializer()),
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) }
        )
    }
}


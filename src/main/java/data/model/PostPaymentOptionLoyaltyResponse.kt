package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer


/**
 * Both fields are optional. A missing payments key yields an empty list.
 */
@Serializable(with = PostPaymentOptionLoyaltyResponseSerializer::class)
data class PostPaymentOptionLoyaltyResponse(
    val payments: List<Payment3> = listOf(),
    val shiftMaxDays: Int? = null
) {
    /** Called by PostPaymentOptionLoyaltyResponseSerializer; both fields are optional and take their defaults when absent. */
    constructor(seen: Int, shiftMaxDays: Int?, payments: List<Any>?) : this(
        if (seen and 1 == 0) listOf() else payments!!.map { it as Payment3 },
        if (seen and 2 == 0) null else shiftMaxDays
    )

    companion object {
        /** Child serializers by element index, read by PostPaymentOptionLoyaltyResponseSerializer (slot 0, the payment list). */
        val serializers: Array<Lazy<KSerializer<*>>?> =
            arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(PaymentSerializer2) }, null)
    }
}


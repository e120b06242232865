package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Contextual
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import java.time.ZonedDateTime

@Serializable
data class FirstUnpaidPayment(
    val id: String,
    @Contextual
    val paymentDate: ZonedDateTime
) {
    /**
     * ZonedDateTime.now() is read once, when the companion is first initialized, so this date does
     * not move while the process runs.
     */
    companion object {
        /** Child serializers by element index, read by FirstUnpaidPaymentSerializer (slot 1: the contextual payment date). */
        val serializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazyOf(String.serializer()),
            lazy(LazyThreadSafetyMode.PUBLICATION) { ContextualSerializer(ZonedDateTime::class, null, emptyArray()) }
        )


        // Stand-in entry with id "-1", dated 1000 years back
        val Placeholder = FirstUnpaidPayment(
            id = "-1",
            paymentDate = ZonedDateTime.now().minusYears(1000)
        )
    }
}

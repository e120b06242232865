/*
 * Holds one payment: a required id plus an optional date and sum, where the date's serializer is
 * looked up contextually at runtime.
 */
package data.model

import java.time.ZonedDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.Serializable

@Serializable
data class Payment3(
    val id: String,
    @Contextual val paymentDate: ZonedDateTime? = null,
    val paymentSum: Double? = null
) {
    /**
     * Slot 1 has no fallback serializer, so the format's serializers module must register a
     * contextual ZonedDateTime serializer for paymentDate to be handled.
     */
    companion object {
        /** Child serializers by element index, read by PaymentSerializer2 (slot 1: the contextual payment date). */
        val serializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazyOf(String.serializer()),
            lazy(LazyThreadSafetyMode.PUBLICATION) { ContextualSerializer(ZonedDateTime::class, null, emptyArray()) },
            lazyOf(Double.serializer().nullable)
        )
    }
}

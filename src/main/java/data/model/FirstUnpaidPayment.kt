package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Contextual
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
        // Stand-in entry with id "-1", dated 1000 years back
        val Placeholder = FirstUnpaidPayment(
            id = "-1",
            paymentDate = ZonedDateTime.now().minusYears(1000)
        )
    }
}

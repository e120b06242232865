package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Contextual
import java.time.ZonedDateTime

@Serializable
data class Option(
    val id: String,
    @Contextual
    val newPaymentDate: ZonedDateTime?
)

package data.model

import java.time.ZonedDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Payment3(
    val id: String,
    @Contextual val paymentDate: ZonedDateTime? = null,
    val paymentSum: Double? = null
)

package data.model

import java.time.ZonedDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

// For app/notifications/OrderRepository.kt (loadOrderLink): the preselected code and date.
@Serializable
data class PreselectionDto(
    val code: String,
    @Contextual
    val time: ZonedDateTime?,
)

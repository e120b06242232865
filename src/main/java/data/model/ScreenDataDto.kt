package data.model

import java.time.ZonedDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * lastOpenDateTime needs a ZonedDateTime serializer registered in the serializers module at
 * runtime.
 */
@Serializable
data class ScreenDataDto(
    val screenId: String,
    val clientId: Long,
    @Contextual val lastOpenDateTime: ZonedDateTime? = null,
    val openedCount: Int,
    val openedCountPerSessions: Int? = null,
)

package zaltafen.sdk.session.domain.models.responses

/**
 * Информация о сессии
 */
data class SessionIDResponse(
    val sessionExpiresIn: Long,
)

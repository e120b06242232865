package app.loyalty

import java.time.ZonedDateTime

/**
 * Информация по экрану
 * @param screenId Идентификатор экрана
 * @param clientId Идентификатор клиента
 * @param lastOpenDateTime Дата последнего открытия экрана
 * @param openedCount Всего количество открытий экрана
 * @param openedCountPerSessions Количество открытий экрана в сессии
 */
data class ScreenData(
    val screenId: String,
    val clientId: Long,
    val lastOpenDateTime: ZonedDateTime?,
    val openedCount: Int,
    val openedCountPerSessions: Int,
)

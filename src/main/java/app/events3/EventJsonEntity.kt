package app.events3

/**
 * For the `events` table's row (`events/EventInsertStatement.kt`,
 * `events/EventWriteStatement.kt` bind it; `app/existence/ScreenActionHandler.kt` reads it back):
 * the row id and the event as JSON.
 */
data class EventJsonEntity(
    val id: Long,
    val eventJson: String,
)

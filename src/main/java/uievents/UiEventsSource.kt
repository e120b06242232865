package uievents

import kotlinx.coroutines.flow.Flow

/**
 * For the add-card screen (`AddCardViewModel`, read by `ui.setUiEvents` and `fragments.observeEvents`):
 * a view model's one-off events (navigation, results) that its screen collects.
 */
interface UiEventsSource {
    fun events(): Flow<Any?>

    suspend fun sendEvents(events: List<Any?>)

    suspend fun flushEvents()
}

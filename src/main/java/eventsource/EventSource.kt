package eventsource

import kotlinx.coroutines.flow.Flow

/**
 * For `app.profile.lifecycle.SbpEventHost`: a view model whose one-off events (handed on by its
 * event buffer) the screen takes, either one at a time or as a flow.
 */
interface EventSource {
    suspend fun awaitEvent(): Any?

    fun events(): Flow<Any?>

    suspend fun submitEvents(events: List<*>)
}

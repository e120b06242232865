package events

import kotlinx.coroutines.channels.Channel

/**
 * For `app.profile.lifecycle.SbpEventHost`: a screen's one-off events, kept in order until the screen
 * takes them (each event is taken once).
 */
class EventBuffer {
    val channel = Channel<Any?>(Channel.UNLIMITED)

    suspend fun awaitEvent(): Any? = channel.receive()

    suspend fun submitEvents(events: List<*>) {
        events.forEach { channel.send(it) }
    }
}

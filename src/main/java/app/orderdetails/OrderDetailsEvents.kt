package app.orderdetails

import javax.inject.Inject
import kotlinx.coroutines.channels.Channel

/**
 * For `AddCardViewModel`: the channel of one-off screen events (result screens to show, dialogs to
 * open) that a view model sends and its screen receives in order.
 */
class OrderDetailsEvents @Inject constructor() {
    val channel = Channel<Any?>(Channel.UNLIMITED)

    suspend fun sendEvents(events: List<Any?>) {
        events.forEach { channel.send(it) }
    }

    /** Drops the events no screen has received yet. */
    suspend fun flushEvents() {
        while (channel.tryReceive().isSuccess) Unit
    }
}

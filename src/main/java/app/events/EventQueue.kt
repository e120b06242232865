package app.events

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.channels.Channel

// Gap filled for app/orders/MainScreenViewModel.kt (pendingEvents): one-off events for a screen, held in [queue]
// until the screen can take them and then sent to it through [channel].
class EventQueue {
    val queue: Queue<Any> = ConcurrentLinkedQueue()
    val channel = Channel<Any>(Channel.UNLIMITED)

    /** Queues [event] (app/orders/MainScreenLoader.kt). */
    fun add(event: Any) = queue.add(event)
}

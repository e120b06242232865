package app.events

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

// For app/orders/MainScreenViewModel.kt (pendingEvents): one-off events for a screen, held in [queue]
// until the screen can take them and then sent to it through [channel].
class EventQueue {
    val queue: Queue<Any> = ConcurrentLinkedQueue()
    val channel = Channel<Any>(Channel.UNLIMITED)

    /** Queues [event] (app/orders/MainScreenLoader.kt). */
    fun add(event: Any) = queue.add(event)

    /** The events sent to the screen (app/payment2/OrderPaymentViewModel.kt's `events`). */
    val flow: Flow<Any> get() = channel.receiveAsFlow()

    /** Sends [event] to the screen at once (app/payment2/LoadFullOrderInfoAction's first events of the order). */
    suspend fun emit(event: Any) = channel.send(event)
}

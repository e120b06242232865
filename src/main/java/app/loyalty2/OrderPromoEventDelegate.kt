package app.loyalty2

import javax.inject.Inject
import kotlinx.coroutines.channels.Channel

/**
 * For `app/loyalty2/OrderPromoViewModel.kt` (`tracker.holder`): the loyalty promo's one-off events (result
 * screens to open) on [events], in order. [reduce] queues events, [process] drops those no screen has received.
 */
class OrderPromoEventDelegate @Inject constructor() {
    val events = Channel<Any?>(Channel.UNLIMITED)

    suspend fun process(): Any? {
        while (events.tryReceive().isSuccess) Unit
        return Unit
    }

    suspend fun reduce(list: List<*>): Any? {
        list.forEach { events.send(it) }
        return Unit
    }
}

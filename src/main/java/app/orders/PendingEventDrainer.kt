/*
 * Moves at most one queued event to the view model's channel on each drain call.
 */
package app.orders

class PendingEventDrainer(
    private val viewModel: MainScreenViewModel,
) {
    suspend fun drain() {
        val event = viewModel.pendingEvents.queue.poll()
        if (event != null) {
            viewModel.pendingEvents.channel.send(event)
        }
    }
}

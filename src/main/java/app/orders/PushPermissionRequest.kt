/*
 * Sends ScanTimer directly to the view model's event channel, bypassing the queue.
 */
package app.orders

class PushPermissionRequest(
    private val viewModel: MainScreenViewModel,
) {
    suspend fun request() {
        viewModel.pendingEvents.channel.send(ScanTimer)
    }
}

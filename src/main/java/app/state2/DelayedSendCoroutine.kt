/*
 * Waits 300 milliseconds, then queues the ShowBanner action on the store's action channel.
 */
package app.state2

import app.payment2.ShowBanner
import kotlinx.coroutines.delay

class DelayedSendCoroutine(
    private val machine: Store,
    private val action: ShowBanner,
) {
    suspend fun run() {
        delay(300)
        machine.actionChannel.send(action)
    }
}

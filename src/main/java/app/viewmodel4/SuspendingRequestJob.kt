/*
 * Suspends collecting the owner's event-bus state into a ResultEventHandler built with the owner
 * and code 7.
 */
package app.viewmodel4

import app.notifications.ResultEventHandler
import events.EventBus

class SuspendingRequestJob(val owner: StateViewModel) {

    suspend fun collectState() {
        val client = owner.client as EventBus
        val state = client.state
        state.collect(ResultEventHandler(owner, 7))
    }
}

package app.resolver

import kotlinx.coroutines.CoroutineScope
import collector.CallbackCollector
import session.SessionClient

/**
 * Suspends for as long as the update flow keeps emitting; a delegate that is not a SessionClient
 * fails the cast.
 */
internal suspend fun CoroutineScope.registerService(
    forwardingTracker: ForwardingTracker,
    callback: ((Any?) -> Unit)?
) {
    val client = forwardingTracker.delegate
    val block = CallbackCollector(1, callback)
    // Collects the client's updates with a collector that wraps the callback.
    (client as SessionClient).state.updates.collect(block)
}

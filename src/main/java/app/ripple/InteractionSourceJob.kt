/*
 * Suspends while the store's channel is collected into a FlowCollectorHandler of kind 21, built
 * from handler and this coroutine scope.
 */
package app.ripple

import app.flow.FlowCollectorHandler
import kotlinx.coroutines.CoroutineScope
import interaction.StoreHolder

internal suspend fun CoroutineScope.runInteractionSourceJob(store: StoreHolder, handler: ActionHandler) {
    val channel = store.channel
    val collector = FlowCollectorHandler(21, handler, this)
    channel.collectInto(collector)
}

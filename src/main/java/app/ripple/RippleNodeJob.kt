/*
 * Suspends while the node's channel is collected into a FlowCollectorHandler of kind 22, built
 * from the node and this coroutine scope.
 */
package app.ripple

import app.flow.FlowCollectorHandler
import androidx.compose.material.ripple.RippleNode
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.runRippleNodeJob(node: RippleNode) {
    val channel = node.o.channel
    val collector = FlowCollectorHandler(22, node, this)
    channel.collectInto(collector)
}

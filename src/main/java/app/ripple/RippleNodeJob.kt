package app.ripple

import app.flow.FlowCollectorHandler
import androidx.compose.material.ripple.RippleNode
import coroutines.LaunchScope

internal suspend fun LaunchScope.runRippleNodeJob(node: RippleNode) {
    // Reads the node's own channel, and the node receives each value.
    val channel = node.o.channel
    val collector = FlowCollectorHandler(22, node, this)
    channel.collectInto(collector)
}

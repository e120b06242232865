/*
 * Moves at most one queued screen into the startup screen controller's channel, and only once
 * order details are Ready; every path returns the current state unchanged.
 */
package app.payment2

import app.state2.ActionContext
import app.state2.Ready

internal suspend fun dequeDrainCoroutine(context: ActionContext<OrderDetailsViewModelState>): OrderDetailsViewModelState {
    val currentState = context.state as OrderDetailsViewModelState
    if (currentState.orderDetails !is Ready) {
        return currentState
    }

    // Send the next queued screen, if any
    val startupScreenController = currentState.startupScreenController
    // A null poll result ends the call without sending anything.
    val screenType = startupScreenController.queue.poll() ?: return currentState

    startupScreenController.channel.send(screenType)
    return currentState
}

/*
 * When a result action's components mark an error screen, builds a notification from them and
 * shows it through the view model's resource provider.
 */
package app.payment2

import app.state2.ActionContext
import app.util.Dimension

internal suspend fun channelSendCoroutine(this_: OrderDetailsViewModel, context: ActionContext<*>) {
    val components = (context.action as RedesignResultAction).result.components
    if (components.isErrorScreen) {
        val notification = Dimension.createNotification(components, false, OrderDetailsSource)
        this_.resourceProvider.show(notification)
    }
}

/*
 * Opens an OpenUrlEvent's url as a document dialog through the request gateway and returns the
 * state unchanged.
 */
package banner

import app.navigation4.OpenDocumentDialog
import app.state2.ActionContext

class OpenUrlCoroutine(
    private val owner: OrderDetailsNavigator,
) {

    suspend fun invokeSuspend(context: ActionContext<*>): Any {
        val url = (context.action as OpenUrlEvent).url
        owner.requestGateway.navigate(OpenDocumentDialog(url))
        return context.state
    }
}

/*
 * Emits an OpenDocumentDialogAction for the current UrlAction's url and returns the state
 * unchanged.
 */
package app.discount

import app.deps.AddCardDependencies
import app.state2.ActionContext

class FetchUrlCoroutine(
    private val api: AddCardDependencies,
) {
    suspend fun run(sink: ActionContext<*>): Any {
        val action = sink.action as UrlAction
        api.events.emit(OpenDocumentDialogAction(action.url))
        return sink.state
    }
}

/*
 * Adapts FaqViewModel callbacks to one function type: kind 0 wraps the incoming Throwable in
 * FaqErrorUpdate, and any other kind sends ScreenStarted on a lifecycle ON_START event.
 */
package faq

import androidx.lifecycle.Lifecycle
import app.faq.ScreenStarted
import app.qr.web.FaqErrorUpdate

class EventHandler(
    val owner: FaqViewModel,
    val kind: Int) : (Any?) -> Any? {

    override fun invoke(event: Any?): Any? {
        when (kind) {
            0 -> {
                owner.update(
                    FaqErrorUpdate(event as Throwable)
                )
            }
            else -> {
                if (event == Lifecycle.Event.ON_START) {
                    owner.handleAction(ScreenStarted)
                }
            }
        }
        return Unit
    }
}

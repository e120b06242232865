/*
 * Wraps a UI event callback so that refresh actions also trigger a reload; every event is still
 * forwarded to the wrapped onUiEvent afterwards.
 */
package app.ui.content

import app.state.holder.ActionEvent
import app.state.holder.IntKeyWrapper
import app.state.holder.KeyTemplateSource
import app.topappbar.RefreshAction

class RefreshEventLambda(
    private val onRefresh: () -> Unit,
    private val onUiEvent: (KeyTemplateSource, IntKeyWrapper) -> Unit,
    private val caseId: Int,
) : (KeyTemplateSource, IntKeyWrapper) -> Unit {
    // Refresh actions trigger a reload before the event is passed on
    override fun invoke(uiEvent: KeyTemplateSource, eventContext: IntKeyWrapper) {
        // Both checks must pass; any other ActionEvent skips the reload.
        if (uiEvent is ActionEvent && uiEvent.action is RefreshAction) {
            onRefresh()
        }
        onUiEvent(uiEvent, eventContext)
    }
}

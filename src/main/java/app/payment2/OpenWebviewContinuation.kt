/*
 * Handles OpenWebviewAction. It first tracks the action's analytics event with the current state,
 * then opens a document dialog for the action's url. The option type sets the dialog's event
 * style. It returns the state it read.
 */
package app.payment2

import app.navigation4.OpenDocumentDialog as OpenDocumentDialogDirection
import app.state2.ActionContext

internal suspend fun ActionContext<*>.openWebviewContinuation(viewModel: OrderDetailsViewModel): Any? {
    val action = this.action as OpenWebviewAction
    val state = this.state as OrderDetailsViewModelState
    viewModel.trackAnalyticsEvent(
        style = action.analytics.eventAction,
        viewModelState = state,
        analyticsEvent = action.analytics.event,
    )
    val navigator = viewModel.navigationController
    val uri = action.url
    // The when has no else, so these four cases must cover every OptionType. Adding a type means
    // adding its style here.
    val pageValue = when (action.mode) {
        OptionType.OptionSplit -> "webview_screen_split"
        OptionType.OptionShift -> "webview_shift_screen"
        OptionType.OptionDate -> "webview_date_screen"
        OptionType.OptionRestructuring -> "webview_restructuring_screen"
    }

    navigator.navigate(
        OpenDocumentDialogDirection(
            url = uri,
            eventName = "webview_screen",
            eventStyle = pageValue,
        ),
    )
    return state
}

package app.payment2

import app.navigation4.OpenDocumentDialogDirection
import app.state2.ActionContext

/**
 * Tracks the bundled analytics event, then opens the document dialog for the action's URL. Returns
 * the state unchanged.
 */
internal suspend fun ActionContext.openWebviewContinuation(viewModel: OrderDetailsViewModel): Any? {
    val action = actionRaw as OpenWebviewAction
    val state = stateRaw as OrderDetailsViewModelState
    viewModel.trackAnalyticsEvent(
        bundle = action.analytics.parameters,
        state = state,
        event = action.analytics.event,
    )
    val navigator = viewModel.navigationController
    val uri = action.url ?: io.sentry.config.a_2.q(navigator.propertiesProvider).c
    // Each option type maps to its own analytics page name. The link name is always
    // "webview_screen".
    val pageValue = when (action.mode) {
        OptionType.OptionSplit -> "webview_screen_split"
        OptionType.OptionShift -> "webview_shift_screen"
        OptionType.OptionDate -> "webview_date_screen"
        OptionType.OptionRestructuring -> "webview_restructuring_screen"
    }

    navigator.navigate(
        OpenDocumentDialogDirection(
            url = uri,
            analyticsLink = "webview_screen",
            analyticsPage = pageValue,
        ),
    )
    return stateRaw
}

/*
 * Acts as one of two add-card callbacks, chosen by kind. With kind 0 it records a screen analytics
 * event and then opens a confirmation dialog whose back action depends on the web view's history
 * and URL. Any other kind reads the close-callback parameters and reloads the web view only for
 * the analytics-reload action.
 */
package app.cards

import analyticsevents.ScreenShownEvent as AnalyticsEvent
import app.confirmation.ConfirmationDialogHelper
import app.resultscreen.ReloadAction
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.presentation.module.cards.AddCardFragment
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

class AddCardCallbacks(
    private val fragment: AddCardFragment,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        // Kind 0 handles the back press and returns Unit; every other value handles the close
        // result and returns a Boolean.
        when (this.kind){
            0 -> {
                val viewModel = this.fragment.viewModel
                val mainScreens = AnalyticsEventParameters.mainScreens
                val event = AnalyticsEvent(
                    AnalyticsEventParameters(
                        eventStyle = "webview_screen_acquiring_add_card"
                    )
                )
                viewModel.analyticsManager.trackAction(event, mainScreens)
                val webView = this.fragment.webView
                // Pages outside the merchants flow are navigated back inside the web view.
                if (webView != null && webView.canGoBack() &&
                    this.fragment.webView?.url?.contains("merchants") == false
                ) {
                    ConfirmationDialogHelper.showConfirmationDialog(
                        this.fragment,
                        WebViewBackAction(
                            this.fragment,
                            0
                        )
                    )
                } else {
                    ConfirmationDialogHelper.showConfirmationDialog(
                        this.fragment,
                        WebViewBackAction(
                            this.fragment,
                            1
                        )
                    )
                }
                return Unit
            }
            else -> {
                // The parameter must be OnCloseCallbackParams, and null or any other type throws
                // here; `===` compares the action by identity, and true means the reload happened.
                return if (ReloadAction.WEB_RELOAD_SEND_ANALYTICS_EVENT === (param as OnCloseCallbackParams).onBackAction) {
                    val addCardViewModel = this.fragment.viewModel
                    val webView2 = this.fragment.webView
                    addCardViewModel.sendScreenEvent()
                    webView2?.reload()
                    true
                } else false
            }
        }
    }
}

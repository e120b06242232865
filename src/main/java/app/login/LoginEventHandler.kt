/*
 * Turns UI callbacks from the login screen into analytics calls and view-model actions or emitted
 * events. An ObjectKeyA event becomes a text update built from the key's name, while a StateHolder
 * event is dispatched on its inner LoginScreen value; any other event type or unmatched inner
 * value does nothing. Where a click is tracked, the analytics event is sent before the screen
 * event is emitted.
 */
package app.login

import app.dimension.AnalyticsEvent2 as AnalyticsEvent
import app.dimension.ShopDimension as AnalyticsDimension
import com.valvotra.bnpl.R
import app.components.NameKeyA
import app.components.ObjectKeyA
import app.state.holder.IntKeyWrapper
import app.state.holder.KeyTemplateSource
import app.state.holder.StateHolder
import app.text.TextPayload

class LoginEventHandler(
    private val viewModel: LoginScreenViewModel
) {
    fun handleEvent(event: KeyTemplateSource, key: IntKeyWrapper?) {
        when (event) {
            is ObjectKeyA -> {
                // Without a NameKeyA key that has a name, the event is dropped and nothing is
                // emitted.
                val caseId = (key as? NameKeyA)?.name ?: return
                viewModel.events.emit(TextStateUpdate(TextPayload(caseId)))
            }
            is StateHolder -> {
                when (event.inner) {
                    LoginScreen.CLOSE -> viewModel.events.emit(CloseScreen)
                    // Emits the close event first, then hides the bank list.
                    LoginScreen.CLOSE_AND_BACK -> {
                        viewModel.events.emit(CloseScreen)
                        viewModel.hideBanks()
                    }
                    LoginScreen.HELP -> {
                        viewModel.analytics.tracker.track(
                            AnalyticsEvent("Authorization", "Authorization", "Help", "Click", emptyMap())
                        )
                        // HELP and SMS_HELP both open the same web page with true and differ only
                        // in the tracked label.
                        viewModel.events.emit(OpenWebPage(true))
                    }
                    LoginScreen.DOCUMENTS -> {
                        viewModel.analytics.tracker.track(
                            AnalyticsEvent("Authorization", "Authorization", "Documents", "Click", emptyMap())
                        )
                        viewModel.events.emit(OpenAgreements)
                    }

                    LoginScreen.CODE_BUTTON -> {
                        viewModel.analytics.tracker.track(
                            AnalyticsEvent("Authorization", "Authorization", "Code button", "Click", emptyMap())
                        )
                        // CODE_BUTTON and SMS_REPEAT both emit SendCode; only their analytics
                        // labels tell them apart.
                        viewModel.events.emit(SendCode)
                    }

                    // Each bank selection state passes its matching BankAuthType to the view
                    // model.
                    LoginScreen.SELECT_ALFA -> viewModel.selectBank(BankAuthType.ALFA)
                    LoginScreen.SELECT_SBER -> viewModel.selectBank(BankAuthType.SBER)
                    LoginScreen.SELECT_TINKOFF -> viewModel.selectBank(BankAuthType.TINKOFF)

                    LoginScreen.SMS_HELP -> {
                        viewModel.analytics.tracker.track(
                            AnalyticsEvent("Authorization", "Authorization", "SMS", "Help", emptyMap())
                        )
                        viewModel.events.emit(OpenWebPage(true))
                    }
                    LoginScreen.SMS_REPEAT -> {
                        viewModel.analytics.tracker.track(
                            AnalyticsEvent("Authorization", "Authorization", "SMS", "Request repeat", emptyMap())
                        )
                        viewModel.events.emit(SendCode)
                    }

                    LoginScreen.BACK -> viewModel.hideBanks()
                    LoginScreen.HELP_CHOOSE -> {
                        // Unlike the other clicks, this one adds the partner name from resources
                        // as a dimension, as HelpImpressionTracker does for impressions.
                        val partnerName = viewModel.context.getString(R.string.partner_short)
                        viewModel.analytics.tracker.track(
                            AnalyticsEvent(
                                "Authorization", "Authorization", "Help", "Choose",
                                mapOf(AnalyticsDimension.DIM_2 to partnerName)
                            )
                        )
                        viewModel.events.emit(OpenChooseHelp())
                    }

                    LoginScreen.SEND_EMAIL -> viewModel.events.emit(SendEmail())
                    // Entering the cannot-log-in phone screen is signalled only through
                    // SetFlag(true), with no analytics sent.
                    LoginScreen.CANT_LOGIN_PHONE_SCREEN -> viewModel.events.emit(SetFlag(true))

                    else -> {}
                }

            }

        }
    }
}

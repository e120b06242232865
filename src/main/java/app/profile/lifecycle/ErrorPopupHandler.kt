/*
 * Picks an error popup from the store's current event and shows it. The event must be a
 * PaymentResultEffect, or the cast fails. Embedded launches show the popup directly through the
 * navigator. Other launches show it through a BankRouterExceptionCatcher that wraps the bank app
 * router, the sentry and an ErrorPopupCallback tied to the same store scope.
 */
package app.profile.lifecycle

import androidx.lifecycle.SavedStateHandle
import bank.BankAppSentry
import bankrouter.BankRouterExceptionCatcher
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import dependencies.DependencyHolder
import kotlinx.coroutines.CoroutineScope
import mvi.StoreScope
import navigation.BankAppRouter
import navigation.Popup
import navigation.showPopup
import router.Router

class ErrorPopupHandler(
    private val state: DependencyHolder,
    private val callback: StoreScope,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val effect = callback.event as PaymentResultEffect
        val orderStatus = effect.status

        val popup = when {
            // The statuses error, cancelled and rejected, and any option payment, get the option
            // payment popup. For example, status "pending" with isOptionPayment false falls
            // through to the SBP payment popup.
            orderStatus == "error" || orderStatus == "cancelled" || orderStatus == "rejected" ->
                Popup("error_option_payment_popup", null, null)
            effect.isOptionPayment -> Popup("error_option_payment_popup", null, null)
            else -> Popup("error_payment_sbp_popup", null, null)
        }

        // Whether the launch is embedded is read again from the saved state handle on each call.
        if (SbpResultArgs.fromSavedStateHandle(state.savedStateHandle as SavedStateHandle).isEmbedded) {
            (state.navigator as Router).showPopup(
                popup,
                OnCloseCallbackParams.EMPTY,
            )
        } else {
            // Bank app launches go through a router that reports failures back to this store
            val bankAppSentry = state.bankAppSentry as BankAppSentry
            val bankFoundCallback = ErrorPopupCallback(callback, 0)
            val bankAppRouter = state.bankAppRouter as BankAppRouter

            BankRouterExceptionCatcher(
                bankAppSentry,
                bankAppRouter,
                bankFoundCallback,
            ).showPopup(
                popup,
                OnCloseCallbackParams.EMPTY,
            )
        }
    }
}

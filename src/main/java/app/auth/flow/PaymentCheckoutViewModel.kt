package app.auth.flow

import androidx.lifecycle.ViewModel
import app.payment.PixelToken
import checkout.event.CaptchaApi
import checkout.event.InitialArgs
import checkout.event.InitialArgsChanged
import checkout.event.LoadState
import checkout.event.PaymentCheckoutState
import checkout.event.PixelTokenReceived
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import session.CheckoutSessionImpl

/**
 * Gap filled for the online checkout: the checkout's view model in the form that its callers use
 * (`PaymentCheckoutFragment`, `actions.CheckoutTokenDispatcher`, `actions.RequestCoroutine` and this folder's loaders):
 * one [PaymentCheckoutState] and the checkout screen's events (`checkout.event`). It keeps the anti-fraud tokens
 * ([trackedEvents], one a system) and the order the screen was opened for. `CheckoutViewModel.kt` beside it is an MVI
 * version of the class that no caller fits.
 */
class CheckoutViewModel : ViewModel() {

    val session = CheckoutSessionImpl()

    val trackedEvents: MutableSet<PixelToken> = LinkedHashSet()

    private val state = MutableStateFlow(
        PaymentCheckoutState(null, null, null, null, null, null, null, true, LoadState.None, null, false)
    )

    internal fun currentState(): PaymentCheckoutState = state.value

    internal fun asStateFlow(): StateFlow<PaymentCheckoutState> = state

    fun onAction(event: CaptchaApi) {
        when (event) {
            is PixelTokenReceived -> trackedEvents.add(PixelToken(event.system, event.token))
            is InitialArgsChanged -> state.update { it.copy(initialArgs = InitialArgs(event.orderGuid, event.originalUrl)) }
        }
    }
}

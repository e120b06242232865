package app.auth.flow

import app.payment.ClientInfo
import app.payment.PaymentCheckoutInfo
import app.payment4.PaymentCheckoutContentPayload
import app.payment4.PaymentCheckoutContents
import checkout.event.PaymentCheckoutState

// For the checkout's load (ProfileLoader): the state updates it hands CheckoutViewModel.dispatch, each
// one kind of a merged reducer (the kind its caller names).

/** Kind 7: the checkout's load starts. */
internal class RedirectType(val kind: Int) : (PaymentCheckoutState) -> PaymentCheckoutState {
    override fun invoke(state: PaymentCheckoutState) = state.copy(isLoading = true, loadingError = null)
}

/** Kind 10: the client the checkout is for. */
internal class ActionReducer(private val clientInfo: ClientInfo, val kind: Int) : (PaymentCheckoutState) -> PaymentCheckoutState {
    override fun invoke(state: PaymentCheckoutState) = state.copy(clientInfo = clientInfo)
}

/** Kind 18: the loaded checkout, with its contents and payload; the load is over. */
internal class ScheduledFetch(
    private val info: PaymentCheckoutInfo,
    private val contents: PaymentCheckoutContents,
    private val payload: PaymentCheckoutContentPayload,
    val kind: Int,
) : (PaymentCheckoutState) -> PaymentCheckoutState {
    override fun invoke(state: PaymentCheckoutState) = state.copy(
        paymentCheckoutInfo = info,
        content = contents,
        contentPayload = payload,
        clientInfo = info.clientInfo,
        isLoading = false,
    )
}

/** Kind 21 (the pay step, `ResolveMethodCoroutine`): a saved card is paid with its CVV, which the checkout asks for. */
internal class CardStateReducer(val kind: Int) : (PaymentCheckoutState) -> PaymentCheckoutState {
    override fun invoke(state: PaymentCheckoutState) =
        state.copy(contentPayload = state.contentPayload?.copy(isDisplayInputCvv = true))
}

/** Kind 7 (the pay step, `ResolveMethodCoroutine`): the chosen card is neither a saved card nor the card typed in. */
internal class ErrorStateReducer(private val viewModel: CheckoutViewModel, val kind: Int) : (PaymentCheckoutState) -> PaymentCheckoutState {
    override fun invoke(state: PaymentCheckoutState) = viewModel.paymentFailed(state, IllegalStateException("no card to pay with"))
}

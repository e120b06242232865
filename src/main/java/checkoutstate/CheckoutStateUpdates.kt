package checkoutstate

import app.payment.NewOrderInfo
import app.payment4.PaymentCheckoutContents
import checkout.event.PaymentCheckoutState

// For the checkout's promo code updates (`app.auth.flow.PromocodeStateUpdate`).

/** The reloaded order [orderInfo] and its [contents] become the checkout's, with the promo code [promocodeId] applied (none: removed). */
internal fun applyPaymentUpdate(
    state: PaymentCheckoutState,
    promocodeId: String?,
    orderInfo: NewOrderInfo,
    contents: PaymentCheckoutContents,
): PaymentCheckoutState = state.copy(
    paymentCheckoutInfo = state.paymentCheckoutInfo?.copy(orderInfo = orderInfo),
    content = contents,
    contentPayload = state.contentPayload?.copy(promocodeId = promocodeId, promocodeError = null),
)

/** The split chosen at the old prices is no longer chosen. */
internal fun PaymentCheckoutState.clearSelection(): PaymentCheckoutState =
    copy(contentPayload = contentPayload?.copy(split = null))

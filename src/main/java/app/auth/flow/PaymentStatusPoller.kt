/*
 * Fetches an order's payment result once and folds it into the view model's state. A paid order
 * clears the session and confirmation, then either loads order options or marks loading done. An
 * unpaid order gets a retry update or a card reset, depending on canRetryOrderPayment.
 */
package app.auth.flow

import app.payment.PaymentMode
import app.payment.PaymentOutcome
import app.payment.QuickPaymentInfo
import app.payment.RecurringPaymentMode
import app.payment4.CardStateDefaults
import app.payment4.PaymentStatusKind
import checkout.event.LoadState
import com.google.crypto.tink.shaded.protobuf.t0_2
import timber.log.Timber

suspend fun CheckoutViewModel.pollPaymentStatus(
    payment: QuickPaymentInfo,
    mode: PaymentMode
) {
    val result = if (mode == RecurringPaymentMode) {
        errorReporter.r(payment.orderId)
    } else {
        errorReporter.q(payment.orderId)
    }

    if (result.status == PaymentOutcome.PAID) {
        Timber.d("PAYMENT SUCCESS $result")
        updateState {
            copy(contentPayload = contentPayload?.copy(paymentSession = null, paymentConfirmation = null))
        }

        // This read comes after the clear above, so payload already reflects the cleared session.
        val payload = currentState().contentPayload
        if (payload?.paymentService == PaymentStatusKind) {
            loadOrderOptions()
        } else {
            updateState { copy(loadState = LoadState.Success) }
        }
    } else {
        if (result.canRetryOrderPayment) {
            updateState(ViewModelStateUpdate(this, 9))
        } else {
            updateState { t0_2.C(this, CardStateDefaults) }
        }
    }
}

/*
 * Immutable checkout UI snapshot that implements UiState. Because it is a data class, changes are
 * made with copy, and every field not named there keeps its value. Most fields are nullable, so
 * readers must handle missing content, arguments, errors or acquiring URL.
 */
package checkout.event

import app.error.BaseIOException
import app.payment.ClientInfo
import app.payment.PaymentCheckoutInfo
import app.payment4.PaymentCheckoutContentPayload
import app.payment4.PaymentCheckoutContents
import app.payment4.UpsaleContent
import app.state3.UiState

internal data class PaymentCheckoutState(
    val paymentCheckoutInfo: PaymentCheckoutInfo?,
    val content: PaymentCheckoutContents?,
    val contentPayload: PaymentCheckoutContentPayload?,
    val upsaleContent: UpsaleContent?,
    val clientInfo: ClientInfo?,
    val initialArgs: InitialArgs?,
    val loadingError: BaseIOException?,
    val isLoading: Boolean,
    val postPaymentUiState: LoadState,
    val acquiringUrl: String?,
    val isAcquiringBlocking: Boolean,
) : UiState {
    companion object
}

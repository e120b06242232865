/*
 * Checks the registration status for a request id and writes the result into the checkout state.
 * If the payment was pending, the status is an error and a retry is allowed, it starts an offer
 * refresh. If the status is a success, it loads the order options.
 */
package app.auth.flow

import app.login.DispatchingLambda
import app.payment.PaymentStatus
import app.payment4.PaymentServices
import checkout.event.PaymentCheckoutState

class CheckStatusCoroutine(private val viewModel: CheckoutViewModel, private val requestId: String) {
    suspend operator fun invoke() {
        val state = this.viewModel.currentState as PaymentCheckoutState
        val contentPayload = state.contentPayload
        // Read before the status update, so the retry check uses the payment service as it was
        // before this result was applied.
        val isPending = contentPayload?.paymentService == PaymentServices.PENDING
        val batchCheckSbpRegistrationStatusDto = this.viewModel.upsaleRepository.checkRegistrationStatus(this.requestId)
        this.viewModel.update(
            DispatchingLambda(
                18,
                this.viewModel,
                batchCheckSbpRegistrationStatusDto
            )
        )
        val pendingWithError = isPending && batchCheckSbpRegistrationStatusDto.status == PaymentStatus.ERROR
        if (pendingWithError && batchCheckSbpRegistrationStatusDto.canRetryOrderPayment) {
            val job = this.viewModel.refreshJob
            // Refreshes only when no refresh job exists or its b() returns false.
            if (job == null || !job.b()) {
                this.viewModel.refreshOffer(false)
            }
        }
        if (batchCheckSbpRegistrationStatusDto.status == PaymentStatus.SUCCESS) {
            this.viewModel.getOrderOptions()
        }
    }
}

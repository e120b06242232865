/*
 * Waits for a payment registration to leave the UNKNOWN status by asking the client again once a
 * second. It returns the first known result, or the last result when the requests run out.
 */
package app.sentry

import app.payment.PaymentRegistrationStatusRequest
import app.payment.PaymentRegistrationStatusResult
import app.payment.PaymentStatus
import app.presentation.MultiServiceAdapter
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

class PaymentStatusPoller(
    private val  client: MultiServiceAdapter
) {

    suspend fun awaitPaymentStatus(
        acquiringId: String
    ): PaymentRegistrationStatusResult {
        var attempt = 0
        var lastResult = client.fetchPaymentRegistrationStatus(PaymentRegistrationStatusRequest(acquiringId))

        // Polls while the status stays unknown, with at most 30 requests in total
        while (true) {
            attempt += 1
            // In the worst case there are 30 requests with 29 one-second pauses between them, so
            // about 29 seconds plus request time pass before an UNKNOWN result is returned.
            if (lastResult.status != PaymentStatus.UNKNOWN || attempt >= 30) {
                return lastResult
            }
            if (attempt > 0) {
                delay(timeoutMillis)
            }
            lastResult = client.fetchPaymentRegistrationStatus(PaymentRegistrationStatusRequest(acquiringId))
        }
    }

    private companion object {
        val timeoutMillis = 1.seconds
    }
}

/*
 * Turns a payment status response into a quick payment result, matching status codes regardless of
 * case, and lists fixed paths that mark a successful payment.
 */
package app.payment.mapper

import app.payment.PaymentOutcome
import app.payment.QuickPaymentResult
import dto.PaymentStatusResponse

/**
 * Mapper class for payment status responses
 */
class PaymentStatusMapper {

    companion object {

        fun toPaymentStatus(response: PaymentStatusResponse): QuickPaymentResult
        {
            // Unlisted codes become UNKNOWN; for example "paid" and "Paid" both reach PAID after
            // uppercasing.
            val status = when (response.payment.statusCode.uppercase())
            {
                "PAID" -> PaymentOutcome.PAID
                "REJECTED" -> PaymentOutcome.REJECTED
                "CANCELLED" -> PaymentOutcome.CANCELED
                "ERROR" -> PaymentOutcome.ERROR
                else -> PaymentOutcome.UNKNOWN
            }
            // A missing order means retry is not allowed.
            return QuickPaymentResult(
                status = status,
                canRetryOrderPayment = response.order?.retryOrderPayment ?: false
            )
        }

        // Paths that mark a successful payment
        val successPaths = listOf(
            "/site_payment_success",
            "/full-payment-success"
        )

    }
}

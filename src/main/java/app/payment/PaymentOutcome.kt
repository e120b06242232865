package app.payment

/**
 * For `QuickPaymentResult`: the outcome of a quick payment, as `mapper/PaymentStatusMapper.kt` reads it
 * from the status response.
 */
enum class PaymentOutcome {
    PAID,
    REJECTED,
    CANCELED,
    ERROR,
    UNKNOWN,
}

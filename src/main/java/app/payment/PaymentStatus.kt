package app.payment

/**
 * For `PaymentRegistrationStatusResult`: a payment registration's status, as the registration status
 * call maps it (`app/presentation/MultiServiceAdapter.kt`) and the checkout's status check reads it.
 */
enum class PaymentStatus {
    SUCCESS,
    ERROR,
    UNKNOWN,
}

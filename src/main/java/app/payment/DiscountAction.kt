package app.payment

/** For `app/sentry/PaymentService.kt`: the check the server runs on an order before it is paid. */
enum class DiscountAction {
    RISK,
}

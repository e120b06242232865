package app.payment

/**
 * For `app.payment4.PaymentCheckoutContentPayload.promocodeError`: why a promo code was refused
 * (`app/auth/flow/PaymentErrorUpdate.kt`: a code already used, or any other refusal).
 */
enum class PromoCodeReason {
    USED_PROMOCODE,
    NOT_FOUND,
}

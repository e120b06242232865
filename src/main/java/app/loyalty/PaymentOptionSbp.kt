package app.loyalty

/**
 * Exposes the redirect URL as title and the payment id as subtitle.
 */
data class PaymentOptionSbp(
    val paymentId: String,
    val redirectUrl: String,
) : OrderLabels {
    override val title: String
        get() = redirectUrl
    override val subtitle: String
        get() = paymentId
}

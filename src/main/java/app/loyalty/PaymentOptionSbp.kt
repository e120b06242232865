/*
 * Holds an SBP payment id and redirect URL, exposed as label title and subtitle.
 */
package app.loyalty

data class PaymentOptionSbp(
    val paymentId: String,
    val redirectUrl: String,
) : OrderLabels {
    override fun getTitle(): String = redirectUrl
    override fun getSubtitle(): String = paymentId
}

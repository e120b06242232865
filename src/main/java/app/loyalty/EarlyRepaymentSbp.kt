/*
 * Holds a payment id and redirect URL, exposed through OrderLabels with the URL as title and the
 * id as subtitle.
 */
package app.loyalty

data class EarlyRepaymentSbp(val paymentId: String, val redirectUrl: String) : OrderLabels {
    override fun getTitle(): String {
        return redirectUrl
    }

    override fun getSubtitle(): String {
        return paymentId
    }
}

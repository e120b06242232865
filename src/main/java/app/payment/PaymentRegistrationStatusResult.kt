/*
 * Result of a payment registration status check: a status, an optional redirect URL and message,
 * and retry and scoring flags. Its hashCode and toString also include a constant null error code
 * alongside the five real properties.
 */
package app.payment

data class PaymentRegistrationStatusResult(
    val status: PaymentStatus,
    val redirectUrl: String?,
    val canRetryOrderPayment: Boolean,
    val message: String?,
    val isScoringPresent: Boolean
) {

    /**
     * Uses the multiply-by-31 scheme in declaration order and maps nulls to 0. The extra
     * error-code step only shifts the value, so equal results still hash equally.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (redirectUrl?.hashCode() ?: 0)
        result = 31 * result + canRetryOrderPayment.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        // The error code is always null and hashes to 0.
        result = 31 * result
        result = 31 * result + isScoringPresent.hashCode()
        return result
    }

    /**
     * Prints errorCode as a literal null between message and isScoringPresent, matching the hash
     * order.
     */
    override fun toString(): String {
        return "PaymentRegistrationStatusResult(status=$status, redirectUrl=$redirectUrl, " +
            "canRetryOrderPayment=$canRetryOrderPayment, message=$message, errorCode=null, " +
            "isScoringPresent=$isScoringPresent)"
    }
}

/*
 * Response holding the created early repayment id and a redirect URL.
 */
package data.model

import kotlinx.serialization.Serializable

@Serializable
data class EarlyRepaymentSbpResponse(val earlyRepaymentId: String, val redirectUrl: String) {
    companion object {}
}

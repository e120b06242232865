/*
 * Request body with a nullable paymentId and a bindingId that defaults to null.
 */
package data.model

import kotlinx.serialization.Serializable

@Serializable
data class EarlyRepaymentSbpRequest(val paymentId: String?, val bindingId: String? = null) {
    companion object {}
}

/*
 * Request that carries only an acquiring id, while its hashCode and toString also fold in fixed
 * flag values.
 */
package app.payment

data class PaymentRegistrationStatusRequest(
    val acquiringId: String
) {

    // The request always reports a successful, non-retry registration.
    override fun hashCode(): Int {
        var result = acquiringId.hashCode()
        result = 31 * result + true.hashCode()
        // The null retry value adds 0, so this step only multiplies, and the hash still varies
        // only with acquiringId, as the generated equals does.
        result = 31 * result
        return result
    }

    override fun toString(): String {
        return "PaymentRegistrationStatusRequest(acquiringId=$acquiringId, isSuccess=true, isRetry=null)"
    }
}

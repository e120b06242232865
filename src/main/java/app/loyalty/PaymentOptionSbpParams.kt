/*
 * Carries the ids and an optional new date for an SBP option payment; toString also prints a
 * constant bindingId=null.
 */
package app.loyalty

import java.time.ZonedDateTime

data class PaymentOptionSbpParams(
    val paymentId: String?,
    val optionId: String,
    val specialId: String?,
    val newPaymentDate: ZonedDateTime?,
) {
    /**
     * Combines paymentId, optionId, newPaymentDate and specialId in that order with factor 31;
     * null fields count as 0.
     */
    override fun hashCode(): Int {
        var result = paymentId?.hashCode() ?: 0
        result = result * 31 + optionId.hashCode()
        result = result * 31 + (newPaymentDate?.hashCode() ?: 0)
        return result * 31 + (specialId?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "PaymentOptionSbpParams(bindingId=null, paymentId=$paymentId, optionId=$optionId, newPaymentDate=$newPaymentDate, specialId=$specialId)"
    }
}

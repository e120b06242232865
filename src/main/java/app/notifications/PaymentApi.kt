/*
 * Adapts BnplApi for SBP payments: creating a payment, creating a payment link, and fetching a
 * payment's status. Each call converts the response DTO into a domain object.
 */
package app.notifications

import api.BnplApi
import app.loyalty.EarlyRepaymentSbp
import app.loyalty.PaymentOptionSbp
import app.loyalty.PaymentOptionSbpParams
import data.model.DetailsDto
import data.model.ItemDto
import data.model.LinkBody
import data.model.PaymentRequest
import data.model.SpecialDto

class PaymentApi(
    private val api: BnplApi,
) {

    suspend fun createPayment(
        paymentMethod: String,
        params: PaymentOptionSbpParams,
    ): PaymentOptionSbp {
        // With no paymentId, items is sent as null rather than an empty list; with one, it is a
        // single-element list.
        val items = params.paymentId?.let { listOf(ItemDto(paymentId = it)) }
        val response = api.createPayment(
            paymentMethod = paymentMethod,
            request = PaymentRequest(
                paymentsIds = null,
                items = items,
                details = DetailsDto(
                    optionId = params.optionId,
                    newPaymentDate = params.newPaymentDate,
                ),
                special = params.specialId?.let { SpecialDto(id = it) },
            ),
        )
        return PaymentOptionSbp(
            paymentId = response.paymentId,
            redirectUrl = response.redirectUrl,
        )
    }

    suspend fun createPaymentLink(
        paymentId: Long,
        paymentMethod: String,
        clientId: String,
    ): EarlyRepaymentSbp {
        val response = api.createLink(
            paymentId = paymentId,
            paymentMethod = paymentMethod,
            body = LinkBody(clientId, null),
        )
        return EarlyRepaymentSbp(
            paymentId = response.paymentId,
            redirectUrl = response.redirectUrl,
        )
    }

    suspend fun fetchPayment(
        paymentId: Long,
        paymentMethod: String,
        clientId: String,
    ): SbpPayment {
        val raw = api.getPayment(
            paymentId,
            paymentMethod,
            clientId,
        ).let { dto ->
            val payment = dto.payment
            // The status is lowercased before lookup, so "PAID" and "paid" resolve to the same
            // PaidStatus. Any other value does not fail: its lowercased key is kept in an
            // OrderCardOptionAlfa.
            val key = payment.status.lowercase()
            val resolved = SbpPayment.byName[key] ?: OrderCardOptionAlfa(statusKey = key)
            SbpPayment(
                id = payment.id,
                statusName = payment.statusName,
                status = resolved,
            )
        }
        return raw
    }
}

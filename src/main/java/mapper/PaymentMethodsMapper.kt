package mapper

import app.payment.BnplPaymentService
import app.payment.FullPaymentPaymentService
import app.payment.PaymentService
import dto.GetPaymentMethodsResponseDto
import dto.MethodDto

/**
 * For the checkout's load (`app.auth.flow.ProfileLoader`, `app.auth.flow.CheckoutRepository`): the
 * payment services an order's payment methods response offers (by instalments, in full), each with the codes of its
 * methods in their order.
 */
object PaymentMethodsMapper {
    fun toPaymentServices(response: GetPaymentMethodsResponseDto): List<PaymentService> = listOfNotNull(
        response.bnpl?.let { BnplPaymentService(it.isChosen, null, it.isRecurrentAllowed, codes(it.paymentMethods)) },
        response.fullPayment?.let {
            FullPaymentPaymentService(it.isChosen, null, it.isPaymentWithoutAuthAllowed == true, codes(it.paymentMethods))
        },
    )

    private fun codes(methods: List<MethodDto>) = ArrayList(methods.sortedBy { it.order }.map { it.code })
}

package app.payment.mapper

import app.payment.NewOrderInfo
import app.payment.OptionDiscount
import app.payment.OptionSplit
import app.payment.Order
import app.payment.OrderType2
import app.payment.Partner
import app.payment.Payment
import dto.OrderResponse

/**
 * Maps an [OrderResponse] to the [NewOrderInfo] domain model.
 *
 * Handles conversion of:
 * - Payments of type "MAIN" → Payment (payments of other types are filtered out)
 * - Options mapping with appropriate domain model conversions
 *   • "split" → OptionSplit with its payment schedule
 *   • "discount" → OptionDiscount
 *   • Other types → filtered out (not supported)
 * - The split option's payment schedule is kept as the response lists it
 *
 * @see OrderResponse for the source response structure
 */
class OrderResponseMapper {

    /**
     * Stateless mapping, so it lives in the companion and is called without an instance.
     */
    companion object {
        /**
         * Type matching ignores case: payment types are uppercased before comparison and group
         * types lowercased. Any payment type other than "MAIN" and any group type other than
         * "split" or "discount" is dropped, so an empty payments or options list is a valid
         * result. The order and partner fields are copied as is.
         */
        fun toOrderDetails(response: OrderResponse): NewOrderInfo {
            // Within each list, the surviving entries keep their response order. Both option kinds
            // keep the original option code string as their code.
            return NewOrderInfo (
                order = Order(
                    id = response.order.id,
                    sourceId = response.order.sourceId,
                    amount = response.order.amount,
                    amountWithoutDiscount = response.order.amountWithoutDiscount,
                    amountFullPayment = response.order.amountFullPayment,
                    isPromocodeAvailable = response.order.isPromocodeAvailable,
                    isSbpPaymentAvailable = response.order.isSbpPaymentAvailable,
                    isSbpPaymentPriority = response.order.isSbpPaymentPriority
                ),
                partner = Partner(
                    id = response.partner.id,
                    partnerName = response.partner.partnerName,
                    partnerLogoUrl = response.partner.partnerLogoUrl,
                    docUrl = response.partner.docUrl
                ),
                payments = response.paymentSchedule.mapNotNull { payment ->
                    when (payment.paymentType.uppercase()) {
                        "MAIN" -> OrderType2.MAIN
                        else -> null
                    }
                        ?.let { type ->
                            Payment(
                                paymentNumber = payment.paymentNumber,
                                paymentType = type,
                                paymentDate = payment.paymentDate,
                                paymentSum = payment.paymentSum,
                                paymentDiscountedAmount = payment.paymentDiscountedAmount
                            )
                        }
                },
                options = response.options.mapNotNull { group ->
                    when (group.code.lowercase()) {
                        "split" -> OptionSplit(
                            id = group.id,
                            name = group.name,
                            code = group.code,
                            price = group.price,
                            target = group.target,
                            periodNumbers = group.periodNumbers,
                            paymentSchedule = ArrayList(group.paymentSchedule)
                        )

                        "discount" -> OptionDiscount(
                            id = group.id,
                            name = group.name,
                            code = group.code,
                            price = group.price
                        )

                        else -> null
                    }
                },
                canPay = response.canPay
            )
        }
    }
}

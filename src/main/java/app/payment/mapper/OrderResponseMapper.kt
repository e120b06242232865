package app.payment.mapper

import app.payment.NewOrderInfo
import app.payment.OptionDiscount
import app.payment.OptionSplit
import app.payment.Order
import app.payment.OrderType2
import app.payment.Partner
import app.payment.Payment
import app.payment.PaymentSchedule
import dto.OrderResponse

/**
 * Maps an [OrderResponse] to the [NewOrderInfo] domain model.
 *
 * Handles conversion of:
 * - Payments of type "MAIN" → Payment (payments of other types are filtered out)
 * - Groups mapping with appropriate domain model conversions
 *   • "split" → OptionSplit with its payment schedule
 *   • "discount" → OptionDiscount
 *   • Other types → filtered out (not supported)
 * - Payment schedule items within groups → PaymentSchedule domain model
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
         * result. The order fields are copied as is, with sourceId becoming orderSn, and
         * partnerLogoUrl becoming partnerIcon.
         */
        fun toOrderDetails(response: OrderResponse): NewOrderInfo {
            // Within each list, the surviving entries keep their response order. For a split
            // group, every schedule item is mapped with no type filter, and its payment type
            // string is kept raw rather than converted to OrderType2. A discount option takes the
            // group price as its amount, and both option kinds keep the original group type string
            // as their code.
            return NewOrderInfo (
                order = Order(
                    orderId = response.orderDto.orderId,
                    orderSn = response.orderDto.sourceId,
                    amount = response.orderDto.amount,
                    amountWithoutDiscount = response.orderDto.amountWithoutDiscount,
                    amountFullPayment = response.orderDto.amountFullPayment,
                    isPromocodeAvailable = response.orderDto.isPromocodeAvailable,
                    isSbpPaymentAvailable = response.orderDto.isSbpPaymentAvailable,
                    isSbpPaymentPriority = response.orderDto.isSbpPaymentPriority
                ),
                partner = Partner(
                    partnerId = response.address.partnerId,
                    partnerName = response.address.partnerName,
                    partnerIcon = response.address.partnerLogoUrl,
                    docUrl = response.address.docUrl
                ),
                payments = response.items.mapNotNull { payment ->
                    when (payment.paymentType.uppercase()) {
                        "MAIN" -> OrderType2.MAIN
                        else -> null
                    }
                        ?.let { type ->
                            Payment(
                                number = payment.paymentNumber,
                                type = type,
                                date = payment.paymentDate,
                                value = payment.paymentSum,
                                finalValue = payment.paymentDiscountedAmount
                            )
                        }
                },
                options = response.groups.mapNotNull { group ->
                    when (group.type.lowercase()) {
                        "split" -> OptionSplit(
                            id = group.id,
                            name = group.name,
                            code = group.type,
                            price = group.price,
                            target = group.target,
                            periodNumbers = group.periodNumbers,
                            schedule = group.items.map { item ->
                                PaymentSchedule(
                                    number = item.paymentNumber,
                                    type = item.paymentType,
                                    date = item.paymentDate,
                                    value = item.paymentSum,
                                    finalValue = item.paymentDiscountedAmount
                                )
                            }
                        )

                        "discount" -> OptionDiscount(
                            id = group.id,
                            name = group.name,
                            code = group.type,
                            amount = group.price
                        )

                        else -> null
                    }
                },
                canPay = response.canPay
            )
        }
    }
}

/*
 * Top-level order response that combines the order, the partner address, the payment schedule, and
 * the options and specials lists with two flags. It uses the default serializer from
 * @Serializable, and since no property has a default, every key is required.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable
data class OrderResponse(
    val order: OrderDto,
    val partner: Address,
    val paymentSchedule: MutableList<OrderItem>,
    val options: MutableList<OptionDto>,
    val specials: MutableList<OrderSpecialDto>,
    val isShowedFlocktory: Boolean,
    val canPay: Boolean
) {
    override fun toString(): String = "PostPaymentScheduleAllResponseDto(order=$order, partner=$partner, paymentSchedule=$paymentSchedule, options=$options, specials=$specials, isShowedFlocktory=$isShowedFlocktory)"
}

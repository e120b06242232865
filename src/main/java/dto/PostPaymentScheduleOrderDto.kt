/*
 * Order flags for a payment schedule request; the two-argument constructor always sets
 * isSaveSchedule to true.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable(with = PostPaymentScheduleOrderDtoSerializer::class)
data class PostPaymentScheduleOrderDto(
    val orderGuid: String,
    val isSaveSchedule: Boolean,
    val isFullPayment: Boolean,
) {
    constructor(orderGuid: String, isFullPayment: Boolean) : this(orderGuid, true, isFullPayment)
}

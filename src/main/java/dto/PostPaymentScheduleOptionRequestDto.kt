package dto

import kotlinx.serialization.Serializable

/**
 * An option chosen for a payment-schedule request (`PostPaymentScheduleRequestDto.OptionDto` on the wire):
 * both keys are required. Written for the name that PostPaymentScheduleRequestDtoSerializer uses; the tree
 * held only its serializer (PostPaymentScheduleOptionDtoSerializer).
 */
@Serializable(with = PostPaymentScheduleOptionDtoSerializer::class)
data class PostPaymentScheduleOptionRequestDto(
    val id: Long,
    val isChosen: Boolean
)

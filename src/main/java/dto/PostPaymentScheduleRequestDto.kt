package dto

import kotlinx.serialization.Serializable

/**
 * options may be null, but with no default its key must be present.
 */
@Serializable
data class PostPaymentScheduleRequestDto(
    val order: PostPaymentScheduleOrderDto,
    val options: List<OptionDto>?
) {
}

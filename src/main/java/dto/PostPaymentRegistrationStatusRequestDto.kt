/*
 * Request body whose isSuccess must appear in input despite its default, and whose isRetry is
 * encoded even when null.
 */
package dto

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class PostPaymentRegistrationStatusRequestDto(
    @Required
    val isSuccess: Boolean = true,
    val paymentSchedule: PaymentScheduleDto,
    @EncodeDefault
    val isRetry: Boolean? = null
)

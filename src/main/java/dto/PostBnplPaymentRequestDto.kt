/*
 * Request body wrapping a single CardInfoDto2 under the key cardInfo.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable
data class PostBnplPaymentRequestDto(
    val cardInfo: CardInfoDto2
)

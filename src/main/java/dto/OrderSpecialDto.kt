package dto

import datetime.PaymentDate
import kotlinx.serialization.Serializable

/**
 * expirationDate defaults to null, so input may leave it out; the other properties must be
 * present.
 */
@Serializable
data class OrderSpecialDto(
    val id: String,
    val url: List<Any?>,
    val name: String,
    val code: String,
    val status: String,
    val expirationDate: PaymentDate? = null
)

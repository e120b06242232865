/*
 * One serializable payment method, with a code, a float order value and a chosen flag.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable
data class MethodDto(
    val code: String,
    val order: Float,
    val isChosen: Boolean,
)

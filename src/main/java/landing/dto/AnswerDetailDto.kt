/*
 * Serializable pair of a question string and its answer string.
 */
package landing.dto

import kotlinx.serialization.Serializable

@Serializable
data class AnswerDetailDto(
    val question: String,
    val answer: String
)

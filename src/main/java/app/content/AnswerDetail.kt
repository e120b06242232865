/*
 * Immutable question and answer text pair; data class equality compares both strings.
 */
package app.content

data class AnswerDetail(
    val question: String,
    val answer: String,
)

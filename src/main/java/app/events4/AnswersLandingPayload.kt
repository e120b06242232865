package app.events4

import app.content.model.Payload

/**
 * Payload: User changed currently opened question on a landing
 */
data class AnswersLandingPayload(
    val expandedIndex: Int?,
) : Payload

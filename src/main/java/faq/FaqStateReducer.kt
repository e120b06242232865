/*
 * Merges a fresh list of client cards into a PaymentCheckoutState by copying its content, upsale
 * content and payload, or returns the event unchanged when it cannot merge.
 */
package faq

import app.payment4.CardContent
import checkout.event.PaymentCheckoutState

/**
 * The cast of data to ArrayList<CardContent> is unchecked because of generic erasure, so a list
 * holding other element types fails only when its elements are read.
 */
@Suppress("UNCHECKED_CAST")
class FaqStateReducer(
    val data: ArrayList<*>,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Kind 0 (fresh FAQ content) is [ShowQuestions]; the other kinds merge new client cards into a
     * checkout state.
     */
    override fun invoke(event: Any?): Any? = when (kind) {
        else -> {
            event as PaymentCheckoutState
            val clientCards = data as ArrayList<CardContent>
            val existingContent = event.content
            val existingUpsale = event.upsaleContent
            // Both content and upsale content must be present; if either is null, the state passes
            // through untouched.
            if (existingContent != null && existingUpsale != null) {
                val knownCardIds = existingContent.clientCards.map { it.id }.toSet()
                // The first card whose id the current content does not yet hold becomes the
                // current card; for example, known ids {1, 2} and a new list [1, 2, 3] pick card
                // 3, while a list with no new ids keeps the upsale's current card.
                val newCard = clientCards.firstOrNull { card ->
                    !knownCardIds.contains(card.id)
                }
                val currentCard = newCard ?: existingUpsale.currentCard
                val updatedUpsale = existingUpsale.copy(
                    clientCards = clientCards,
                    currentCard = currentCard
                )
                val updatedContent = existingContent.copy(clientCards = clientCards)
                val currentPayload = event.contentPayload
                // The payload's payment card follows the chosen current card, and a missing
                // payload stays null.
                val updatedPayload = if (currentPayload != null) {
                    currentPayload.copy(paymentCard = currentCard)
                } else {
                    null
                }
                event.copy(
                    content = updatedContent,
                    contentPayload = updatedPayload,
                    upsaleContent = updatedUpsale
                )
            } else {
                event
            }
        }
    }
}

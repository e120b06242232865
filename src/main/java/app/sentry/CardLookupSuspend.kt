/*
 * Refreshes the card cache kept in the holder's tertiary slot with the client's cards; a different
 * type in that slot makes the cast throw.
 */
package app.sentry

import app.offer.continuation.CardInfoCache
import app.payment.ClientCards
import holders.TaggedHolder

class CardLookupSuspend(
    private val holder: TaggedHolder,
    private val clientCards: ClientCards
) {

    suspend operator fun invoke() {
        (holder.tertiary as CardInfoCache).refreshCards(clientCards.cards)
    }
}

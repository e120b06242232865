/*
 * Fetches the client's cards, keeps them as owner.lastResponse, dispatches the offers mapped from
 * them, and only then saves the cards through the lookup repository.
 */
package app.auth.flow

internal class ListLoader(private val owner: CheckoutViewModel) {
    suspend fun run() {
        val clientId = owner.sessionIdProvider.getClientId().toString()
        val fetchClientCards =
            owner.analytics.fetchClientCards(clientId)
        val cards =
            fetchClientCards.cards
        owner.lastResponse = cards
        val offers = owner.offerRepository.mapOffers(cards, emptyList())
        owner.dispatch(FaqStateReducer(offers, 1))
        owner.clientCardLookupRepository.saveCards(cards)
    }
}

/*
 * A use case that, depending on kind, either fetches banks or fetches the client's cards for an
 * order.
 */
package app.cards

import data.CardsRepositoryImpl
import data.model.GetCardsResponse
import cards.CardsRepository
import kotlinx.coroutines.CoroutineDispatcher
import app.domain.BaseUseCase

class CardTokenLoader(
    @JvmField val cardsRepository: CardsRepository,
    dispatchers: CoroutineDispatcher,
    @JvmField val kind: Int,
) : BaseUseCase<String?, Any?>(dispatchers) {

    override suspend fun execute(parameters: String?): Any? {
        return when (kind) {
            // Blank or null input becomes null, so "  " reaches fetchBanks as null.
            0 -> cardsRepository.fetchBanks(parameters?.takeIf { it.isNotBlank() })
            else -> fetchCardsWithDelay(parameters)
        }
    }

    /**
     * Returns the client's cards offered for paying order [orderId], which execute hands back.
     */
    suspend fun fetchCardsWithDelay(orderId: String?): GetCardsResponse {
        // Needs the concrete CardsRepositoryImpl for its authHolder and api; any other
        // CardsRepository throws ClassCastException here.
        val repository = cardsRepository as CardsRepositoryImpl
        val clientId = repository.authHolder.clientId
        return repository.api.fetchCards(clientId, orderId)
    }
}

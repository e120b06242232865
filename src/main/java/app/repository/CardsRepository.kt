package app.repository

import javax.inject.Inject
import kotlinx.coroutines.channels.Channel

/**
 * For `app/cards/CardsListViewModel.kt`: the saved-cards screen's loads and one-off events. [load]
 * loads the client's cards again into the app's card list ([cards.CardsRepository]) and returns its state;
 * [update] queues events (result screens to open) on [channel], which the screen receives in order.
 */
class CardsRepository @Inject constructor(
    private val cardsRepository: cards.CardsRepository,
) {
    val channel = Channel<Any?>(Channel.UNLIMITED)

    suspend fun load(): Any? {
        cardsRepository.refreshBanks()
        return cardsRepository.sharedFlow.value
    }

    suspend fun update(value: List<Any?>): Any? {
        value.forEach { channel.send(it) }
        return Unit
    }
}

package app.di

import javax.inject.Inject

/**
 * For `app/cards/CardsListViewModel.kt` and the cards list's store handlers (`app.handlers.ActionHandlers`):
 * what the saved-cards screen works with: [cardsRepository], the app's one card list (the add-card screen refreshes
 * it too), and [repository], the screen's own loads and one-off events.
 */
class AddCardDependencies @Inject constructor(
    val cardsRepository: cards.CardsRepository,
    val repository: app.repository.CardsRepository,
)

/*
 * Collects the view model's repository shared flow through an ActionCollector; the cast fails
 * unless it is an SbpRepository.
 */
package app.cards3

import app.notifications.SbpRepository
import app.startup.ActionCollector

private suspend fun loadCards(viewModel: CardsListViewModel) =
    (viewModel.cardsRepository as SbpRepository)
        .getSharedFlow()
        .collect(
            ActionCollector(
                viewModel,
                16
            )
        )

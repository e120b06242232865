/*
 * Suspending callable that casts cardsRepository to CardsDataRepository and calls reload(),
 * throwing ClassCastException otherwise.
 */
package app.shop

import app.cardsdata.CardsDataRepository

class FetchCardsSuspend(private val viewModel: ShopViewModel) {
    suspend operator fun invoke() {
        (viewModel.cardsRepository as CardsDataRepository).reload()
    }
}

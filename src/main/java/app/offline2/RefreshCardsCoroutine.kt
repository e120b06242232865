/*
 * Collects the repository's cards into OfflineCollector mode 2, but only when logged in at invoke
 * time.
 */
package app.offline2

import com.valvotra.bnpl.offline.presentation.view.OfflineFragment

class RefreshCardsCoroutine(private val fragment: OfflineFragment) {
    suspend operator fun invoke() {
        if (!fragment.authHolder.isLoggedIn()) {
            return
        }
        fragment.cardsRepository.cards.collect(OfflineCollector(fragment, 2))
    }
}

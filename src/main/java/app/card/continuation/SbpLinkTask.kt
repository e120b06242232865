package app.card.continuation

import app.coroutines2.CardUrlProvider
import app.notifications.SbpRepository
import cards.CardsRepository
import kotlinx.coroutines.CoroutineDispatcher as BannerOwner

/**
 * Kind 1 of the merged RepositoryTask (moved here, off the build with app/notifications/SbpRepository.kt): asks the
 * SBP repository for the payment link.
 */
class SbpLinkTask(val target: CardsRepository, bannerOwner: BannerOwner) : CardUrlProvider<Unit>(bannerOwner) {

    override suspend fun processSuspend() {
            (target as SbpRepository).fetchPaymentUri()
    }
}

package app.loyalty2

import kotlinx.coroutines.CoroutineScope

/**
 * For [LoyaltyPromoViewModel2]'s start: each banner click of the loyalty landing page
 * ([LoyaltyPromoViewModel2.events], posted by [AlfaBannerBridge]) goes to [LoyaltyCollector], which opens the
 * partner bank's page of the client's loyalty.
 */
class InitialLoadCoroutine(private val viewModel: LoyaltyPromoViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.events.collect(LoyaltyCollector(viewModel, 0))
    }
}

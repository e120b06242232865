/*
 * Fetches the loyalty option promo for one order from the notifications repository, passing the
 * screen's order id and banner-flow flag.
 */
package app.loyalty2

import deeplink.DeeplinkHandler
import app.loyalty.LoyaltyOptionPromo
import notifications.NotificationsRepository

class ClientInfoLoader(
    val clientSource: DeeplinkHandler,
    val screenParams: LoyaltyOptionPromoParams,
) {

    suspend fun load(): LoyaltyOptionPromo {
        val repository = clientSource.primaryDependency as NotificationsRepository
        val isBannerFlow = screenParams.isBannerFlow
        val orderId = screenParams.orderId
        return repository.fetch(orderId, isBannerFlow)
    }
}

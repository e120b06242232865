/*
 * Builds LoyaltyOptionPromoData for the promo screen. It first takes the first resource emitted by
 * the client data holder and fails unless that resource is Ready. It then runs the promo fetch and
 * the config fetch at the same time in the caller's scope, waits for both, and joins the results
 * with the preselected option id from the screen params.
 */
package app.loyalty2

import app.order2.DispatchingHandler
import deeplink.DeeplinkHandler
import app.screen2.ErrorBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import app.loyalty.ClientInfo
import app.loyalty.LoyaltyOrder
import app.state2.Failure
import app.state2.Ready
import app.state2.Resource

class OrderPromoDataLoader(
    val clientSource: DeeplinkHandler,
    val screenParams: LoyaltyOptionPromoParams,
) {
    suspend fun CoroutineScope.load(): LoyaltyOptionPromoData {
        val dataSource = clientSource.dataSource
        val eventSource = dataSource.clientDataHolder.dataFlow as StateFlow<*>

        val clientDataFlow = DispatchingHandler(eventSource, 1)

        val resource = clientDataFlow.first() as Resource<*>

        // Only a Ready value carries client info. For a Failure the message includes its error;
        // for any other state that part of the message reads null.
        if (resource !is Ready<*>) {
            throw ErrorBase(
                "Cannot get data about client. ClientDataHolder=$resource error=${(resource as? Failure<*>)?.error}",
                null,
            )
        }
        val clientInfo = resource.data as ClientInfo

        val promoDeferred = async {
            ClientInfoLoader(clientSource, screenParams).load()
        }

        val configDeferred = async {
            OrderPromoConfigLoader(clientSource).load()
        }

        val promo = promoDeferred.await()

        // A promo without an order throws here, even while the config fetch may still be running.
        val order = promo.order ?: throw IllegalStateException("Order in LoyaltyOptionPromo is missing")
        val loyaltyOrder = LoyaltyOrder(order, promo.options)

        val screenConfig = configDeferred.await()

        return LoyaltyOptionPromoData(clientInfo, loyaltyOrder, screenConfig, screenParams.selectedOptionId)
    }
}

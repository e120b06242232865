/*
 * Prepares post-purchase upsale data for an order. It rereads the order, checks that it carries a
 * qualifying purchase_success option, loads the client's cards and starts a background refresh of
 * the card cache. An order without such an option yields null, and so does any failure other than
 * cancellation, which is also logged.
 */
package app.sentry

import app.device.probe.ActionBarBinding
import app.offer.continuation.CardInfoCache
import app.payment.ClientCards
import app.payment.NewOrderInfo
import app.payment.OptionSplit2
import app.payment.UpsaleInfo
import app.core.CacheStore
import app.ui.accessibility.listOfElements
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.CancellationException

public class UpsaleService(
    private val api: CacheStore,
    private val basketRepository: ActionBarBinding,
    private val clientCardLookupRepository: CardInfoCache,
    private val coroutineScope: CoroutineScope
){

    public suspend fun initUpsale(
        orderGuid: String,
        paymentId: String,
        timeoutSec: String?
    ): UpsaleInfo? {
        try {
            // A timeout that does not parse, such as "abc" or null, is passed on as null; "15"
            // becomes 15.
            val orderInfo = api.fetchItems(
                orderGuid,
                timeoutSec?.toLongOrNull(),
                "purchase_success"
            ) as NewOrderInfo
                if (!hasPurchaseSuccess(orderInfo)) {
                    return null
                }

            val clientCards = basketRepository.loadCards(paymentId) as ClientCards
            if (clientCards.cards.isNotEmpty()) {
                // The refresh is launched on the given scope and not awaited, so the info returns
                // at once and errors inside the refresh are not caught by this try.
                coroutineScope.launch {
                    clientCardLookupRepository.refreshCards(clientCards.cards)
                }
            }
            return UpsaleInfo(clientCards, orderInfo)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            Timber.e(error,"Upsale init failed: orderGuid=%s", orderGuid)
            return null
        }
    }

        companion object {
            private val allowedCardTypes  = listOfElements(
                5,
                9
            )

            private fun hasPurchaseSuccess(newOrderInfo: NewOrderInfo): Boolean =
                newOrderInfo.options.any { option ->
                    if (option !is OptionSplit2) {
                        return@any false
                    }

                    // The target matches in any letter case, so "PURCHASE_SUCCESS" qualifies, and
                    // a null target never does; periodNumbers must also be in allowedCardTypes.
                    option.target?.lowercase(Locale.ROOT) == "purchase_success" &&
                            option.periodNumbers in allowedCardTypes
                }

    }
}

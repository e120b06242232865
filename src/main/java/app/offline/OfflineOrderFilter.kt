/*
 * Polls the scoring repository for pending offline orders on the IO dispatcher, returning each
 * response's request interval alongside it. Results with no order, or whose order is marked
 * cancelled in the local offline cache, are filtered out.
 */
package app.offline

import app.polling.PollingResult
import app.polling.PollingRetryBase
import app.qrweb.QrWebOfflineStore
import app.scoring.CardFormatter
import app.screens.ScreensCache
import com.valvotra.bnpl.offline.data.local.models.QrWebOfflineOrderBaseParams
import kotlin.time.Duration
import kotlinx.coroutines.Dispatchers
import offline.OfflineOrdersScoring

class OfflineOrderFilter(
    val repository: CardFormatter,
    val offlineCache: QrWebOfflineStore,
    apiResultStorage: ScreensCache
) : PollingRetryBase<Unit, OfflineOrdersScoring>(
    apiResultStorage = apiResultStorage,
    dispatcher = Dispatchers.IO
) {

    /** The poll that the QR screen's view model runs (`pollingPendingOrdersUseCase()`). */
    suspend operator fun invoke() = poll(Unit)

    /**
     * The poll parameter is Unit, so every call does the same fetch through loadOrderState.
     */
    override suspend fun serialize(params: Unit): Pair<Duration, OfflineOrdersScoring> {
        return loadOrderState()
    }

    /**
     * For example, an order with an id whose cached entry for that id and status code has isCancel
     * true yields null; an order without an id passes through unchecked.
     */
    override fun transform(result: PollingResult<OfflineOrdersScoring>): PollingResult<OfflineOrdersScoring>? {
        val order = result.result.order
        val params: QrWebOfflineOrderBaseParams?
        return when {
            order == null -> {
                null
            }
            order.orderId != null -> {
                params =
                    offlineCache.load(order.orderId, statusCode = order.statusCode.backendCode)
                if (params?.isCancel == true) null else result
            }
            else -> {
                result
            }
        }
    }

    /**
     * The interval comes first in the pair, ahead of the scoring it was read from.
     */
    suspend fun loadOrderState(): Pair<Duration, OfflineOrdersScoring> {
        val scoring = repository.fetchScoring()
        val interval: Duration = scoring.requestInterval
        return Pair(interval, scoring)
    }
}

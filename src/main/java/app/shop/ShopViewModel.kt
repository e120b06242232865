/*
 * Shop screen view model that keeps its collaborators as public properties so that the suspending
 * callables in this package can act on them. It forwards load, the event flow and submit straight
 * to the BannerScreen repository. The last four constructor arguments go only to the WebViewModel
 * base.
 */
package app.shop

import app.auth.AuthHolder
import app.auth2.ScreenFlowHandler
import banner.BannerScreen
import app.card.continuation.DataSourceTask
import app.card.continuation.RepositoryTask
import app.cards.CardsRepository
import app.notifications3.MainActivityNotificationFilter
import app.orderdetails.OrderInfoCoroutine
import app.qrweb.QrWebOfflineStore
import app.result3.RedesignResultBuilder
import app.ui.util.FlowHandler
import app.webview3.WebViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class ShopViewModel(
    val repository: BannerScreen,
    val authHolder: AuthHolder,
    val tracker: QrWebOfflineStore,
    val cardsRepository: CardsRepository,
    val navigator: RepositoryTask,
    val router: DataSourceTask,
    orderInfoCoroutine: OrderInfoCoroutine,
    screenFlowHandler: ScreenFlowHandler,
    notificationFilter: MainActivityNotificationFilter,
    resultConfigBuilder: RedesignResultBuilder,
) : WebViewModel(orderInfoCoroutine, screenFlowHandler, notificationFilter, resultConfigBuilder), FlowHandler {

    private companion object

    override suspend fun load(): Any? = repository.load()

    /**
     * The cast to Channel<Any?> is unchecked. receiveAsFlow delivers each element to just one
     * collector, so several collectors would split the events between them.
     */
    override fun getFlow2(): Flow<Any?> = (repository.eventChannel as Channel<Any?>).receiveAsFlow()

    override suspend fun submit(list: List<Any?>): Any? = repository.submit(list)
}

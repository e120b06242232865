package app.loyalty2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.notifications3.MainActivityNotificationFilter
import app.orderdetails.OrderInfoCoroutine
import app.result3.RedesignResultBuilder
import app.chat2.RepositoryDelegate
import app.auth2.ScreenFlowHandler
import app.webview3.WebViewModel

class LoyaltyPromoViewModel2(
    val repositoryDelegate: RepositoryDelegate,
    orderInfoGateway: OrderInfoCoroutine,
    mainActivityNotificationsManager: MainActivityNotificationFilter,
    resourceProvider: ScreenFlowHandler,
    resultConfigBuilder: RedesignResultBuilder
) : WebViewModel(orderInfoGateway, mainActivityNotificationsManager, resourceProvider, resultConfigBuilder) {
    // Keeps only the latest emitted value for new collectors.
    val events = MutableSharedFlow<Any>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        // Loading starts as soon as the view model is created, before any screen collects state.
        viewModelScope.launch(block = InitialLoadCoroutine(this))
    }

    companion object
}

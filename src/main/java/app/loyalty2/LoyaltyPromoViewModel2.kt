/*
 * View model for the loyalty promo screen that, on creation, starts InitialLoadCoroutine with
 * itself and exposes events, a shared flow of untyped values sent by the screen's coroutines.
 */
package app.loyalty2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.orderdetails.OrderInfoCoroutine
import app.chat2.ClientInfoDelegate
import app.webview3.WebViewModel
import bus.UserNotificationsBus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import result.ResultConfigBuilder
import usecases.PrepareResultScreenComponentsUseCase

@HiltViewModel
class LoyaltyPromoViewModel2 @Inject constructor(
    val repositoryDelegate: ClientInfoDelegate,
    orderInfoGateway: OrderInfoCoroutine,
    mainActivityNotificationsManager: UserNotificationsBus,
    resourceProvider: PrepareResultScreenComponentsUseCase,
    resultConfigBuilder: ResultConfigBuilder
) : WebViewModel(orderInfoGateway, mainActivityNotificationsManager, resourceProvider, resultConfigBuilder) {
    // Keeps only the latest emitted value for new collectors.
    val events = MutableSharedFlow<Any>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        // The work is launched in viewModelScope, so it is cancelled when the view model is
        // cleared. Emitting to events never suspends, because a full buffer drops its oldest value
        // instead.
        viewModelScope.launch(block = InitialLoadCoroutine(this))
    }

    companion object
}

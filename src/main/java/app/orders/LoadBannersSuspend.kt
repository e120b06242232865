/*
 * Collects the notification repository's refreshEvents flow into a ShowBannerEvent collector,
 * which receives the presenter, the action context and the caller's coroutine scope.
 */
package app.orders

import app.orders.ShowBannerEvent
import app.state2.ActionContext
import app.result.ResultScreenPresenter
import kotlinx.coroutines.CoroutineScope

class LoadBannersSuspend(
    private val holder: ResultScreenPresenter,
    private val listener: ActionContext<*>,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        holder.notificationRepository.refreshEvents.collect(ShowBannerEvent(holder, listener, scope, 15))
    }

}

package app.result

import app.notifications.OrderRepository
import app.ui.util.BaseSuspendAction
import javax.inject.Inject

// For app/orders/MainScreenViewModel.kt (its userSession, the flow handler it delegates to) and the
// orders list's store handlers (deeplink.ActionHandler): the app's orders ([ordersRepository]) and the
// navigation commands the list's screen runs (BaseSuspendAction's channel).
class ResultScreenPresenter @Inject constructor(val ordersRepository: OrderRepository) : BaseSuspendAction(8) {
    // The list's other store steps (app/orders/NavigateToScreen, ShowScreenCoroutine, OpenPromoSuspend ...) navigate
    // through the presenter under these names.
    val paymentsGateway: ResultScreenPresenter get() = this
    val navigator: ResultScreenPresenter get() = this
}

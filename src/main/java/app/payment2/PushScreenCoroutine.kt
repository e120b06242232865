package app.payment2

import app.navigation.NavGraphDirections
import app.selvirex.ScreenType
import kotlinx.coroutines.CoroutineScope

/**
 * For `OrderPaymentViewModel.pushScreen(screen)` (called after a payment or an option is done): asks for
 * the notifications permission (nav_graph_main's notifications dialog) when the push prompt is on for [screen], as
 * the main screen's view model does with the same checker.
 */
class PushScreenCoroutine(
    val viewModel: OrderPaymentViewModel,
    val screen: ScreenType,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.selviRexChecker.isSelviRexEnabled(screen)) {
            viewModel.navigator.execute(NavGraphDirections.actionNotificationsDialog())
        }
    }
}

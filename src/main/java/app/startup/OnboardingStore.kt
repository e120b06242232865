package app.startup

import androidx.navigation.NavController
import app.queue.QueueState

/**
 * For `app.account.AccountViewModel`: where the settings lead. [navigator] runs a command on the
 * running activity (the main graph), [router] on the settings flow's own graph, and [controller] closes the flow.
 */
class OnboardingStore(val navigator: PendingActionQueue, val router: QueueState) {
    val controller = Controller(navigator)

    class Controller(private val navigator: PendingActionQueue) {
        fun finish() = navigator.postAction { (it as NavController).popBackStack() }
    }
}

package app.payment2

import app.state2.Action
import app.state2.Resource
import app.state2.Tagged
import app.ui.state2.ContainerConfig
import kotlinx.coroutines.Job

/**
 * For `OrderPaymentViewModel2` and `EarlyRepaymentForbiddanceViewModelState` (whose fields override these):
 * the early-repayment lock's state: the lock screen's id, its loaded config and content, the dismiss that closes the
 * dialog, the config load and the error screen's job.
 */
interface LockState : Tagged {
    val screenId: String
    val screenConfig: ContainerConfig?
    val content: Resource
    val dismissAction: Unit?
    val screensConfigJob: Job?
    val resultJob: Job?
}

/** Loads the lock screen's config (the view model sends it when its store starts). */
object ScreenLockInit : Action

/** Tracks that the lock screen was shown (`PaymentScreenLocker`). */
object FlowSignal3 : Action

/** Closes the lock dialog. */
object UnlockScreen : Action

package app.handlers

import app.di.PaymentDependencies
import app.payment2.DetailsStateLoader
import app.payment2.EarlyRepaymentForbiddanceViewModelState
import app.payment2.FailureAction
import app.payment2.FlowSignal3
import app.payment2.InitialStateLoader
import app.payment2.PaymentScreenLocker
import app.payment2.ScreenLockInit
import app.payment2.UnlockScreen
import app.state2.ActionBucket
import app.state2.SuspendFunctionHolder

/**
 * For `app/payment2/OrderPaymentViewModel2.kt` (`LockStoreHandler(dependencies, 10)`; kind 10 of the
 * merged `X4/DispatchFunction.kt` registers the same handlers): the early-repayment lock store's handlers. The first
 * load, the lock screen's analytics and a failed load's error screen run the tree's handlers; an unlock closes the
 * dialog.
 */
class LockStoreHandler(deps: PaymentDependencies, val kind: Int) : List<ActionBucket> by listOf(
    ActionBucket(ScreenLockInit::class, SuspendFunctionHolder(InitialStateLoader(deps, null))),
    ActionBucket(FlowSignal3::class, SuspendFunctionHolder(PaymentScreenLocker(deps, null))),
    ActionBucket(FailureAction::class, SuspendFunctionHolder(DetailsStateLoader(deps, null))),
    actionBucket<EarlyRepaymentForbiddanceViewModelState, UnlockScreen>(UnlockScreen::class) {
        (state as EarlyRepaymentForbiddanceViewModelState).copy(dismissAction = Unit)
    },
)

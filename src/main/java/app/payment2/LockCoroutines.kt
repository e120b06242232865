package app.payment2

import app.di.PaymentDependencies
import app.state2.ActionContext
import app.state2.Ready
import app.state2.toFailure
import kotlinx.coroutines.CoroutineScope

/**
 * For `InitialStateLoader` (the lock store's first load): loads the lock screen's config; the loaded
 * config becomes the dialog's content, a failure is kept as the content and handed to the store as [FailureAction].
 */
internal class Feature(private val deps: PaymentDependencies, private val context: ActionContext<*>) {
    suspend fun run() {
        val state = context.state as EarlyRepaymentForbiddanceViewModelState
        deps.screensLoader.loadScreen(state.screenId)
            .onSuccess { config -> context.update { (it as EarlyRepaymentForbiddanceViewModelState).copy(screenConfig = config, content = Ready(config)) } }
            .onFailure { error ->
                context.update { (it as EarlyRepaymentForbiddanceViewModelState).copy(content = toFailure(error)) }
                context.dispatch(FailureAction(error))
            }
    }
}

/** For `DetailsStateLoader` (the lock store's [FailureAction]): the frame of [closeResultCoroutine]. */
internal class DetailsLoadCoroutine(private val deps: PaymentDependencies, private val context: ActionContext<*>) {
    suspend fun run() = closeResultCoroutine(deps, context)
}

/** For `OrderPaymentViewModel2.lock`: tells the lock store that the lock screen is shown (`PaymentScreenLocker`). */
internal class ScreenLockCoroutine(private val viewModel: OrderPaymentViewModel2) {
    operator fun invoke(scope: CoroutineScope) = viewModel.screenLock.dispatchAction(FlowSignal3)
}

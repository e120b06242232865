package app.orders

import app.result.ResultScreenPresenter
import app.state2.ActionContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * For `RefreshOrderSuspendAction` (`new RefreshOrderCoroutine(presenter, context, null)`): the refresh
 * of the orders list it launches, the presenter's [refreshOrders].
 */
class RefreshOrderCoroutine(
    private val presenter: ResultScreenPresenter,
    @Suppress("UNUSED_PARAMETER") context: ActionContext<*>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = presenter.refreshOrders()
}

/**
 * For `RefreshOrderSuspendAction`'s completion handler of the refresh (the first commit's
 * `Action(context, 16)`, in no file): once the refresh ends, none runs (the state's `refreshingJob` is cleared).
 */
class RefreshJobDone(private val context: ActionContext<*>) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) = context.update { (it as OrdersViewModelState).copy(refreshingJob = null) }
}

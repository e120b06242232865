package app.dispatch2

import app.state3.StateViewModel
import timber.log.Timber

/**
 * For `app.offer.ui.StoreViewModel`: a failure handler. Kind 8 undoes an optimistic state update: it
 * applies [rollback] to [viewModel]'s state.
 */
class DispatchingFunction(
    private val kind: Int,
    private val viewModel: StateViewModel<*>,
    private val rollback: Function1<Any?, Any?>,
) : (Throwable) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(error: Throwable) {
        Timber.e(error)
        (viewModel as StateViewModel<Any>).update { rollback(this)!! }
    }
}

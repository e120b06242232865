/*
 * Hilt view model that holds a screen-lock store and forwards flow handling to the order
 * repository. The store is created with its initial state and is sent ScreenLockInit at once.
 * lockAction and unlockAction map the store's states to lock content and to non-null dismiss
 * actions. lock() starts a screen-lock coroutine and, on request, also dispatches UnlockScreen.
 */
package app.payment2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.orderdetails.OrderInfoCoroutine as ApiClient
import app.di.PaymentDependencies
import app.handlers.LockStoreHandler
import app.refresh.ScreenLockHandler
import app.state2.Resource
import app.state2.Store
import app.ui.util.FlowHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class OrderPaymentViewModel2 @Inject constructor(
    dependencies: PaymentDependencies,
) : ViewModel(),
    FlowHandler,
    ScreenLockHandler {
    val orderRepository = dependencies.apiClient as ApiClient
    val screenLock = Store.create(
        EarlyRepaymentForbiddanceViewModelState("order_payment_screen_lock", null, Resource.None, null, null, null),
        viewModelScope,
        LockStoreHandler(dependencies, 10),
    ).apply { dispatchAction(ScreenLockInit) }

    /**
     * Each state is cast to LockState, so a state of any other type throws inside the flow.
     */
    val lockAction = screenLock.map { (it as LockState).content }
    val unlockAction = screenLock.map { (it as LockState).dismissAction }.filterNotNull()

    /**
     * receiveAsFlow hands each channel element to only one collector.
     */
    override fun getFlow2() = (orderRepository.queueConsumer as Channel<*>).receiveAsFlow()

    override suspend fun process() = orderRepository.process()

    override suspend fun reduce(list: List<*>) = orderRepository.reduce(list)

    override fun lock(release: Boolean) {
        // The coroutine is launched but not awaited, so when release is true UnlockScreen can be
        // dispatched before the coroutine has run.
        viewModelScope.launch { ScreenLockCoroutine(this@OrderPaymentViewModel2)(this) }
        if (release) {
            unlock()
        }
    }

    /** For the dialog's `load()`: asks the lock store for the lock screen again (a running load is kept). */
    fun load() = screenLock.dispatchAction(ScreenLockInit)

    override fun unlock() {
        screenLock.dispatchAction(UnlockScreen)
    }
}

package app.payment2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.bindings.StoreBinding
import app.di.PaymentDependencies
import app.handlers.LockStoreHandler
import app.refresh.ScreenLockHandler
import app.state2.LoadState
import app.state2.Store
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class OrderPaymentViewModel2(
    dependencies: PaymentDependencies,
) : ViewModel(),
    FlowHandler,
    ScreenLockHandler {
    /**
     * Casts without checking; a dependencies.apiClient that is not an ApiClient throws when the
     * view model is built.
     */
    val orderRepository = dependencies.apiClient as ApiClient
    /**
     * The lock store dispatches ScreenLockInit as soon as it is created, inside viewModelScope, so
     * it stops with the view model.
     */
    val screenLock = Store.create(
        LockState("order_payment_screen_lock", null, LoadState.Idle, null, null, null),
        viewModelScope,
        LockStoreHandler(dependencies, 10),
    ).apply { dispatch(ScreenLockInit) }

    val lockAction = StoreBinding(screenLock, 16)
    val unlockAction = StoreBinding(screenLock, 17)

    override val flow2
        get() = (orderRepository.channel as Channel<*>).receiveAsFlow()

    override suspend fun process() = orderRepository.process()

    override suspend fun reduce(list: List<*>) = orderRepository.reduce(list)

    /**
     * The lock coroutine is launched and not awaited, so with release set the unlock dispatch can
     * happen before it runs.
     */
    override fun lock(release: Boolean) {
        viewModelScope.launch { ScreenLockCoroutine(this@OrderPaymentViewModel2)(this) }
        if (release) {
            unlock()
        }
    }

    override fun unlock() {
        screenLock.dispatch(UnlockScreen)
    }
}

/*
 * Holds a DescriptorBase backed by an UnreadCountLoader over this repository, run in the app
 * scope's context plus the dispatcher, and launches a StatusObserver on construction.
 */
package app.notifications

import api.BnplApi
import app.auth.AuthHolder
import cache.DescriptorBase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import scope.ContextHolder

class PaymentRepository(
    val authHolder: AuthHolder,
    val dispatcher: CoroutineDispatcher,
    appScope: CoroutineScope,
    val api: BnplApi,
) {

    val stateFlow: DescriptorBase =
        DescriptorBase(
            block = UnreadCountLoader(repository = this),
            scope = ContextHolder(parent = appScope.coroutineContext + dispatcher),
        )

    init {
        // Property initializers and init blocks run in declaration order, so stateFlow already
        // exists when this coroutine starts.
        appScope.launch(block = StatusObserver(repository = this))
    }
}

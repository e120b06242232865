/*
 * Each call builds a new CoroutineScope with its own SupervisorJob and the owner's
 * exceptionHandler. caseIndex picks the dispatcher: 0 is Main, 1 is IO limited to one task at a
 * time, 2 is full IO, and any other value is Default.
 */
package app.provider2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class ProviderFunction(
    val owner: CoroutineScopeProvider,
    val caseIndex: Int
) : () -> CoroutineScope {
    /**
     * The SupervisorJob is created on every call, so scopes from separate calls can be cancelled
     * independently.
     */
    override fun invoke(): CoroutineScope = when (caseIndex) {
        0 -> CoroutineScope(Dispatchers.Main + SupervisorJob() + owner.exceptionHandler.value)
        // Single-threaded view of the IO dispatcher
        1 -> CoroutineScope(Dispatchers.IO.limitedParallelism(1) + SupervisorJob() + owner.exceptionHandler.value)
        2 -> CoroutineScope(Dispatchers.IO + SupervisorJob() + owner.exceptionHandler.value)
        else -> CoroutineScope(Dispatchers.Default + SupervisorJob() + owner.exceptionHandler.value)
    }
}

/*
 * Chooses how a coroutine body starts when a StartMode is invoked with the body, its receiver and
 * a completion. DEFAULT creates the coroutine, intercepts it and resumes it cancellably through
 * its dispatcher. ATOMIC starts it with startCoroutine. UNDISPATCHED runs it at once on the
 * calling thread. LAZY does nothing, leaving the start to a later call.
 */
package coroutines

import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.internal.updateThreadContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.DispatchException

public enum class StartMode {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED;

    public val isLazy: Boolean get() = this == LAZY

    public operator fun <R, T> invoke(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
    ) {
        when (this@StartMode) {
            DEFAULT -> try {
                block.createCoroutineUnintercepted(receiver, completion).intercepted()
                    .resumeCancellableWith(Result.success(Unit))
            } catch (e: Throwable) {
                // A DispatchException is unwrapped to its cause, and that cause both fails the
                // completion and is rethrown to the caller.
                val cause = if (e is DispatchException) e.cause else e
                completion.resumeWith(Result.failure(cause))
                throw cause
            }

            ATOMIC -> block.startCoroutine(receiver, completion)

            // Runs the block right away in the caller's thread with the completion's context installed.
            UNDISPATCHED -> {
                val value = try {
                    val context = completion.context
                    val oldValue = updateThreadContext(context, null)
                    try {
                        // A body that finishes without suspending returns its value directly here.
                        // The thread context is restored whether the body returns, suspends or
                        // throws.
                        block.startCoroutineUninterceptedOrReturn(receiver, completion)
                    } finally {
                        restoreThreadContext(context, oldValue)
                    }
                } catch (e: Throwable) {
                    // Unlike DEFAULT, a failure here is only delivered to the completion and is
                    // not rethrown.
                    completion.resumeWith(Result.failure(if (e is DispatchException) e.cause else e))
                    return
                }
                // COROUTINE_SUSPENDED means the body will resume the completion itself later, so
                // only an immediate result is delivered here.
                if (value !== COROUTINE_SUSPENDED) {
                    @Suppress("UNCHECKED_CAST")
                    completion.resumeWith(Result.success(value as T))
                }
            }

            LAZY -> Unit
        }
    }
}

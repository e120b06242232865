/*
 * Runs as a coroutine body that moves a pager to an index held in a state object: it first enters
 * a scroll with MutatePriority.PreventUserInput, then jumps with scrollToPage. The step field
 * drives a resumable state machine, and indexState and currentIndex carry the pager and index
 * across the first suspension. A null pending value ends the coroutine with no scrolling.
 */
package app.compose.lambdas

import androidx.compose.foundation.MutatePriority
import I0.w0_2
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.Function2
import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.throwOnFailure

class LayoutStateSuspendLambda(
    val pendingState: State,
    val layoutState: androidx.compose.foundation.pager.PagerState,
    completion: Continuation?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var indexState: androidx.compose.foundation.pager.PagerState? = null
    var currentIndex: Int = 0
    var step: Int = 0

    /**
     * Each start gets a fresh instance with step 0, so invoke always begins by reading the pending
     * value.
     */
    override fun create(p1: Any?, completion: Continuation): Continuation {
        return LayoutStateSuspendLambda(pendingState, layoutState, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation) as LayoutStateSuspendLambda).invokeSuspend(
            Unit
        )
    }

    override fun invokeSuspend(p1: Any?): Any? {
        val coroutineSuspended: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
        val index: Int
        val state: androidx.compose.foundation.pager.PagerState
        when (step) {
            0 -> {
                p1.throwOnFailure()
                val it = pendingState.value as Int?
                    ?: return Unit
                index = it
                state = layoutState
                indexState = state
                currentIndex = index
                step = 1
                // step is set to 1 before the scroll, so a suspended call resumes in the branch
                // that restores the saved pager and index.
                if ((state.scroll(
                        MutatePriority.PreventUserInput,
                        w0_2(2, null),
                        this
                    )) === coroutineSuspended
                ) {
                    return coroutineSuspended
                }
            }

            1 -> {
                index = currentIndex
                state = indexState!!
                p1.throwOnFailure()
            }

            2 -> {
                p1.throwOnFailure()
                return Unit
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // Scroll to the pending page once user input has been blocked
        indexState = null
        step = 2
        if ((state.scrollToPage(index, this)) === coroutineSuspended) {
            return coroutineSuspended
        }
        return Unit
    }
}

// SuspendLambda and throwOnFailure are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package zaltafen.webview.effects

import androidx.compose.runtime.MutableState
import content.ContentIdle
import content.ContentReady
import control.Controller
import control.Launcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body with a single step: it launches the launcher when state is ContentReady, does
 * nothing when state equals ContentIdle, and throws for any other state.
 */
class WebViewEffectCoroutine(
    val state: app.options.ContentState,
    val launcher: Launcher,
    val controller: Controller,
    val visibleState: MutableState<Boolean>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Copies the captured fields into a new instance tied to completion, and the scope value is
     * ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return WebViewEffectCoroutine(state, launcher, controller, visibleState, completion as Continuation<Any?>)
    }

    /**
     * Runs the body at once on a fresh copy and returns Unit, so this call never suspends.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        val b = create(p1, p2) as WebViewEffectCoroutine
        b.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows the exception if the resumed result holds a failure.
        result.throwOnFailure()
        val s = state
        if (s is ContentReady) {
            Launcher.launch(launcher)
        } else if (s != ContentIdle) {
            throw NoWhenBranchMatchedException()
        }
        return Unit
    }
}

/*
 * Keeps a suspended call's saved state (owner, shared reference, resume label, last result) and,
 * when resumed, stores the result and re-enters p_2.g with itself.
 */
package app.coroutines

import androidx.lifecycle.q
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import q5.p_2
import kotlin.coroutines.Continuation

class SuspendContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField
    var owner: q? = null

    @JvmField
    var ref: Ref.ObjectRef<Any?>? = null

    @JvmField
    var label = 0

    @JvmField
    var result: Any? = null

    public override fun invokeSuspend(result: Any?) = let {
        it.result = result
        // Sign bit marks the continuation as resumed before re-entering the suspend function
        it.label = it.label or Int.MIN_VALUE
        // Whatever p_2.g returns becomes the return value of invokeSuspend.
        p_2.g(null, it)
    }
}

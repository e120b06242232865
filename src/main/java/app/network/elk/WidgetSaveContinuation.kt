// Suspend function state classes extend the standard library's internal ContinuationImpl.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.elk

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Keeps the state of a suspended fetchRootElk call on owner across suspensions. requestKey, the
 * shared status and response refs and the saved slots hold values the call needs after it resumes,
 * and label marks the resume point.
 */
class WidgetSaveContinuation(
    val owner: ElkRemoteSource,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var firstArgument: Any? = null
    var secondArgument: Any? = null
    var requestKey: String? = null
    var statusCode: Ref.IntRef? = null
    var responseRef: Ref.ObjectRef<*>? = null
    var savedValue: Any? = null
    var savedCall: Any? = null
    var savedCallback: Any? = null
    var savedFlag: Int = 0
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit is ORed in, so label 1 becomes 0x80000001, before fetchRootElk is
        // re-entered with this object.
        label = label or Int.MIN_VALUE
        return owner.fetchRootElk(null, this)
    }
}

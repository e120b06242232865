package dordaro

import app.state2.ActionContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import storage.FileStorage

/**
 * For `LoadStateEffect` (`new DeviceIdUtils(deps, context, null)`, the body of the job it launches): loads
 * the dialog's screen config ([LoadScreenConfig]) over the action's context.
 */
class DeviceIdUtils(
    private val deps: FileStorage,
    private val holder: ActionContext<*>,
    completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { LoadScreenConfig(deps, holder)() }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}

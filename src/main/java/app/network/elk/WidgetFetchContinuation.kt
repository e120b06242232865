// Suspend function state classes extend the standard library's internal ContinuationImpl.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.elk

import cache.WidgetCacheKey
import zaltafen.sdk.elk.data.models.requests.WidgetRequest
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Holds the state of a suspended fetchElkData call on owner between resumptions. The fields keep
 * the arguments, cache key, request, service, the shared status and response refs, and values
 * saved across a suspension, while label records where to continue.
 */
class WidgetFetchContinuation(
    val owner: ElkRemoteSource,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var firstArgument: Any? = null
    var secondArgument: Any? = null
    var cacheKey: WidgetCacheKey? = null
    var request: WidgetRequest? = null
    var apiService: app.config6.ApiService? = null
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
        // Sets the sign bit of label, so 2 becomes 0x80000002, before fetchElkData is re-entered
        // with this object as its continuation.
        label = label or Int.MIN_VALUE
        return owner.fetchElkData(null, null, null, this)
    }
}

/*
 * Base type for coroutine dispatchers that sit in a coroutine context under the
 * ContinuationInterceptor key. Subclasses supply dispatch. dispatchYield goes through
 * safeDispatch, and limitedParallelism checks the requested count before wrapping this dispatcher
 * in a LimitedDispatcher. get and minusKey are final, so lookup and removal by the interceptor
 * key, or by a derived key whose base is that key, always treat this element the same way.
 */
package coroutines

import kotlinx.coroutines.internal.LimitedDispatcher
import kotlinx.coroutines.internal.checkParallelism
import kotlinx.coroutines.internal.safeDispatch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Unconfined
import kotlin.coroutines.AbstractCoroutineContextKey

public abstract class BaseDispatcher : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    public companion object {
        /**
         * This is a derived key: a lookup with it finds the interceptor only when that interceptor
         * is a BaseDispatcher, because the cast yields null otherwise.
         */
        @JvmField
        public val Key: AbstractCoroutineContextKey<ContinuationInterceptor, BaseDispatcher> = AbstractCoroutineContextKey(ContinuationInterceptor) { it as? BaseDispatcher }
    }

    /**
     * Every dispatcher except Unconfined asks to be dispatched.
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = this !is Unconfined

    public open fun dispatchYield(context: CoroutineContext, block: Runnable): Unit = safeDispatch(this, context, block)

    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    public open fun limitedParallelism(parallelism: Int): BaseDispatcher {
        parallelism.checkParallelism()
        return LimitedDispatcher(this, parallelism)
    }

    // Resolves both the interceptor key and any dispatcher key derived from it.
    final override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        // A derived key matches only when it or its base is this element's key and safeCast
        // accepts this instance. Otherwise the lookup falls through to null.
        if (key is AbstractCoroutineContextKey<*, *>) {
            if (this.key === key || key.baseKey === this.key) {
                @Suppress("UNCHECKED_CAST")
                val element = key.safeCast(this) as E?
                if (element != null) {
                    return element
                }
            }
        } else if (ContinuationInterceptor.Key === key) {
            @Suppress("UNCHECKED_CAST")
            return this as E
        }
        return null
    }

    /**
     * This mirrors get: the context becomes empty only for keys that get would resolve to this
     * element, and stays unchanged for any other key.
     */
    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (key is AbstractCoroutineContextKey<*, *>) {
            if (this.key !== key && key.baseKey !== this.key) {
                return this
            }
            if (key.safeCast(this) == null) {
                return this
            }
        } else if (ContinuationInterceptor.Key !== key) {
            return this
        }
        return EmptyCoroutineContext
    }

    /**
     * The text is the class simple name, an at sign, and hexAddress.
     */
    public override fun toString(): String =
        javaClass
            .simpleName
            .plus("@")
            .plus(hexAddress)
}

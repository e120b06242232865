/*
 * A context element that carries a coroutine name under its companion key, so a context holds at
 * most one such element; toString shows it as CoroutineName(name).
 */
package coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

public data class NamedCoroutineContext(public val name: String) : AbstractCoroutineContextElement(NamedCoroutineContext) {

    public companion object KEY : CoroutineContext.Key<NamedCoroutineContext>

    public override fun toString(): String =
        "CoroutineName($name)"
}

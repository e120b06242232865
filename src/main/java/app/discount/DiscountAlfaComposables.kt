/*
 * One function class holds many two-argument bodies, and the id given at construction picks which
 * one invoke runs. More than half take a Composer and a changed bitmask and emit composable
 * content such as blocks, preview containers, an image, a surface or text. Other bodies are fold
 * steps over coroutine context elements: counting, finding or activating thread context elements,
 * joining their text, and adding an element with the continuation interceptor kept last. The rest
 * compare values, except two that only check their argument types: a plain equality, a MainState
 * equality that ignores one field, and an ordering of OptionSpecialAlfa options.
 */
package app.discount

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.cards.CardBlock
import app.cards.cardBlockPreview
import app.details.detailsPreview
import app.limits.LimitBlock
import app.limits.limitBlockPreview
import app.main.MainState
import app.offer.OfferBlock
import app.offer.offerBlockPreview
import app.ui.LoadingIndicator
import app.ui.PreviewContainer
import app.ui.surfaceContent
import com.google.crypto.tink.shaded.protobuf.t0_2
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.res.stringResource

/** Two-argument lambda bodies shared in one class; [id] selects the body. */
class SharedLambdas(private val id: Int) : (Any?, Any?) -> Any? {

    /**
     * The marker argument is not used, so this builds the same object as the primary constructor
     * with the given id.
     */
    constructor(marker: Int, id: Int) : this(id)

    /**
     * Each branch casts its two arguments to the types it expects, so an instance called with
     * other types throws ClassCastException. Ids with no branch of their own fall through to the
     * option comparison at the end.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (id) {
            0 -> {
                val composer = first as Composer
                val changed = second as Int
                // When the low two bits of changed equal 2, the first argument is false and bit 0
                // goes in as flags, so the composer may skip. For example, changed 2 gives false
                // and 0, and changed 1 gives true and 1. On a skip, skipToGroupEnd keeps the
                // composer's group position in step, and each later branch gated on shouldExecute
                // uses this same test.
                if (composer.shouldExecute(parentChanged = (changed and 3) != 2, flags = changed and 1)) {
                    PreviewContainer(null, discountAlfaPreview, composer, 48, 1)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(parentChanged = (changed and 3) != 2, flags = changed and 1)) {
                    OfferBlock(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(parentChanged = (changed and 3) != 2, flags = changed and 1)) {
                    PreviewContainer(null, offerBlockPreview, composer, 48, 1)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                // This fold step ignores the element and returns the Boolean accumulator
                // unchanged; the cast of second only checks its type.
                val result = first as Boolean
                second as CoroutineContext.Element
                return result
            }
            // Adds the element through the context's own plus, and branch 5 does exactly the same.
            4 -> return (first as CoroutineContext).plus(second as CoroutineContext.Element)
            5 -> return (first as CoroutineContext).plus(second as CoroutineContext.Element)
            6 -> {
                // Only checks both argument types and returns Unit; branch 15 has the same body
                // and is the listener that branch 14 remembers.
                first as Zp.d_2
                second as Zp.e_2
                return Unit
            }
            // Uses structural equality through equals, and two nulls compare equal.
            7 -> return first == second
            8 -> {
                val count = first as Int
                second as CoroutineContext.Element
                // Counts every element, so folding a three-element context from 0 returns 3.
                return count + 1
            }
            9 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(parentChanged = (changed and 3) != 2, flags = changed and 1)) {
                    CardBlock(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(parentChanged = (changed and 3) != 2, flags = changed and 1)) {
                    PreviewContainer(null, cardBlockPreview, composer, 48, 1)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                // Counts thread context elements in a context
                val element = second as CoroutineContext.Element
                // Elements that are not thread context elements leave the accumulator as it is.
                // For a thread element, an accumulator of 0 is replaced by the element itself, and
                // a non-Int accumulator counts as 1. Tracing from 0, the first thread element
                // gives the element, the second gives 1 + 1 = 2 and the third gives 3.
                var result = first
                if (element is ThreadContextElement<*>) {
                    val count = first as? Int
                    val value = count ?: 1
                    result = if (value == 0) element else value + 1
                }
                return result
            }
            12 -> {
                // Once a thread element is held, it is returned for every later element. The
                // result is therefore the earliest ThreadContextElement in fold order, or null if
                // there is none.
                val found = first as ThreadContextElement<*>?
                val element = second as CoroutineContext.Element
                if (found != null) {
                    return found
                }
                return if (element is ThreadContextElement<*>) element else null
            }
            13 -> {
                val state = first as ThreadState
                val element = second as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // Records the value that updateThreadContext returned for state.context, and
                    // the element, at slot i before advancing i, so slot k holds the k-th thread
                    // element met in the fold. values and elements need a slot for each thread
                    // element in the context, or the store throws ArrayIndexOutOfBoundsException.
                    val value = element.updateThreadContext(state.context)
                    val index = state.i
                    state.values[index] = value
                    state.i = 1 + index
                    state.elements[index] = element
                }
                return state
            }
            14 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(parentChanged = (changed and 3) != 2, flags = changed and 1)) {
                    val imageOption = X7.a_2.J()
                    val image = Xq.d_2.f(2131231337, Jp.i_2(0.0f, imageOption, 1))
                    val contentScale = Ep.k.e
                    val request = To.a_2(image, null, null, null, contentScale, null, null, null, null, 2014)
                    val style = yp.c_2.a
                    // The listener is created on first composition, when rememberedValue is
                    // Composer.Empty, and stored so that later recompositions pass the same
                    // instance to request.b.
                    var listener = composer.rememberedValue()
                    if (listener === Composer.Empty) {
                        listener = SharedLambdas(15)
                        composer.updateRememberedValue(listener)
                    }
                    @Suppress("UNCHECKED_CAST")
                    request.b(Modifier, style, listener as (Any?, Any?) -> Any?, composer, 438)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                first as Zp.d_2
                second as Zp.e_2
                return Unit
            }
            16 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(parentChanged = (changed and 3) != 2, flags = changed and 1)) {
                    // Resources come from the Context that LocalContext provides at this point in
                    // the composition.
                    val resources = (composer.consume(LocalContext) as Context).resources
                    J1.d_2.d(Xq.d_2.Z(resources, Kp.a_2(0, 0, 0, 0)), null, null, null, composer, 0, 7)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(parentChanged = (changed and 3) != 2, flags = changed and 1)) {
                    // Fills the available space and draws surfaceContent inside the Surface.
                    Surface(
                        Modifier.fillMaxSize(), null, 0L, 0L, 0.0f, 0.0f, surfaceContent,
                        composer, 12582912, 126
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val composer = first as Composer
                second as Int
                // Branches 18 and 19 ignore the changed value and call t0_2.k with
                // updateChangedFlags(1), with no skip check.
                t0_2.k(composer, updateChangedFlags(1))
                return Unit
            }
            19 -> {
                val composer = first as Composer
                second as Int
                t0_2.k(composer, updateChangedFlags(1))
                return Unit
            }
            20 -> {
                val old = first as MainState
                val new = second as MainState
                // Copying new with old's ignoredInComparison keeps that field out of the result.
                // Two states that differ only there compare equal, and any other differing field
                // gives false.
                return old == new.copy(ignoredInComparison = old.ignoredInComparison)
            }
            21 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(parentChanged = (changed and 3) != 2, flags = changed and 1)) {
                    vq.d_2.b(
                        null, stringResource(composer, 2132017473), false, 0L, null, null, 0L, 0L, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 2097149
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(parentChanged = (changed and 3) != 2, flags = changed and 1)) {
                    LoadingIndicator(null, 0L, composer, 0, 3)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(parentChanged = (changed and 3) != 2, flags = changed and 1)) {
                    PreviewContainer(null, detailsPreview, composer, 48, 1)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            24 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(parentChanged = (changed and 3) != 2, flags = changed and 1)) {
                    LimitBlock(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(parentChanged = (changed and 3) != 2, flags = changed and 1)) {
                    PreviewContainer(null, limitBlockPreview, composer, 48, 1)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                val acc = first as String
                val element = second as CoroutineContext.Element
                // Joins element strings with a comma and a space, and an empty accumulator takes
                // the first element alone. Folding A and then B from an empty string gives A, then
                // A, B.
                return if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            27 -> {
                // Adds an element to a context, keeping the continuation interceptor last
                val acc = first as CoroutineContext
                val element = second as CoroutineContext.Element
                // Removing the element's own key first means adding replaces any element with the
                // same key. If nothing else remains, the element alone is the result.
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) {
                    return element
                }
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) {
                    return CombinedContext(removed, element)
                }
                val left = removed.minusKey(ContinuationInterceptor)
                return if (left === EmptyCoroutineContext) {
                    CombinedContext(element, interceptor)
                } else {
                    CombinedContext(CombinedContext(left, element), interceptor)
                }
            }
            28 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(parentChanged = (changed and 3) != 2, flags = changed and 1)) {
                    o2.b_2.a(null, 0.0f, 0.0f, 0.0f, 0.0f, null, 0L, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val option = first as OptionSpecialAlfa
                val other = second as OptionSpecialAlfa
                // Options with different statuses are ordered by status.priority, and options with
                // the same status by sortOrder. For priorities 1 and 2 the result is negative, so
                // an ascending sort puts the first option before the second.
                return if (option.status == other.status) {
                    option.sortOrder.compareTo(other.sortOrder)
                } else {
                    option.status.priority.compareTo(other.status.priority)
                }
            }
        }
    }
}

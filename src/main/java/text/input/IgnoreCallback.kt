/*
 * Provides shared no-op callbacks. Each instance casts its argument to the type chosen by id and
 * reads a property, then discards the result, so an argument of the wrong type throws
 * ClassCastException. Ids 0 and 1 expect Matrix, ids 2 and 4 expect List, and id 3 and all other
 * ids expect RedirectType.
 */
package text.input

import androidx.compose.ui.graphics.Matrix

class IgnoreCallback(val id: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (id) {
            0 -> { it as Matrix; it.values }
            1 -> { it as Matrix; it.values }
            2 -> { it as List<*>; Unit }
            3 -> { it as RedirectType; it.value }
            4 -> { it as List<*>; Unit }
            else -> { it as RedirectType; it.value }
        }
    }

    companion object {
        val ignoreFloatsFirst = IgnoreCallback(0)
        val ignoreFloatsSecond = IgnoreCallback(1)
        val ignoreListFirst = IgnoreCallback(2)
        val ignoreIntFirst = IgnoreCallback(3)
        val ignoreListSecond = IgnoreCallback(4)
        val ignoreIntSecond = IgnoreCallback(5)
    }
}

/*
 * Predicate that returns true only for string keys absent from values.keys(), for any kind.
 */
package ui.orderdetails

import navigation.KeyedValues

class KeyFilter(val values: KeyedValues, val kind: Int) : Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean {
        // A non-String argument throws ClassCastException.
        val key = p1 as String
        return when (kind) {
            0 -> {
                !values.keys().contains(key)
            }
            else -> {
                !values.keys().contains(key)
            }
        }
    }
}

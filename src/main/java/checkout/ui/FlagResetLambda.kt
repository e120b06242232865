/*
 * For kind 0, filters the CartItems held in flag and returns a new list; for any other kind, it
 * sets flag to false and returns Unit.
 */
package checkout.ui

import cart.CartItem
import state.MutableValue

class FlagResetLambda(
    val flag: MutableValue<Any?>,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Keeps only the entries whose type is "composable"
                val list = ArrayList<Any?>()
                for (entry in flag.value as List<*>) {
                    if ((entry as CartItem).descriptor.typeName == "composable") {
                        list.add(entry)
                    }
                }
                return list
            }
            // Kinds 1, 2 and any other kind all perform the same reset.
            1 -> {
                flag.value = false
            }
            2 -> {
                flag.value = false
            }
            else -> {
                flag.value = false
            }
        }
        return Unit
    }
}

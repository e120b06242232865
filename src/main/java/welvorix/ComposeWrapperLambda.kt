/*
 * Works like ComposeDispatchLambda, but its modifier is typed Modifier.Companion, so every target
 * is called with the empty modifier and no chain. Kind chooses among three targets, each given
 * flags derived from the saved changedFlags.
 */
package welvorix

import kotlin.jvm.internal.Lambda
import layout.LayoutPlaceholder
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
class ComposeWrapperLambda(
    val modifier: Modifier.Companion,
    val changedFlags: Int,
    val kind: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Setting bit 0 of the saved flags marks the call as forced before updateChangedFlags maps
                // them for the restart.
                val flags = updateChangedFlags(changedFlags or 1)
                Xq.d_2.r(modifier, composer, flags)
            }

            1 -> {
                // Kind 1 uses the same flag handling as kind 0.
                val flags = updateChangedFlags(changedFlags or 1)
                X1.d_2.P(modifier, composer, flags)
            }

            else -> {
                // Any kind other than 0 and 1 renders LayoutPlaceholder.Placeholder.
                val flags = updateChangedFlags(changedFlags or 1)
                LayoutPlaceholder.Placeholder(modifier, composer, flags)
            }
        }
    }
}

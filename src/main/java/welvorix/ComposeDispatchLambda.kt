/*
 * Stores a Modifier so it can be rendered later as a (Composer, Int) -> Unit lambda that calls one
 * of nine composables chosen by kind. Each branch passes the saved modifier and
 * updateChangedFlags(changedFlags or 1), so the flags come from construction rather than from the
 * call's changed argument.
 */
package welvorix

import kotlin.jvm.internal.Lambda
import layout.LayoutDivider
import layout.LayoutSkeleton
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Box
/**
 * Kinds 0 to 7 each name one target. Any other value, negative included, renders
 * LayoutDivider.Divider.
 */
class ComposeDispatchLambda(
    val modifier: Modifier,
    val changedFlags: Int,
    val kind: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                J1.d_2.k(modifier, composer, flags)
            }

            1 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                B5.w_2.v(modifier, composer, flags)
            }

            2 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                J5.f_2.q(modifier, composer, flags)
            }

            3 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                // Kind 3 calls the foundation Box with only the modifier and no content lambda, so
                // it lays out an empty box.
                Box(modifier, composer, flags)
            }

            4 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                o2.b_2.k(modifier, composer, flags)
            }

            5 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                o2.a_2.j(modifier, composer, flags)
            }

            6 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                nr.h_2.u(modifier, composer, flags)
            }

            7 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                LayoutSkeleton.Skeleton(modifier, composer, flags)
            }

            else -> {
                val flags = updateChangedFlags(changedFlags or 1)
                LayoutDivider.Divider(modifier, composer, flags)
            }
        }
    }
}

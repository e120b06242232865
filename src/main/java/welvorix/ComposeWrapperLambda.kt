package welvorix

import g1.l_2
import kotlin.jvm.internal.Lambda
import layout.LayoutPlaceholder
import s1.p_2

/**
 * Restartable composable wrapper: kind picks which composable to call again with the same
 * modifier.
 */
class ComposeWrapperLambda(
    val modifier: p_2,
    val changedFlags: Int,
    val kind: Int,
) : Lambda<Unit>(2), (l_2, Int) -> Unit {
    override fun invoke(composer: l_2, changed: Int) {
        when (kind) {
            0 -> {
                // Setting bit 0 of the saved flags marks the call as forced before g1.b_2.C maps
                // them for the restart.
                val flags = g1.b_2.C(changedFlags or 1)
                Xq.d_2.r(modifier, composer, flags)
            }

            1 -> {
                val flags = g1.b_2.C(changedFlags or 1)
                X1.d_2.P(modifier, composer, flags)
            }

            else -> {
                val flags = g1.b_2.C(changedFlags or 1)
                LayoutPlaceholder.Placeholder(modifier, composer, flags)
            }
        }
    }
}

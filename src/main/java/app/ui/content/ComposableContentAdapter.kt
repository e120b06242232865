package app.ui.content

import al.C_2
import app.webview3.WebViewState
import display.DisplayOptions
import pl.o_2
import placement.PlacementBlock
import screens.Screens
import snackbar.MessageSnackbarVisuals
import storecard.CardStyle
import storecard.StoreCardStyle
import storeitem.StoreItem
import summary.SummaryState
import theme.AppColors
import theme.AppTheme
import values.Defaults

/**
 * Three-argument lambda bodies, selected by [kind].
 */
class ComposableContentAdapter(
    @JvmField val kind: Int,
) : o_2 {

    /**
     * The composer is always p2 and the changed flags are always p3; p1 carries the data for kinds
     * that use it.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val result: Any? = when (kind) {
            0, 1, 2, 3 -> {
                val changed = p3 as Int
                val composer = p2 as g1.p_2
                // Here the mask is 0x11 against 16, not the 0x13 against 18 used by kinds that
                // read p1.
                if (!composer.K(changed and 1, (changed and 0x11) != 16)) {
                    composer.N()
                }
                C_2.a
            }

            4 -> {
                val data = p1 as c1.b2_2
                var changed = p3 as Int
                // When bits 1 and 2 of changed are both clear, the flag for p1 is computed here: 2
                // if g reports no change, 4 if it does.
                if ((changed and 6) == 0) {
                    changed = changed or if (!(p2 as g1.p_2).g(data)) 2 else 4
                }
                val composer = p2 as g1.p_2
                if (composer.K(changed and 1, (changed and 0x13) != 18)) {
                    val visuals = data.a
                    // Each branch opens a group with its own key, and the shared p(false) below
                    // closes it, so both paths leave the groups balanced.
                    if ((visuals as? MessageSnackbarVisuals) == null) {
                        composer.T(-1027553741)
                    } else {
                        composer.T(-1027553740)
                        composer.T(1052093162)
                        // The low bits of changed (and 0xe) are forwarded with 0x30000 added; for
                        // example, changed = 4 passes 0x30004.
                        c1.n2_2.b(data, null, null, 0L, z1.t_2.e, 0L, 0L, 0L, composer, changed and 0xe or 0x30000, 478)
                        composer.p(false)
                    }
                    composer.p(false)
                } else {
                    composer.N()
                }
                C_2.a
            }

            5 -> {
                val data = p1 as c1.b2_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (!(p2 as g1.p_2).g(data)) 2 else 4
                }
                val composer = p2 as g1.p_2
                if (composer.K(changed and 1, (changed and 0x13) != 18)) {
                    c1.n2_2.b(data, null, null, 0L, z1.t_2.c, 0L, 0L, 0L, composer, changed and 0xe or 0x30000, 478)
                } else {
                    composer.N()
                }
                C_2.a
            }

            6 -> {
                val webViewState = p1 as WebViewState
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    val ordinal = webViewState.ordinal
                    // The state is compared by its ordinal through e, not through g, unlike the
                    // other kinds.
                    changed = changed or if (!(p2 as g1.p_2).e(ordinal)) 2 else 4
                }
                val composer = p2 as g1.p_2
                if (composer.K(changed and 1, (changed and 0x13) != 18)) {
                    // Only Loading emits the progress box; any other state opens an empty group so
                    // the group structure stays the same.
                    if (webViewState == WebViewState.Loading) {
                        // Full-size centered box holding a progress indicator
                        composer.T(-1556740451)
                        val fill = androidx.compose.foundation.layout.c_2.c
                        val measurePolicy = M0.n.d(s1.c_2.e, false)
                        val keyHash = composer.P
                        val locals = composer.m()
                        val materialized = s1.a_2.c(composer, fill)
                        val factory = R1.j_2.b
                        composer.X()
                        if (composer.O) {
                            composer.l(factory)
                        } else {
                            composer.h0()
                        }
                        g1.b_2.z(composer, measurePolicy, R1.j_2.g)
                        g1.b_2.z(composer, locals, R1.j_2.f)
                        val setKeyHash = R1.j_2.j
                        if (composer.O || composer.H() != keyHash) {
                            A.n.v(keyHash, composer, keyHash, setKeyHash)
                        }
                        g1.b_2.z(composer, materialized, R1.j_2.d)
                        nq.c_2.d(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                        // p(true) closes the node opened by X and the branch above; the outer
                        // p(false) then closes the group started by T.
                        composer.p(true)
                    } else {
                        composer.T(-1559537364)
                    }
                    composer.p(false)
                } else {
                    composer.N()
                }
                C_2.a
            }

            7 -> {
                val scope = p1 as P1.N_2
                val measurable = p2 as P1.K_2
                val constraints = p3 as o2.c_2
                // The child is measured with constraints.a, and the layout takes exactly the
                // child's size, with b_3 as width and a as height.
                val placeable = measurable.y(constraints.a)
                val layoutWidth = placeable.b_3
                val layoutHeight = placeable.a
                val placementBlock = PlacementBlock(placeable, 2)
                scope.p(layoutWidth, layoutHeight, bl.w_2.a, placementBlock)
            }

            8 -> {
                val changed = p3 as Int
                val composer = p2 as g1.p_2
                if (composer.K(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = androidx.compose.foundation.layout.a_2.p(
                        s1.p_2.a,
                        0.0f,
                        AppTheme.dimens(composer).paddings().vertical,
                        1,
                    )
                    c1.D1_2.i(1, 48, 0, (composer.k(AppTheme.LocalColors) as AppColors).divider, composer, modifier)
                } else {
                    composer.N()
                }
                C_2.a
            }

            9 -> {
                val paddingValues = p1 as M0.V_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (!(p2 as g1.p_2).g(paddingValues)) 2 else 4
                }
                val composer = p2 as g1.p_2
                if (composer.K(changed and 1, (changed and 0x13) != 18)) {
                    // The single item is built with null fields and the flag value 255.
                    val list = X2.h_2.B(StoreItem(null, null, null, 255))
                    val style = CardStyle.Regular
                    val option = DisplayOptions.DEFAULT
                    Screens.screen(
                        StoreCardStyle(list, null, style, option, null, null, null, null, null, 498),
                        androidx.compose.foundation.layout.a_2.m(s1.p_2.a, paddingValues),
                        null,
                        null,
                        composer,
                        0,
                        6,
                    )
                } else {
                    composer.N()
                }
                C_2.a
            }

            else -> {
                val visible = p1 as Boolean
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    // A Boolean p1 is checked for change with h instead of g.
                    changed = changed or if (!(p2 as g1.p_2).h(visible)) 2 else 4
                }
                val composer = p2 as g1.p_2
                if (composer.K(changed and 1, (changed and 0x13) != 18)) {
                    // Both branches open a group with a distinct key, and the p(false) below
                    // closes whichever was opened.
                    if (visible) {
                        composer.T(2138965385)
                        val current = Defaults.current()
                        Screens.screen(SummaryState(null, current, 7), null, null, null, composer, 0, 7)
                    } else {
                        composer.T(2129203268)
                    }
                    composer.p(false)
                } else {
                    composer.N()
                }
                C_2.a
            }
        }
        return result
    }
}

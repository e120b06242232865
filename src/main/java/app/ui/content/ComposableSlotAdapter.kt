package app.ui.content

import al.C_2
import blocks.ContentBlocks
import model.KeyedItem
import panels.Panels
import pl.n
import sections.Sections
import snackbar.MessageSnackbars

/**
 * Two-argument lambda bodies, selected by [kind].
 */
class ComposableSlotAdapter(
    @JvmField val kind: Int,
) : n {

    /**
     * The marker argument is ignored; only kind selects the body.
     */
    constructor(marker: Int, kind: Int) : this(kind)

    /**
     * p1 and p2 are cast per kind, so a kind paired with the wrong argument types fails with a
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val result: Any? = when (kind) {
            0, 1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12, 22 -> {
                val changed = p2 as Int
                val composer = p1 as g1.p_2
                // Bit 0 of changed is passed through, and (changed and 3) != 2 is the second
                // argument; when K returns false, N is called instead of emitting content.
                if (!composer.K(changed and 1, (changed and 3) != 2)) {
                    composer.N()
                }
                C_2.a
            }

            // These kinds emit nothing and return C_2.a without touching either argument.
            6, 13, 14, 16, 19, 20, 21 -> C_2.a

            15 -> {
                io.sentry.config.a_2.f(p1 as g1.l_2, g1.b_2.C(1))
                C_2.a
            }

            17 -> {
                io.sentry.config.a_2.e(p1 as g1.l_2, g1.b_2.C(1))
                C_2.a
            }

            18 -> {
                val composer = p1 as g1.p_2
                // The group opened by T is closed by p(false) before the insets are read, so the
                // group stays balanced.
                composer.T(-531621701)
                val insets = M0.b_2.e(composer)
                composer.p(false)
                insets.c
            }

            23 -> {
                val changed = p2 as Int
                val composer = p1 as g1.p_2
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    // Centered box holding a progress indicator
                    val alignment = s1.c_2.e
                    val modifier = s1.p_2.a
                    val measurePolicy = M0.n.d(alignment, false)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val materialized = s1.a_2.c(composer, modifier)
                    val factory = R1.j_2.b
                    composer.X()
                    // When O is set, the node is created with the factory; otherwise h0 is called
                    // instead.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    g1.b_2.z(composer, measurePolicy, R1.j_2.g)
                    g1.b_2.z(composer, locals, R1.j_2.f)
                    val setKeyHash = R1.j_2.j
                    // The key hash is written only when O is set or H() differs from P read above.
                    if (composer.O || composer.H() != keyHash) {
                        A.n.v(keyHash, composer, keyHash, setKeyHash)
                    }
                    g1.b_2.z(composer, materialized, R1.j_2.d)
                    nq.c_2.d(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                    composer.p(true)
                } else {
                    composer.N()
                }
                C_2.a
            }

            24 -> {
                val changed = p2 as Int
                val composer = p1 as g1.p_2
                if (composer.K(1 and changed, (changed and 3) != 2)) {
                    ContentBlocks.contentBlock(null, composer, 0)
                } else {
                    composer.N()
                }
                C_2.a
            }

            // This kind ignores p1 and returns k() of p2.
            25 -> (p2 as H4.F_2).k()

            26 -> {
                val changed = p2 as Int
                val composer = p1 as g1.p_2
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    MessageSnackbars.messageSnackbarHost(null, composer, 6)
                } else {
                    composer.N()
                }
                C_2.a
            }

            // Two items are treated as equal when their keys are equal; other fields are not
            // compared.
            27 -> (p1 as KeyedItem).key == (p2 as KeyedItem).key

            28 -> {
                val changed = p2 as Int
                val composer = p1 as g1.p_2
                if (composer.K(1 and changed, (changed and 3) != 2)) {
                    Sections.section(null, composer, 0)
                } else {
                    composer.N()
                }
                C_2.a
            }

            else -> {
                val changed = p2 as Int
                val composer = p1 as g1.p_2
                if (composer.K(1 and changed, (changed and 3) != 2)) {
                    Panels.panel(null, composer, 0)
                } else {
                    composer.N()
                }
                C_2.a
            }
        }
        return result
    }
}

/*
 * Packs many two-argument bodies into one Function2 whose branch is fixed by kind. Most kinds take
 * p1 as the ComposerImpl and p2 as the changed-flag Int. They call one composable when
 * shouldExecute allows and otherwise call skipToGroupEnd. A few kinds return a value instead: IME
 * insets, a NavController's saved state, or whether two KeyedItems share a key.
 */
package app.ui.content

import kotlin.Unit
import blocks.ContentBlocks
import model.KeyedItem
import panels.Panels
import kotlin.Function2
import sections.Sections
import snackbar.MessageSnackbars
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.materializeModifier
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.foundation.layout.WindowInsetsHolder

/**
 * Two-argument lambda bodies, selected by [kind].
 */
class ComposableSlotAdapter(
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The marker argument is discarded; only kind is kept.
     */
    constructor(marker: Int, kind: Int) : this(kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val result: Any? = when (kind) {
            // These kinds only let the composer skip. With changed = 2, the mask 3 gives 2, so
            // shouldExecute gets false with bit 0 clear. With changed = 3, the mask gives 3, so it
            // gets true.
            0, 1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12, 22 -> {
                val changed = p2 as Int
                val composer = p1 as ComposerImpl
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // These kinds emit nothing and return Unit without touching either argument.
            6, 13, 14, 16, 19, 20, 21 -> Unit

            15 -> {
                // p2 is not read here; the changed argument is always updateChangedFlags(1), as in
                // kind 17.
                io.sentry.config.a_2.f(p1 as Composer, updateChangedFlags(1))
                Unit
            }

            17 -> {
                io.sentry.config.a_2.e(p1 as Composer, updateChangedFlags(1))
                Unit
            }

            18 -> {
                // The insets lookup sits inside its own replace group, and the ime insets are
                // returned rather than Unit.
                val composer = p1 as ComposerImpl
                composer.startReplaceGroup(-531621701)
                val insets = WindowInsetsHolder.current(composer)
                composer.endReplaceGroup()
                insets.ime
            }

            23 -> {
                val changed = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Centered box holding a progress indicator
                    val alignment = Alignment.Center
                    val modifier = Modifier
                    // The box takes the bare Modifier with no size modifier, unlike the loading
                    // box in ComposableContentAdapter. Node creation and reuse follow the same
                    // insert-or-reuse order.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val materialized = materializeModifier(composer, modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key-hash call runs only on insertion or when the remembered hash differs
                    // from the current one.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        A.n.v(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    nq.c_2.d(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            24 -> {
                val changed = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute((changed and 3) != 2, 1 and changed)) {
                    // Kinds 24, 28 and the default pass 0 as the changed argument to the called
                    // composable, while kind 26 passes 6.
                    ContentBlocks.contentBlock(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Here p2, not p1, is the NavController and p1 is ignored. The result is saveState()'s
            // bundle, which can be null.
            25 -> (p2 as androidx.navigation.NavController).saveState()

            26 -> {
                val changed = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    MessageSnackbars.messageSnackbarHost(null, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Keys are compared with ==, so two distinct items with equal keys match. Both
            // arguments must be KeyedItem or the cast throws.
            27 -> (p1 as KeyedItem).key == (p2 as KeyedItem).key

            28 -> {
                val changed = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute((changed and 3) != 2, 1 and changed)) {
                    Sections.section(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                // Reached by kind 29 and every other unmatched kind, including negative ones.
                val changed = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute((changed and 3) != 2, 1 and changed)) {
                    Panels.panel(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
        return result
    }
}

/*
 * Holds several composable bodies and one layout measure body behind a single Function3, choosing
 * the body from the kind fixed at construction. Most kinds read p2 as the ComposerImpl and p3 as
 * the changed-flag Int. When the caller left p1's state unknown, they first ask the composer
 * whether p1 changed, then either emit content or call skipToGroupEnd. Kind 7 instead treats its
 * arguments as a measure scope, a measurable and constraints, and returns the last call's value;
 * every other kind returns Unit. Replace groups and node start and end calls stay paired within
 * each branch, which keeps the composer's group structure balanced.
 */
package app.ui.content

import kotlin.Unit
import app.webview3.WebViewState
import display.DisplayOptions
import kotlin.Function3
import placement.PlacementBlock
import screens.Screens
import snackbar.MessageSnackbarVisuals
import storecard.CardStyle
import storecard.StoreCardStyle
import store.widget.StoreItem
import summary.SummaryState
import theme.AppColors
import theme.AppTheme
import values.Defaults
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.materializeModifier
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.ComposerImpl
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Snackbar

/**
 * Three-argument lambda bodies, selected by [kind].
 */
class ComposableContentAdapter(
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Every composer-based branch casts p2 and p3 without checks, so wrong argument types throw
     * ClassCastException. The kind is never range-checked, so any value above 9 or below 0 reaches
     * the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val result: Any? = when (kind) {
            // Kinds 0 to 3 ignore p1 and emit nothing; they only let the composer skip the group.
            // With changed = 16, the mask 0x11 gives 16, so shouldExecute gets false and a clear
            // bit 0.
            0, 1, 2, 3 -> {
                val changed = p3 as Int
                val composer = p2 as ComposerImpl
                if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            4 -> {
                val data = p1 as androidx.compose.material3.SnackbarData
                var changed = p3 as Int
                // When both bits of 6 are clear, the caller gave no verdict on p1, so the composer
                // is asked: an unchanged value ors in 2 and a changed one ors in 4. With changed =
                // 16, an unchanged SnackbarData gives 18, which masks with 0x13 to 18, so
                // shouldExecute gets false. A changed one gives 20, which masks to 16 and lets the
                // body run.
                if ((changed and 6) == 0) {
                    changed = changed or if (!(p2 as ComposerImpl).changed(data)) 2 else 4
                }
                val composer = p2 as ComposerImpl
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val visuals = data.a
                    // Visuals that are not MessageSnackbarVisuals get an empty replace group under
                    // their own key. Switching between the two cases therefore replaces the
                    // content rather than reusing the snackbar's slots.
                    if ((visuals as? MessageSnackbarVisuals) == null) {
                        composer.startReplaceGroup(-1027553741)
                    } else {
                        composer.startReplaceGroup(-1027553740)
                        // This inner group closes just after Snackbar and the outer one closes
                        // after the if, so both branches end balanced.
                        composer.startReplaceGroup(1052093162)
                        // Only p1's bits (changed and 0xe) are forwarded, combined with 0x30000;
                        // Color.e is the one argument that differs from kind 5.
                        Snackbar(data, null, null, 0L, androidx.compose.ui.graphics.Color.e, 0L, 0L, 0L, composer, changed and 0xe or 0x30000, 478)
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Kind 5 uses the same flag handling as kind 4 but draws the Snackbar for any
            // SnackbarData, with no visuals check or replace groups, and passes Color.c.
            5 -> {
                val data = p1 as androidx.compose.material3.SnackbarData
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (!(p2 as ComposerImpl).changed(data)) 2 else 4
                }
                val composer = p2 as ComposerImpl
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    Snackbar(data, null, null, 0L, androidx.compose.ui.graphics.Color.c, 0L, 0L, 0L, composer, changed and 0xe or 0x30000, 478)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            6 -> {
                val webViewState = p1 as WebViewState
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    // Change detection uses the enum's ordinal rather than the object, so two
                    // states with the same ordinal count as unchanged.
                    val ordinal = webViewState.ordinal
                    changed = changed or if (!(p2 as ComposerImpl).changed(ordinal)) 2 else 4
                }
                val composer = p2 as ComposerImpl
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Only Loading emits anything; every other state opens an empty group under a
                    // different key. The shared endReplaceGroup after the if closes whichever
                    // group was opened.
                    if (webViewState == WebViewState.Loading) {
                        // Full-size centered box holding a progress indicator
                        composer.startReplaceGroup(-1556740451)
                        val fill = Modifier.fillMaxSize()
                        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                        val keyHash = composer.compoundKeyHash
                        val locals = composer.currentCompositionLocalMap
                        val materialized = materializeModifier(composer, fill)
                        val factory = ComposeUiNode.Constructor
                        // A node is created only while inserting; on recomposition useNode reuses
                        // the existing one. The Updater sets below apply to that node before
                        // endNode closes it.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        // The call carrying the compound key hash runs only when inserting, or
                        // when the remembered value differs from the current hash.
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            A.n.v(keyHash, composer, keyHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                        nq.c_2.d(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                        composer.endNode()
                    } else {
                        composer.startReplaceGroup(-1559537364)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            7 -> {
                // This kind is a layout measure body, not a composable: nothing is skipped, and
                // the value returned by scope.p becomes the result instead of Unit.
                val scope = p1 as androidx.compose.ui.layout.MeasureScope
                val measurable = p2 as androidx.compose.ui.layout.Measurable
                val constraints = p3 as androidx.compose.ui.unit.Constraints
                val placeable = measurable.y(constraints.a)
                val layoutWidth = placeable.b_3
                val layoutHeight = placeable.a
                val placementBlock = PlacementBlock(placeable, 2)
                scope.p(layoutWidth, layoutHeight, emptyMap(), placementBlock)
            }

            8 -> {
                // Like kinds 0 to 3, this kind masks only with 0x11 because p1 is ignored. The
                // padding comes from the theme's vertical dimension and the colour from the
                // LocalColors composition local, both read through the composer.
                val changed = p3 as Int
                val composer = p2 as ComposerImpl
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val modifier = Modifier.padding(vertical = AppTheme.dimens(composer).paddings().vertical)
                    c1.D1_2.i(1, 48, 0, (composer.consume(AppTheme.LocalColors) as AppColors).divider, composer, modifier)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            9 -> {
                val paddingValues = p1 as PaddingValues
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (!(p2 as ComposerImpl).changed(paddingValues)) 2 else 4
                }
                val composer = p2 as ComposerImpl
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The card list is what X2.h_2.B returns for one default StoreItem. The
                    // caller's padding values become the screen's modifier.
                    val list = X2.h_2.B(StoreItem(null, null, null, 255))
                    val style = CardStyle.Regular
                    val option = DisplayOptions.DEFAULT
                    Screens.screen(
                        StoreCardStyle(list, null, style, option, null, null, null, null, null, 498),
                        Modifier.padding(paddingValues),
                        null,
                        null,
                        composer,
                        0,
                        6,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                // Reached by kind 10 and by every kind not matched above; p1 must be a Boolean.
                val visible = p1 as Boolean
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (!(p2 as ComposerImpl).changed(visible)) 2 else 4
                }
                val composer = p2 as ComposerImpl
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // True renders the summary screen with the Defaults.current value. False opens
                    // an empty group under another key, so toggling visibility swaps groups
                    // instead of recomposing in place.
                    if (visible) {
                        composer.startReplaceGroup(2138965385)
                        val current = Defaults.current()
                        Screens.screen(SummaryState(null, current, 7), null, null, null, composer, 0, 7)
                    } else {
                        composer.startReplaceGroup(2129203268)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
        return result
    }
}

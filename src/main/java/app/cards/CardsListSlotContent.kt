/*
 * Supplies two composable slots to the cards list screen, picked by key. Key 0 draws the screen
 * content inside the given padding, and any other key draws the text button for the current edit
 * mode. Arguments arrive untyped and are cast to the slot value, the composer and the change
 * flags, in that order, so a wrong order fails with a cast error. Each branch first records
 * whether its value changed and then lets the composer skip the group when it did not. Clicks act
 * only through CardsListActionCallback, so each one becomes a store action.
 */
package app.cards

import app.buttons.actionTextButton
import app.render.noWhenBranch
import app.screens.CardsContentBlock
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.theme.spacing
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.runtime.ComposerImpl
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.stringResource

/** Composable slots of the cards list screen; [key] selects the screen content or the edit-mode button. */
class CardsListSlotContent(
    private val viewModel: CardsListViewModel,
    val key: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(x: Any?, y: Any?, flags: Any?) {
        when (key) {
            0 -> {
                val paddingValues = x as PaddingValues
                val composer = y as Composer
                var changed = flags as Int
                // A masked value of 0 means the caller gave no change info for the padding, so the
                // composer compares it with its stored value and sets 4 if it differs or 2 if it
                // is equal; for example, flags 0 with a new padding become 4.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as ComposerImpl).changed(paddingValues)) 4 else 2)
                }
                val composerImpl = composer as ComposerImpl
                // The group runs unless the flags masked with 0x13 equal 18; flags 4 mask to 0, so
                // the group runs, while flags 18 mask to 18 and the group may be skipped.
                if (composerImpl.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Hands over the view model's resource flow and a composable lambda, kept by
                    // the composer under a fixed key, that builds the content block for this
                    // padding.
                    io.sentry.config.a_2.g(
                        viewModel.repository,
                        null,
                        rememberComposableLambda(-275888102, true, CardsContentBlock(4, paddingValues, viewModel), composerImpl, 54),
                        composerImpl,
                        384,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            else -> {
                val item = x as EditMode
                val composer = y as Composer
                var changed = flags as Int
                if ((changed and 6) == 0) {
                    // The mode is compared by its ordinal, an Int, not by the enum value itself.
                    changed = changed or (if ((composer as ComposerImpl).changed(item.ordinal)) 4 else 2)
                }
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val empty = Composer.Empty
                    val modifier = Modifier
                    // Ordinal 0 shows a button that dispatches the DONE mode through callback key
                    // 1, ordinal 1 shows one that dispatches EDIT through key 2, and any other
                    // ordinal throws.
                    when (item.ordinal) {
                        0 -> {
                            val paddedModifier =
                                modifier.padding(end = spacing(composerImpl, -2017289407, composerImpl).endInset)
                            val style = (composerImpl.consume(LocalAppTypography) as AppTypography).button
                            val color = (composerImpl.consume(LocalAppColors) as AppColors).accent
                            val text = stringResource(composerImpl, 2132017875)
                            // The stored click callback is reused unless the view model instance
                            // changed or nothing is stored yet, so the button does not get a new
                            // callback on each recomposition.
                            val changedViewModel = composerImpl.changedInstance(viewModel)
                            var onClick = composerImpl.rememberedValue()
                            if (changedViewModel || onClick === empty) {
                                onClick = CardsListActionCallback(viewModel, 1)
                                composerImpl.updateRememberedValue(onClick)
                            }
                            @Suppress("UNCHECKED_CAST")
                            actionTextButton(
                                paddedModifier, text, false, color, style, null, 0L, 0L, 0L, 0, false, 0, 0,
                                onClick as () -> Unit, composerImpl, 0, 0, 1834980,
                            )
                            composerImpl.endReplaceGroup()
                        }

                        1 -> {
                            val paddedModifier =
                                modifier.padding(end = spacing(composerImpl, -2016699229, composerImpl).endInset)
                            val style = (composerImpl.consume(LocalAppTypography) as AppTypography).button
                            val color = (composerImpl.consume(LocalAppColors) as AppColors).accent
                            val text = stringResource(composerImpl, 2132017876)
                            val changedViewModel = composerImpl.changedInstance(viewModel)
                            var onClick = composerImpl.rememberedValue()
                            if (changedViewModel || onClick === empty) {
                                onClick = CardsListActionCallback(viewModel, 2)
                                composerImpl.updateRememberedValue(onClick)
                            }
                            @Suppress("UNCHECKED_CAST")
                            actionTextButton(
                                paddedModifier, text, false, color, style, null, 0L, 0L, 0L, 0, false, 0, 0,
                                onClick as () -> Unit, composerImpl, 0, 0, 1834980,
                            )
                            composerImpl.endReplaceGroup()
                        }

                        else -> throw noWhenBranch(composerImpl, 904756255, false)
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}

package app.cards

import app.buttons.actionTextButton
import app.render.noWhenBranch
import app.screens.CardsContentBlock
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.theme.spacing

/** Composable slots of the cards list screen; [key] selects the screen content or the edit-mode button. */
class CardsListSlotContent(
    private val viewModel: CardsListViewModel,
    val key: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Composable lambda entry: x, y and flags are the slot argument, the composer and the changed
     * bits.
     */
    override fun invoke(x: Any?, y: Any?, flags: Any?) {
        when (key) {
            0 -> {
                val paddingValues = x as M0.V_2
                val composer = y as g1.l_2
                var changed = flags as Int
                // When the caller left the argument's change bits unset, they are computed here: 4
                // if paddingValues changed, otherwise 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as g1.p_2).g(paddingValues)) 4 else 2)
                }
                val composerImpl = composer as g1.p_2
                // Skips the screen content when nothing changed and skipping is allowed.
                if (composerImpl.K(changed and 1, (changed and 0x13) != 18)) {
                    io.sentry.config.a_2.g(
                        viewModel.repository,
                        null,
                        o1.c_2.e(-275888102, CardsContentBlock(4, paddingValues, viewModel), composerImpl),
                        composerImpl,
                        384,
                    )
                } else {
                    composerImpl.N()
                }
            }

            else -> {
                val item = x as EditMode
                val composer = y as g1.l_2
                var changed = flags as Int
                if ((changed and 6) == 0) {
                    // The mode is compared by ordinal, so both modes keep stable change tracking.
                    changed = changed or (if ((composer as g1.p_2).e(item.ordinal)) 4 else 2)
                }
                val composerImpl = composer as g1.p_2
                if (composerImpl.K(changed and 1, (changed and 0x13) != 18)) {
                    val empty = g1.k.a
                    val modifier = s1.p_2.a
                    // Ordinal 0 shows the button that dispatches DONE, ordinal 1 the one that
                    // dispatches EDIT; any other ordinal throws.
                    when (item.ordinal) {
                        0 -> {
                            // Only the end inset is padded; mask 11 leaves start, top and bottom
                            // at their defaults.
                            val paddedModifier =
                                androidx.compose.foundation.layout.a_2.r(
                                    modifier,
                                    0.0f,
                                    0.0f,
                                    spacing(composerImpl, -2017289407, composerImpl).endInset,
                                    0.0f,
                                    11,
                                )
                            val style = (composerImpl.k(LocalAppTypography) as AppTypography).button
                            val color = (composerImpl.k(LocalAppColors) as AppColors).accent
                            val text = X1.g_2.L(composerImpl, 2132017875)
                            val changedViewModel = composerImpl.i(viewModel)
                            var onClick = composerImpl.H()
                            // The click handler is stored in the composition and recreated only
                            // when the view model instance changes.
                            if (changedViewModel || onClick === empty) {
                                onClick = CardsListActionCallback(viewModel, 1)
                                composerImpl.e0(onClick)
                            }
                            @Suppress("UNCHECKED_CAST")
                            actionTextButton(
                                paddedModifier, text, false, color, style, null, 0L, 0L, 0L, 0, false, 0, 0,
                                onClick as () -> Unit, composerImpl, 0, 0, 1834980,
                            )
                            composerImpl.p(false)
                        }

                        1 -> {
                            // Same layout as the ordinal 0 button, with a different label and
                            // callback key.
                            val paddedModifier =
                                androidx.compose.foundation.layout.a_2.r(
                                    modifier,
                                    0.0f,
                                    0.0f,
                                    spacing(composerImpl, -2016699229, composerImpl).endInset,
                                    0.0f,
                                    11,
                                )
                            val style = (composerImpl.k(LocalAppTypography) as AppTypography).button
                            val color = (composerImpl.k(LocalAppColors) as AppColors).accent
                            val text = X1.g_2.L(composerImpl, 2132017876)
                            val changedViewModel = composerImpl.i(viewModel)
                            var onClick = composerImpl.H()
                            if (changedViewModel || onClick === empty) {
                                onClick = CardsListActionCallback(viewModel, 2)
                                composerImpl.e0(onClick)
                            }
                            @Suppress("UNCHECKED_CAST")
                            actionTextButton(
                                paddedModifier, text, false, color, style, null, 0L, 0L, 0L, 0, false, 0, 0,
                                onClick as () -> Unit, composerImpl, 0, 0, 1834980,
                            )
                            composerImpl.p(false)
                        }

                        else -> throw noWhenBranch(composerImpl, 904756255, false)
                    }
                } else {
                    composerImpl.N()
                }
            }
        }
    }
}

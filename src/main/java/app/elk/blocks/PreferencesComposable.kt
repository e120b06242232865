/*
 * Captures the arguments of WelvoRix.PreferencesContent and re-invokes it with a given Composer,
 * forming a (Composer, Int) -> Unit block for the preferences view with its enabled state and its
 * change and action callbacks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.elk.blocks

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.util3.WelvoRix
import zaltafen.sdk.global.models.SIDPreferences

class PreferencesComposable(
    val modifier: Modifier,
    val preferences: SIDPreferences,
    val spacing: Float,
    val enabled: Boolean,
    val onChange: (Boolean) -> Unit,
    val onAction: () -> Unit,
    val changedBits: Int
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // The flags are changedBits with the lowest bit set, then normalized by
        // updateChangedFlags; the changed argument takes no part.
        val updatedChanged = updateChangedFlags(changedBits or 1)
        WelvoRix.PreferencesContent(
            modifier = modifier,
            preferences = preferences,
            spacing = spacing,
            enabled = enabled,
            onChange = onChange,
            onAction = onAction,
            composer = composer,
            i = updatedChanged
        )
    }
}

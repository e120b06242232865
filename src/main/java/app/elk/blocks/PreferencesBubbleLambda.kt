/*
 * Draws a preferences block inside a box by passing the captured preferences, enabled flag, click
 * handler and content to PreferencesViews.preferences, with the Modifier companion as the
 * modifier.
 */
package app.elk.blocks

import helpers.PreferencesViews
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import zaltafen.sdk.global.models.SIDPreferences
import androidx.compose.ui.Modifier
class PreferencesBubbleLambda(
    val preferences: SIDPreferences,
    val enabled: Boolean,
    val onClick: (SIDPreferences) -> Unit,
    val content: () -> Unit,
    val changedFlags: Int,
) : Function3<BoxScope, Composer?, Int, Unit> {
    override fun invoke(
        receiver: BoxScope,
        composer: Composer?,
        changed: Int,
    ) {
        // Skips recomposition when the inputs are unchanged
        if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            val j = Modifier
            // Bits 1 to 3 of the flags are set to 6 for the modifier argument, and the 3-bit
            // groups for the next four arguments are copied from changedFlags. For changedFlags
            // 0x92, this gives 0x10 or 6 or 0x80, which is 0x96.
            PreferencesViews.preferences(
                j, preferences, enabled, onClick, content, composer,
                (changedFlags and 0x70) or 6 or
                    (changedFlags and 0x380) or (changedFlags and 0x1c00) or (changedFlags and 0xe000),
            )
        }
    }
}

/*
 * Emits the color mode given at construction into the store's color mode state.
 */
package app.elk

import zaltafen.sdk.ui.models.root.UIColorMode

internal class ColorModeUpdater(
    private val store: AppStateRepository,
    private val colorMode: UIColorMode
) {
    suspend operator fun invoke() {
        store.colorModeState.emit(colorMode)
    }
}

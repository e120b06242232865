/*
 * Gallery UI state made of an optional full-screen model and an optional screen input, either of
 * which may be null.
 */
package events2

import app.state3.UiState
import com.valvotra.bnpl.productcard.presentation.view.GalleryScreenInput

data class GalleryState(
    val fullScreenModel: FullScreenModel?,
    val input: GalleryScreenInput?
): UiState

/*
 * Gallery action carrying the screen input to set the gallery up with.
 */
package events2

import com.valvotra.bnpl.productcard.presentation.view.GalleryScreenInput

data class ScreenInputInit(val input: GalleryScreenInput): GalleryAction {
    override fun toString(): String = "InitializeWithScreenInput(input=$input)"
}

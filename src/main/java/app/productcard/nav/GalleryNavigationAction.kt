/*
 * Navigation callback that takes a NavController as an untyped argument and opens the gallery
 * screen with the given input; capacity picks which generated navigation action carries that
 * input.
 */
package app.productcard.nav

import androidx.navigation.NavController
import app.productcard.navigation.ToGalleryFragmentAction
import app.productcard.navigation.ToGalleryFragmentActionV2
import com.valvotra.bnpl.productcard.presentation.view.GalleryScreenInput

internal class GalleryNavigationAction(
    private val data: GalleryScreenInput,
    private val capacity: Int
) : Function1<Any?, Any?> {
    override fun invoke(navController: Any?): Any? {
        val navController = navController as NavController
        // Only 0 selects the first action; every other capacity, negative values included, falls
        // through to the V2 action below.
        when (capacity) {
            0 -> {
                val input = ToGalleryFragmentAction(
                    input = data
                )
                navController.navigate(input)
                return Unit
            }
        }
        val input = ToGalleryFragmentActionV2(
            input = data
        )
        navController.navigate(input)
        return Unit
    }
}

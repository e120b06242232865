package app.productcard.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.fragment.findNavController
import com.valvotra.bnpl.productcard.presentation.view.ProductCardFragment

/**
 * Mode 0 renders the product screen; mode 1 re-runs the fragment content on recomposition.
 */
class ProductCardContentLambda : Function2<Composer, Int, Unit> {
    val mode: Int
    val fragment: ProductCardFragment

    constructor(fragment: ProductCardFragment) {
        mode = 0
        this.fragment = fragment
    }

    // The int argument only selects the recomposition mode; its value is not used.
    constructor(fragment: ProductCardFragment, unused: Int) {
        mode = 1
        this.fragment = fragment
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // Bits 0 and 1 of changed are the stability flags; a value of exactly 2 means
                // nothing changed, so the screen is skipped unless the composer forces execution.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val navController = fragment.findNavController()
                    // The nav controller is looked up on every execution, so it always belongs to
                    // the fragment's current view.
                    ProductScreen(fragment.productId, navController, fragment.dsMapper, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> fragment.Content(composer, updateChangedFlags(1))
        }
    }
}

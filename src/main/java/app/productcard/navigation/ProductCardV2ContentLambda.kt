package app.productcard.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.fragment.findNavController
import com.valvotra.bnpl.productcard.presentation.view.ProductCardV2Fragment

/**
 * Mode 0 renders the variant screen; mode 1 re-runs the fragment content on recomposition.
 */
class ProductCardV2ContentLambda : Function2<Composer, Int, Unit> {
    val mode: Int
    val fragment: ProductCardV2Fragment

    constructor(fragment: ProductCardV2Fragment) {
        mode = 0
        this.fragment = fragment
    }

    // The int argument only selects the recomposition mode; its value is not used.
    constructor(fragment: ProductCardV2Fragment, unused: Int) {
        mode = 1
        this.fragment = fragment
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // The screen runs unless the changed flags say the arguments are unchanged, that
                // is when the low two bits equal 2.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val navController = fragment.findNavController()
                    // The trailing null and 0 are the modifier slot and the changed mask passed to
                    // the screen.
                    VariantScreen(fragment.variantId, navController, fragment.dsMapper, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> fragment.Content(composer, updateChangedFlags(1))
        }
    }
}

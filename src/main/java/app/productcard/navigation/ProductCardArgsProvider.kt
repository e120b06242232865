/*
 * Reads the product card screen's navigation arguments from the fragment's argument bundle, plus
 * the fragment's sourceArg value. Each property is recomputed on every access, and
 * requireArguments throws if the fragment has no arguments.
 */
package app.productcard.navigation

import app.productcard.nav.ProductCardSource
import com.valvotra.bnpl.productcard.api.LandingFromSource
import com.valvotra.bnpl.productcard.presentation.view.ProductCardFlowFragment

class ProductCardArgsProvider(
    private val fragment: ProductCardFlowFragment,
) {
    val productId: String? get() = fragment.requireArguments().getString("productId")
    val variantId: String? get() = fragment.requireArguments().getString("variantId")
    val startDest: String? get() = fragment.requireArguments().getString("startDest")
    val source: ProductCardSource
        get() {
            val sourceArg = fragment.sourceArg.value
            // A null or unmatched sourceArg falls back to PRODUCT_CARD instead of failing.
            return ProductCardSource.entries.find { it.rawValue == sourceArg } ?: ProductCardSource.PRODUCT_CARD
        }
    val landingFrom: LandingFromSource
        get() {
            val s = fragment.requireArguments().getString("landingFrom")
            // A missing or unmatched landingFrom string falls back to PRODUCT_SCREEN.
            return LandingFromSource.entries.find { it.rawValue == s } ?: LandingFromSource.PRODUCT_SCREEN
        }
}

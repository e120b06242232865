/*
 * Serves two callbacks through one two-argument lambda chosen by variant. Variants 0 and 1 record
 * a measured image size into the shared image list state, and any other variant handles a loyalty
 * promo link click. The state slot holds either a MutableState of images or a LoyaltyPromoFragment
 * to match, and both paths return Unit.
 */
package app.gallery

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import app.cards.analytics.BannerSource
import app.content.ProductCardImage
import app.loyalty2.OpenConditionsAction
import app.loyalty2.OpenOfferAction
import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyPromoFragment
import kotlin.math.roundToInt

class GalleryActionHandler(
    private val state: Any?,
    private val variant: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant) {
            0, 1 -> {
                val imageId = p1 as String
                val size = p2 as Size
                val width = size.width
                val height = size.height
                @Suppress("UNCHECKED_CAST")
                val imagesState = state as MutableState<List<ProductCardImage>>
                // A new list is assigned instead of changing the old one. Every image whose
                // imageId matches is replaced, and sizes are rounded, so 120.6 by 80.4 becomes 121
                // by 80. With no match the contents stay the same.
                imagesState.value = imagesState.value.map { image ->
                    if (image.imageId == imageId) {
                        image.copy(
                            imageWidth = width.roundToInt(),
                            imageHeight = height.roundToInt()
                        )
                    } else {
                        image
                    }
                }
                Unit
            }
            else -> {
                val link = p1 as String
                val cardType = (p2 as Number).toInt()
                val fragment = state as LoyaltyPromoFragment
                // Card type 0 opens the conditions, and every other value opens the offer. Each
                // branch tracks its analytics event before posting the action.
                if (cardType == 0) {
                    val vm = fragment.viewModel
                    vm.analytics.track(BannerSource.conditionsClick)
                    vm.state.post(OpenConditionsAction(link))
                } else {
                    val vm = fragment.viewModel
                    vm.analytics.track(BannerSource.offerClick)
                    vm.state.post(OpenOfferAction(link))
                }
                Unit
            }
        }
    }
}

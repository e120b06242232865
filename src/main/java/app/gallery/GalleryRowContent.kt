/*
 * Fills a lazy row with one GalleryItemContent per image in imagesState. It passes the same state
 * as selectedState, so sizes that items report are written back into the list this row reads.
 */
package app.gallery

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.content.ProductCardImage
import app.productcard.navigation.ProxyTagLambda
import app.sdui.RenderContext

class GalleryRowContent(
    private val imagesState: MutableState<List<ProductCardImage>>,
    private val model: HorizontalImageGalleryModel,
    private val images: ArrayList<ProductCardImage>,
    private val itemSpacing: Float,
    private val innerPadding: RenderContext?,
    private val onSelect: (Any, Any?) -> Unit
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyRow: LazyListScope) {
        // The list is read once per invoke, so the item count and every index refer to the same
        // list and each index stays within bounds.
        val currentImages = imagesState.value

        lazyRow.items(
            count = currentImages.size,
            contentType = ProxyTagLambda(currentImages, 1)
        ) { index ->
            GalleryItemContent(
                index = index,
                images = currentImages,
                model = model,
                imageList = images,
                itemSpacing = itemSpacing,
                innerPadding = innerPadding,
                onSelect = onSelect,
                selectedState = imagesState
            )
        }
    }
}

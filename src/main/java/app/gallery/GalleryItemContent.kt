/*
 * Renders one gallery cell: it takes the image at index from the current list and hands it to
 * GalleryImageItem, along with a size callback that writes measured sizes back into selectedState.
 */
package app.gallery

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.content.ProductCardImage
import app.galleryui.GalleryImageItem
import app.sdui.RenderContext

@Composable
fun LazyItemScope.GalleryItemContent(
    index: Int,
    images: List<ProductCardImage>,
    model: HorizontalImageGalleryModel,
    imageList: ArrayList<ProductCardImage>,
    itemSpacing: Float,
    innerPadding: RenderContext?,
    onSelect: (Any, Any?) -> Unit,
    selectedState: MutableState<List<ProductCardImage>>
) {
    val image = images[index]
    // remember has no keys, so the callback keeps the selectedState it was first built with for as
    // long as this item stays composed.
    val onImageSizeChange = remember { GalleryActionHandler(selectedState, 0) }
    GalleryImageItem(
        index = index,
        image = image,
        model = model,
        images = imageList,
        itemSpacing = itemSpacing,
        innerPadding = innerPadding,
        onSelect = onSelect,
        onImageSizeChange = onImageSizeChange
    )
}

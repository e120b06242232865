/*
 * Supplies the content for each index of a lazy list of gallery images. Each call picks the image
 * at that index and turns the optional padding into a plain float. It then passes the current
 * action and a remembered handler on to GalleryItem. The lists, state holders and click handler
 * are captured once in the constructor. actionState is read afresh on every invocation, so a newly
 * set action reaches the next item composed.
 */
package app.gallery

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.content.ProductCardImage

class GalleryItemLambda(
    private val items: List<ProductCardImage>,
    private val model: HorizontalImageGalleryV2Model,
    private val images: ArrayList<ProductCardImage>,
    private val innerPadding: androidx.compose.ui.unit.Dp?,
    private val clickHandler: app.dispatch2.ClickHandler,
    private val imagesState: androidx.compose.runtime.MutableState<List<ProductCardImage>>,
    private val actionState: androidx.compose.runtime.MutableState<suspend kotlinx.coroutines.CoroutineScope.() -> Unit>,
) : kotlin.jvm.functions.Function4<androidx.compose.foundation.lazy.LazyItemScope, Int, androidx.compose.runtime.Composer, Int, Unit> {
    @androidx.compose.runtime.Composable
    override operator fun invoke(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // index must lie within items, or this lookup throws.
        val item = items[index]
        // A null padding becomes 0f; otherwise value gives the dp count, so 12.dp gives 12f.
        val paddingValue = innerPadding?.value ?: 0f
        val currentAction = actionState.value
        // Keyed on imagesState, so the handler is rebuilt only when a different state object is
        // passed, not on each recomposition.
        val onImageSizeChange = remember(imagesState) {
            GalleryActionHandler(imagesState, 1)
        }
        GalleryItem(
            index = index,
            item = item,
            model = model,
            images = images,
            innerPadding = paddingValue,
            clickHandler = clickHandler,
            backgroundAction = currentAction,
            foregroundAction = onImageSizeChange,
        )
    }
}

/*
 * Declares the items of the gallery row: one lazy item per image string. The content-type lambda
 * and the item-content lambda are built from the same list, along with the selected index, the
 * page callback and the shared scroll and zoom states.
 */
package app.productcard.navigation

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the gallery row: one item per image.
 */
class LazyRowContent(
    val images: List<String>,
    val index: Int,
    val callback: (Int) -> Unit,
    val scope: CoroutineScope,
    val listState: LazyListState,
    val scale: MutableFloatState,
    val baseScale: MutableFloatState,
    val offset: MutableState<Offset>
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        val images = this.images
        // An empty image list gives zero items, so nothing is composed.
        val size = images.size
        val contentType = ImageContentType(images, 0)
        val itemContent = ImageItemContent(images, index, callback, scope, listState, scale, baseScale, offset)
        // With a null key factory, items are identified by position, so state stays with an index
        // rather than with an image.
        lazyListScope.items(size, null, contentType, composableLambdaInstance(-1091073711, true, itemContent))
    }
}

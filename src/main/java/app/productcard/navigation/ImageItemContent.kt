/*
 * Draws one thumbnail in the gallery row as a cropped, rounded image, outlined in white when its
 * index equals selectedIndex. A tap reports the index to onSelect, resets the shared scale to its
 * minimum and the offset to zero, and then animates the pager to that page in the given scope.
 */
package app.productcard.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun LazyItemScope.imageItemContent(
    images: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    scope: CoroutineScope,
    pageState: PagerState,
    minScaleAnimatable: MutableFloatState,
    scaleAnimatable: MutableFloatState,
    offsetState: MutableState<Offset>,
    index: Int
) {
    val imageUrl = images[index]
    // Selection follows the caller's selectedIndex, not the pager's current page, so the border
    // moves only after the caller recomposes with a new index.
    val isSelected = index == selectedIndex

    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = Modifier
            .background(DsTheme.surface.primary.toColor(), RoundedCornerShape(8.dp))
            .size(thumbnailSize)
            .clip(RoundedCornerShape(8.dp))
            .then(
                if (isSelected) {
                    Modifier.border(
                        width = 1.5.dp,
                        color = Color.White,
                        shape = RoundedCornerShape(8.dp)
                    )
                } else {
                    Modifier
                }
            )
            .clickable {
                onSelect(index)
                // The zoom is reset before the scroll starts, so the target page opens unzoomed
                // and the pager accepts swipes again.
                scaleAnimatable.floatValue = minScaleAnimatable.floatValue
                offsetState.value = Offset.Zero
                // animateScrollToPage suspends, so it runs in a launched coroutine. When it
                // settles, the gallery's settledPage effect sees the new page.
                scope.launch { pageState.animateScrollToPage(index) }
            },
        contentScale = ContentScale.Crop
    )
}

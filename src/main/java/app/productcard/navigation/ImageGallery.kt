/*
 * Shows a full-screen image gallery with a close bar at the top, a horizontal pager of zoomable
 * images, and a row of thumbnails below. One scale state and one offset state are created here and
 * handed to every pager page and every thumbnail, so all pages share the same zoom. A thumbnail
 * tap resets that zoom before the pager animates to the tapped page. The pager accepts swipes only
 * while scale is at its minimum, and each page it settles on is reported back through onSelect.
 * clampOffset keeps the pan offset between zero and the distance lost to scaling.
 */
package app.productcard.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlin.math.min

/**
 * Used as the horizontal content padding of the thumbnail row and, converted to pixels, as the
 * spacing value passed to the thumbnail auto-scroll.
 */
val spacing = 16.dp
/**
 * Side length of each thumbnail; ImageItemContent uses it for sizing, and it is converted to
 * pixels here for the auto-scroll.
 */
val thumbnailSize = 60.dp

/**
 * Основное содержимое галереи изображений.
 * Содержит пейджер с изображениями с возможностью зума и ленту миниатюр.
 *
 * @param images Список URL изображений для отображения
 * @param selectedIndex Индекс выбранного изображения
 * @param onClose Коллбэк для закрытия галереи
 * @param onSelect Коллбэк при выборе изображения
 * @param modifier Модификатор для корневого контейнера
 */
@Composable
fun ImageGalleryContent(
    images: List<String>,
    selectedIndex: Int,
    onClose: () -> Unit,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // A single set of zoom states shared by every page: the pinch handler keeps scale within
    // minScale and maxScale (1 to 3), offset starts at zero, and the pager checks scale against
    // minScale to decide whether swiping is allowed.
    val minScale = remember { mutableFloatStateOf(1f) }
    val maxScale = remember { mutableFloatStateOf(3f) }
    val scale = remember { mutableFloatStateOf(1f) }
    val offset = remember { mutableStateOf(Offset(0f, 0f)) }
    val hasZoomedImage = remember { mutableStateOf(false) }

    val coroutineScope = rememberCoroutineScope()
    // initialPage is read only when the state is first created, while the page count lambda reads
    // images.size each time, so a changed list updates the page count.
    val pageState = rememberPagerState(initialPage = selectedIndex) { images.size }
    val listState = rememberLazyListState()
    // These pixel values are used only by the thumbnail auto-scroll call below.
    val screenWidth = currentScreenSize().width
    val density = LocalDensity.current
    val screenWidthPx = with(density) { screenWidth.toPx() }
    val thumbnailSizePx = with(density) { thumbnailSize.toPx() }
    val thumbnailSpacingPx = with(density) { spacing.toPx() }

    ScrollToSelectedThumbnail(
        selectedIndex,
        screenWidthPx,
        thumbnailSpacingPx,
        thumbnailSizePx,
        listState,
        selectedIndex
    ) {}

    // Keyed on settledPage, so this runs once each time a swipe or animation comes to rest, not on
    // every frame. The check skips reporting a page that already equals selectedIndex.
    LaunchedEffect(pageState.settledPage) {
        if (pageState.settledPage != selectedIndex) {
            onSelect(pageState.settledPage)
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // Верхняя панель с кнопкой закрытия
        Box(
            modifier = Modifier
                .background(DsTheme.background.primary.toColor())
                .fillMaxWidth()
                .padding(bottom = 16.dp)
        ) {
            IconButton(
                onClick = onClose,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(bottom = 16.dp)
            ) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }

        // Основной пейджер с полноэкранными изображениями; листание доступно только без зума
        HorizontalPager(
            state = pageState,
            modifier = Modifier.weight(1f),
            userScrollEnabled = scale.floatValue == minScale.floatValue
        ) { page ->
            ZoomableImage(
                imageUrl = images[page],
                scale = scale,
                minScale = minScale,
                maxScale = maxScale,
                offsetState = offset,
                isZoomedState = hasZoomedImage
            )
        }

        // Лента миниатюр
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(DsTheme.background.primary.toColor()),
            contentAlignment = Alignment.Center
        ) {
            // The row has 16dp of padding at the sides and 24dp above and below, with 8dp between
            // thumbnails.
            LazyRow(
                state = listState,
                contentPadding = PaddingValues(spacing, 24.dp, spacing, 24.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each thumbnail gets the pager state and the shared zoom states so that a tap can
                // reset the zoom and move the pager itself.
                itemsIndexed(images) { index, _ ->
                    imageItemContent(
                        images,
                        selectedIndex,
                        onSelect,
                        coroutineScope,
                        pageState,
                        minScale,
                        scale,
                        offset,
                        index
                    )
                }
            }
        }
    }
}

/**
 * Clamps the offset to ensure the image doesn't go outside the visible area.
 */
fun clampOffset(
    offset: Offset,
    viewportWidth: Float,
    viewportHeight: Float,
    scale: Float
): Offset {
    // maxX is the most negative allowed x and serves as the lower bound below. For example, a
    // 1000px-wide viewport at scale 2 gives 1000 - 2000 = -1000, so x is kept in -1000..0. At
    // scale 1 or less, min with 0 yields 0, which pins the offset to zero.
    val maxX = min(viewportWidth - viewportWidth * scale, 0f)
    val maxY = min(viewportHeight - viewportHeight * scale, 0f)
    return Offset(offset.x.coerceIn(maxX, 0f), offset.y.coerceIn(maxY, 0f))
}

/*
 * Renders one pager page by deriving per-page values from the pager position and then choosing a
 * composable by the runtime type of pageStates[index]. Both composables get the same arguments
 * plus a graphics-layer modifier built from PageOffsetLayerAction, and any other state type
 * renders nothing.
 */
package app.product.card

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import app.crypto.CancellationUtils
import app.math.Clamp
import app.pages.DebugPageState
import app.pages.PageState
import app.zaltafen.SessionHolder
import app.ui.util2.Interpolation

class HorizontalPagerItem(val pagerState: PagerState, val pageStates: List<Any?>, val pageSpacing: Float) : (PagerScope, Int, Composer, Int) -> Unit {
    override operator fun invoke(interval: PagerScope, index: Int, composer: Composer, arg: Int) {
        val relativeIndex = -1f * index
        // For currentPage 2, fraction 0.3 and index 3, pagePosition is -0.7 and pageOffset is 0.7,
        // so pages ahead of the current one get positive offsets.
        val pagePosition = pagerState.currentPage - index + pagerState.currentPageOffsetFraction
        val pageOffset = -pagePosition
        val pageClickListener = PagerAnimator(pagerState, index, 0)
        // With clamp bounds 0 and 1, pages at or behind the current position pass 1 as the lerp
        // fraction, and pages a full page or more ahead pass 0.
        val scale = Interpolation.lerp(0f, 1f, 1f - Clamp.clamp(pageOffset, 0f, 1f))
        val imageAlpha = Interpolation.lerp(1f, 0f, 1f - Clamp.clamp(pageOffset, 0f, 1f))

        // pageStates must have an entry at index, or this lookup throws.
        when (val state = pageStates[index]) {
            is PageState -> {
                // Each branch uses its own group key so Compose can tell the content types apart
                // when a page's state changes type.
                composer.startReplaceableGroup(1762132336)
                val modifier = Modifier.graphicsLayer(PageOffsetLayerAction(pagerState, index) as GraphicsLayerScope.() -> Unit)
                SessionHolder.Content(modifier, state, relativeIndex, scale, imageAlpha, pageOffset, pageClickListener, pageSpacing, composer, 0)
                composer.endReplaceableGroup()
            }
            is DebugPageState -> {
                composer.startReplaceableGroup(1762146391)
                val modifier = Modifier.graphicsLayer(PageOffsetLayerAction(pagerState, index) as GraphicsLayerScope.() -> Unit)
                CancellationUtils.Content(modifier, state, relativeIndex, scale, imageAlpha, pageOffset, pageClickListener, pageSpacing, composer, 0)
                composer.endReplaceableGroup()
            }
            else -> {
                composer.startReplaceableGroup(-1211022521)
                composer.endReplaceableGroup()
            }
        }
    }
}

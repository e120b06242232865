/*
 * Computes graphics-layer values for one pager page from how far the page sits after the pager's
 * current position. Pages at or before that position get x set to 0 and h and j set to 1.
 */
package app.product.card

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.math.Clamp
import app.ui.util2.Interpolation

/**
 * Kind 0 returns Unit after adjusting a graphics layer; kind 1 (a copied DebugScreenState) is app/debug2/RefreshedDebugState.kt.
 */
class PageOffsetLayerAction private constructor(val kind: Int, val pageIndex: Int, val holder: Any) : (Any?) -> Any? {
    /**
     * The public constructor always passes kind 0. invoke has only an else branch, so every kind
     * runs the same body.
     */
    constructor(pagerState: PagerState, index: Int) : this(0, index, pagerState)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            else -> {
                val scope = p1 as GraphicsLayerScope
                val pagerState = holder as PagerState
                // For example, currentPage 3, fraction 0.25 and pageIndex 4 give -0.75; offset is
                // then 1.25, which the 0-to-1 clamp limits to 1.
                val pageOffset = pagerState.currentPage - pageIndex + pagerState.currentPageOffsetFraction
                var clampedOffset = pageOffset
                if (clampedOffset > 0.0f) {
                    clampedOffset = 0.0f
                }
                val offset = 2.0f + clampedOffset
                val translationX = Interpolation.lerp(0.75f, 0.7f, Clamp.clamp(offset, 0.0f, 1.0f))
                val scale = Interpolation.lerp(0.25f, 0.3f, Clamp.clamp(offset, 0.0f, 1.0f))
                // The layer size is packed into a Long whose upper 32 bits hold the width.
                scope.x(clampedOffset * translationX * Float.fromBits((scope.r shr 32).toInt()))
                // h and j always receive the same value.
                scope.h(1.0f + clampedOffset * scale)
                scope.j(1.0f + clampedOffset * scale)
                return Unit
            }
        }
    }
}

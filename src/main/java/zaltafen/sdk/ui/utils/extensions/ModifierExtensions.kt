/*
 * Compose modifier helpers: one makes an element clickable with no visual press feedback, the
 * other paints a sliding gradient for loading placeholders. The shimmer measures its own laid-out
 * size and feeds it back into the animation range, so it has no width to sweep until the first
 * layout reports a size.
 */
package zaltafen.sdk.ui.utils.extensions

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import zaltafen.sdk.ui.utils.isDarkTheme

/**
 * remember keeps one interaction source across recompositions, and indication = null removes the
 * ripple.
 */
internal fun Modifier.clickableWithoutIndicator(onClick: () -> Unit): Modifier = composed {
    clickable(
        onClick = onClick,
        indication = null,
        interactionSource = remember { MutableInteractionSource() }
    )
}

internal fun Modifier.shimmerEffect(): Modifier = composed {
    // Starts at zero, so the sweep range is 0..0 until onGloballyPositioned stores the real size
    // and triggers recomposition.
    var size by remember {
        mutableStateOf(IntSize.Zero)
    }
    val transition = rememberInfiniteTransition(label = "transitionOfShimmerEffect")
    // Moves the gradient start from -2w to 2w every 2000 ms and restarts. For example, a width of
    // 100 sweeps from -200 to 200, so the band enters from beyond the left edge and leaves past
    // the right.
    val startOffsetX by transition.animateFloat(
        initialValue = -2 * size.width.toFloat(),
        targetValue = 2 * size.width.toFloat(),
        label = "transitionOfShimmerEffect",
        animationSpec = infiniteRepeatable(tween(durationMillis = 2000))
    )
    val contrastColor = if (isDarkTheme()) Color(0xFF3A3A3A) else Color(0xFFE0E7EE)
    val brush =
        Brush.linearGradient(
            colors = listOf(
                contrastColor,
                if (isDarkTheme()) Color(0xFF1E1E1E) else Color.White,
                contrastColor
            ),
            start = Offset(startOffsetX, 0f),
            end = Offset(startOffsetX + size.width, size.height.toFloat())
        )
    // Size is read from the same modifier node that draws the background, so the gradient matches
    // the painted area.
    background(brush = brush)
        .onGloballyPositioned { coordinates ->
            size = coordinates.size
        }
}

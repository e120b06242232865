package app.layout2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Stateless singleton; spacing is always 0 because gaps come only from moving the last item.
 */
object SpaceBetweenArrangement : Arrangement.Vertical {
    override val spacing: Dp
        get() = 0.dp

    // Items are laid out one after another; if they leave free space, the last one is moved to the end.
    override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        // Running offset: the sum of all sizes placed so far.
        var previousSize = 0
        sizes.forEachIndexed { i, size ->
            outPositions[i] = previousSize
            previousSize += size
        }
        // Only the last item moves. For sizes [10, 20] in 50, positions become [0, 30]. With
        // no items, nothing moves.
        if (sizes.isNotEmpty() && previousSize < totalSize) {
            outPositions[outPositions.lastIndex] = totalSize - sizes.last()
        }
    }
}

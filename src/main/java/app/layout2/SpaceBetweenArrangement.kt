package app.layout2

import layout.ArrangementPolicy
import measure.MeasureScope

/**
 * Stateless singleton; spacing is always 0 because gaps come only from moving the last item.
 */
object SpaceBetweenArrangement : ArrangementPolicy {
    override val spacing: Float
        get() = 0f

    // Items are laid out one after another; if they leave free space, the last one is moved to the end.
    override fun arrange(totalSize: Int, measureScope: MeasureScope, sizes: IntArray, outPositions: IntArray) {
        // Running offset: the sum of all sizes placed so far.
        var previousSize = 0
        sizes.forEachIndexed { i, size ->
            outPositions[i] = previousSize
            previousSize += size
        }
        // Only the last item moves. For sizes [10, 20] in 50, positions become [0, 30]. When
        // totalSize is above 0, sizes must hold at least one entry, or last() throws.
        if (previousSize < totalSize) {
            outPositions[outPositions.lastIndex] = totalSize - sizes.last()
        }
    }
}

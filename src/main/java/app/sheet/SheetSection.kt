/*
 * Draws a loading skeleton of shimmering rounded boxes as a FooterItem. Its border, padding,
 * colors, tokens and id are fixed, so callers cannot style or identify it. Only kind and, outside
 * kind 0, the passed modifier affect the output.
 */
package app.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.border.Border
import app.colors.Colors
import app.colors.ComponentColors
import app.presentation2.FooterItem
import app.presentation2.RenderContext
import app.style.Padding
import app.ui.shimmer

/**
 * Placeholder section built from shaped blocks.
 * [kind] 0 draws one large block with a short line below it;
 * any other value draws a header bar followed by seven list rows.
 */
class SheetSection(
    private val kind: Int
) : FooterItem {
    /**
     * Fixed values: no border, zero padding on every side, default component colors, an empty
     * token set and a null id.
     */
    override val border: Border = Border.None
    override val padding: Padding = Padding(0, 0, 0, 0)
    override val colors: Colors = ComponentColors()
    override val tokens: Set<String> = emptySet()
    override val id: String? = null

    @Composable
    override fun render(
        modifier: Modifier,
        data: RenderContext?,
        action: (Any?, Any?) -> Unit
    ) {
        // Only the exact value 0 selects the large-block layout; every other value, negative ones
        // included, selects the list layout.
        when (kind) {
            // This variant does not apply the passed modifier
            0 -> Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A 296dp square with 16dp rounded corners.
                Box(
                    modifier = Modifier
                        .size(296.dp)
                        .shimmer(RoundedCornerShape(16.dp))
                )
                // A 14dp gap separates the square from a 56 by 12dp bar centered under it.
                Spacer(modifier = Modifier.height(14.dp))
                Box(
                    modifier = Modifier
                        .size(56.dp, 12.dp)
                        .shimmer(RoundedCornerShape(16.dp))
                )
            }
            else -> Column(
                modifier = modifier,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                // A 32dp radius is more than half the 48dp height, so Compose scales the corners
                // down and the bar ends become fully round.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .shimmer(RoundedCornerShape(32.dp))
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Each pass adds a 48dp row plus a 32dp spacer, 80dp in total, so seven rows take
                // 560dp; with the 80dp header block above, the column is 640dp tall.
                for (i in 0 until 7) {
                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // A 180dp radius on a 48dp square is scaled down to 24dp, which makes the
                        // square a circle.
                        Box(
                            modifier = Modifier
                                .size(48.dp)
                                .shimmer(RoundedCornerShape(180.dp))
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                        // Two 12dp bars with a 12dp gap make this column 36dp tall; the Row's
                        // default top alignment lines it up with the top of the 48dp circle.
                        Column {
                            Box(
                                modifier = Modifier
                                    .size(56.dp, 12.dp)
                                    .shimmer(RoundedCornerShape(32.dp))
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            Box(
                                modifier = Modifier
                                    .size(164.dp, 12.dp)
                                    .shimmer(RoundedCornerShape(32.dp))
                            )
                        }
                    }
                    // The spacer is added after every row, the last one included, so the skeleton
                    // ends with 32dp of empty space.
                    Spacer(modifier = Modifier.height(32.dp))
                }
            }
        }
    }
}

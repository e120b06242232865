/*
 * Draws a ball as a 3x3 block of cells, each built with the wrapped pixel shape and offset into
 * place on one combined path.
 */
package zenlefen

import android.graphics.Path
import qrconversion.toBitMatrix
import qrgrid.ByteGrid
import qrmatrix.BitMatrix
import qrneighbors.neighborsOf
import qrstyle.Neighbors
import java.util.Arrays

data class BallPixelShape(
    val pixelShape: PixelShape
) : BallShape {

    /**
     * Each cell is width/3; for example, width 30 gives cells of 10 at offsets 0, 10 and 20. The
     * incoming `neighbors` is ignored, and each cell gets neighbors from the fully set matrix.
     */
    override fun buildPath(width: Float, neighbors: Neighbors): Path {
        val path = Path()
        val matrix = generateBallMatrix()

        for (row in 0 until 3) {
            for (col in 0 until 3) {
                val pixelSize = width / 3
                path.addPath(
                    pixelShape.buildPath(pixelSize, neighborsOf(matrix, row, col)),
                    row * pixelSize,
                    col * pixelSize
                )
            }
        }
        return path
    }

    // A 3x3 matrix with every cell set.
    private fun generateBallMatrix(): BitMatrix {
        val grid = ByteGrid(3, 3, 5)
        // Filling every row with 1 marks all nine cells before conversion.
        for (row in grid.values as Array<ByteArray>) {
            Arrays.fill(row, 1.toByte())
        }
        return toBitMatrix(grid)
    }

    override fun toString(): String {
        return "AsPixelShape(pixelShape=$pixelShape)"
    }
}

/*
 * Draws a frame as a 7x7 ring of dark cells, each built with the wrapped pixel shape and offset
 * into place on one path.
 */
package zenlefen

import android.graphics.Path
import qrconversion.toBitMatrix
import qrgrid.ByteGrid
import qrmatrix.BitMatrix
import qrmatrix.PixelState
import qrneighbors.neighborsOf
import qrstyle.Neighbors

data class FramePixelShape(
    val pixelShape: PixelShape
) : FrameShape {

    /**
     * Only dark cells are added; for example, height 70 gives 10-unit cells, and the 24 border
     * cells out of 49 are drawn. Row sets the x offset and column the y offset, and the incoming
     * `neighbors` is ignored.
     */
    override fun buildPath(height: Float, neighbors: Neighbors): Path {
        val path = Path()
        val matrix = generateFrameMatrix()

        for (row in 0 until 7) {
            for (col in 0 until 7) {
                if (matrix[row, col] == PixelState.DarkPixel) {
                    val pixelSize = height / 7
                    path.addPath(
                        pixelShape.buildPath(pixelSize, neighborsOf(matrix, row, col)),
                        row * pixelSize,
                        col * pixelSize
                    )
                }
            }
        }
        return path
    }

    // A 7x7 matrix whose border cells are dark.
    private fun generateFrameMatrix(): BitMatrix {
        // Every cell is overwritten below, so the grid's initial contents do not matter.
        val matrix = toBitMatrix(ByteGrid(7, 7, 5))
        for (row in 0 until 7) {
            for (col in 0 until 7) {
                val pixelState =
                    if (row == 0 || row == 6 || col == 0 || col == 6) {
                        PixelState.DarkPixel
                    } else {
                        PixelState.Background
                    }
                matrix[row, col] = pixelState
            }
        }
        return matrix
    }

    override fun toString(): String {
        return "AsPixelShape(pixelShape=$pixelShape)"
    }
}

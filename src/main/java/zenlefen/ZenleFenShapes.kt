/*
 * Groups dark and light pixel shapes, ball and frame shapes, and a `centralSymmetry` flag.
 */
package zenlefen

data class ZenleFenShapes(
    val darkPixel: PixelShape,
    val lightPixel: PixelShape,
    val ball: BallShape,
    val frame: FrameShape,
    val centralSymmetry: Boolean
)

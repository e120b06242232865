/*
 * Holds a lower and an upper value of one type as an immutable pair.
 */
package typeprojection

data class ApproximationBounds<out T>(
    val lower: T,
    val upper: T,
)

/*
 * Describes a gradient segment between start and end whose origin is start; distance measures the
 * length between the two points after scaling them by two packed percentages. Equality and hashing
 * use only the points, not the gradient stops.
 */
package app.geometry2

import kotlin.math.abs
import kotlin.math.sqrt

class DistanceSegment(gradientStops: GradientStops, val start: Point2, val end: Point2) : Segment(gradientStops) {

    override fun origin(): Point2 = start

    // The two floats are packed into the high and low 32 bits of the argument.
    fun distance(size: Long): Float = kotlin.run {
        val x = Float.fromBits((size shr 32).toInt())
        val y = Float.fromBits((size and 0xFFFFFFFFL).toInt())
        // Example: x and y both 100f give scale 1, so start (0,0) and end (3,4) yield 5.
        abs(sqrt(
                (end.x * x / 100f - start.x * x / 100f).let { it * it } +
                        (end.y * y / 100f - start.y * y / 100f).let { it * it }
        ))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DistanceSegment) return false
        if (start != other.start) return false
        if (end != other.end) return false
        return true
    }

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + end.hashCode()
        return result
    }
}

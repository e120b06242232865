/*
 * Describes a straight gradient segment from start to end, with origin at start; equality and
 * hashing compare only the two points, ignoring gradient stops.
 */
package app.geometry2

class LinearSegment(gradientStops: GradientStops, val start: Point2, val end: Point2) : Segment(gradientStops) {

    override fun origin(): Point2 = start

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinearSegment) return false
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

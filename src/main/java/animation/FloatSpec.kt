package animation

// For holders/TaggedHolder.kt: an animation spec over one float.
interface FloatSpec {
    fun durationNanos(start: Float, end: Float, velocity: Float): Long
    fun valueFromNanos(time: Long, start: Float, end: Float, velocity: Float): Float
    fun velocityFromNanos(time: Long, start: Float, end: Float, velocity: Float): Float
    fun endVelocity(start: Float, end: Float, velocity: Float): Float
}

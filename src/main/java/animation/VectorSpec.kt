package animation

// For holders/TaggedHolder.kt: an animation spec over an [AnimVector].
interface VectorSpec {
    fun durationNanos(start: AnimVector, position: AnimVector, velocity: AnimVector): Long
    fun valueFromNanos(time: Long, start: AnimVector, position: AnimVector, velocity: AnimVector): AnimVector
    fun velocityFromNanos(time: Long, start: AnimVector, position: AnimVector, velocity: AnimVector): AnimVector
    fun endVelocity(start: AnimVector, position: AnimVector, velocity: AnimVector): AnimVector
}

package animation

// For holders/TaggedHolder.kt: a vector of animated float components.
abstract class AnimVector {
    abstract fun size(): Int
    abstract fun get(index: Int): Float
    abstract fun set(index: Int, value: Float)
    abstract fun newVector(): AnimVector
}

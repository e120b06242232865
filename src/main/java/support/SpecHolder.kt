package support

import animation.FloatSpec

// For holders/TaggedHolder.kt: the per-component specs of a vector animation; every
// component uses the one float spec it was built with.
class SpecHolder(private val spec: FloatSpec, private val kind: Int) {
    fun specFor(index: Int): FloatSpec = spec
}

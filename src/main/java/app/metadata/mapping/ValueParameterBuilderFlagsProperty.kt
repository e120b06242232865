/*
 * Reads and writes ValueParameterBuilder flags through untyped values, boxing on read.
 */
package app.metadata.mapping

import metadata.ValueParameterBuilder

/**
 * Mutable access to flags for ValueParameterBuilder.
 */
object ValueParameterBuilderFlagsProperty {
    const val FLAG_DEFAULT = 0

    fun get(o: ValueParameterBuilder): Any = o.flags

    fun set(o: ValueParameterBuilder, value: Any?) {
        // Values outside Int range wrap rather than fail.
        o.flags = (value as Number).toInt()
    }
}

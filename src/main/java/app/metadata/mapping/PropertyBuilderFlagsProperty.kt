/*
 * Gets and sets PropertyBuilder flags as untyped values.
 */
package app.metadata.mapping

import metadata.PropertyBuilder

/**
 * Mutable access to flags for PropertyBuilder.
 */
object PropertyBuilderFlagsProperty {
    const val FLAG_DEFAULT = 0

    fun get(o: PropertyBuilder): Any = o.flags

    fun set(o: PropertyBuilder, value: Any?) {
        // A Long of 4294967297 wraps to 1 when narrowed.
        o.flags = (value as Number).toInt()
    }
}

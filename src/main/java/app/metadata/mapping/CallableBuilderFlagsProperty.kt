/*
 * Reads and writes a CallableBuilder's flags as untyped values, converting to Int on write.
 */
package app.metadata.mapping

import metadata.CallableBuilder

/**
 * Mutable access to flags for CallableBuilder.
 */
object CallableBuilderFlagsProperty {
    const val FLAG_DEFAULT = 0

    fun get(o: CallableBuilder): Any = o.flags

    fun set(o: CallableBuilder, value: Any?) {
        o.flags = (value as Number).toInt()
    }
}

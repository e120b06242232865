package app.metadata.mapping

import metadata.TypeBuilder

/**
 * Mutable access to flags for TypeBuilder.
 */
object TypeBuilderFlagsProperty {

    fun get(o: TypeBuilder): Any = o.flags

    fun set(o: TypeBuilder, value: Any?) {
        // Null or a non-Number throws; any Number is narrowed with toInt before storing.
        o.flags = (value as Number).toInt()
    }
}

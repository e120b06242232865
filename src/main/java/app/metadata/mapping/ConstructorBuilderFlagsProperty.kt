/*
 * Gets and sets ConstructorBuilder flags through untyped values.
 */
package app.metadata.mapping

import metadata.ConstructorBuilder

/**
 * Mutable access to flags for ConstructorBuilder.
 */
object ConstructorBuilderFlagsProperty {
    const val FLAG_DEFAULT = 0

    fun get(o: ConstructorBuilder): Any = o.flags

    fun set(o: ConstructorBuilder, value: Any?) {
        // Narrows any Number, so 2.9 stores 2; non-numbers throw.
        o.flags = (value as Number).toInt()
    }
}

package app.metadata.mapping

import metadata.ClassBuilder

/**
 * Mutable access to flags for ClassBuilder.
 */
internal object ClassBuilderFlagsProperty {

    fun get(o: ClassBuilder): Any = o.flags

    fun set(o: ClassBuilder, value: Any?) {
        // Null or a non-Number value throws; a Long keeps only its low 32 bits.
        o.flags = (value as Number).toInt()
    }
}

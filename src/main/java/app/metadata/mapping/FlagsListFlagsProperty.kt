package app.metadata.mapping

import metadata.FlagsList

/**
 * Mutable access to flags for FlagsList.
 */
object FlagsListFlagsProperty {
    const val FLAG_DEFAULT = 0

    fun get(o: FlagsList): Any = o.flags

    fun set(o: FlagsList, value: Any?) {
        // Null or a non-Number throws; a Long is truncated to its low 32 bits.
        o.flags = (value as Number).toInt()
    }
}

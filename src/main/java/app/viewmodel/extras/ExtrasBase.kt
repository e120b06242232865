package app.viewmodel.extras

/**
 * Holds extras in a map; a value is retrieved with a given [ExtrasKey].
 */
abstract class ExtrasBase {
    /**
     * Insertion-ordered, so toString lists extras in the order they were added.
     */
    val extras = LinkedHashMap<ExtrasKey, Any>()

    /**
     * Returns the value for the given [key] or `null`.
     *
     * @param [key] the key for the desired value
     */
    abstract operator fun get(key: ExtrasKey): Any?

    final override fun equals(other: Any?) = other is ExtrasBase && extras == other.extras
    /**
     * Equality and hashing depend only on the map contents, so different subclasses holding the
     * same extras are equal.
     */
    final override fun hashCode() = extras.hashCode()
    final override fun toString() = "CreationExtras(extras=$extras)"
}

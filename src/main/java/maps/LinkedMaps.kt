package maps

/**
 * For app/analytics2/ProductCardTracker.kt: the analytics dimensions in the order given, values that are
 * null included.
 */
fun <K, V> linkedMapOfResults(vararg pairs: Pair<K, V>): LinkedHashMap<K, V> = linkedMapOf(*pairs)

package util

// For app/analytics2/ProductCardTracker.kt and app/ads/GalleryViewModel.kt: how the product card's
// analytics dimensions are filled and handed to an event.

/** Adds [pairs] after the dimensions already there. */
fun <K, V> MutableMap<K, V>.putPairs(pairs: Array<out Pair<K, V>>) {
    putAll(pairs)
}

/** A flag as a dimension's value. */
fun Boolean.toAnalyticsString(): String = toString()

/** The dimensions as an event's parameters, in their order. */
fun <K, V> Map<K, V>.toEventParameters(): Map<K, V> = LinkedHashMap(this)

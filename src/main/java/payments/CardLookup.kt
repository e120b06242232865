package payments

// For holders/TaggedHolder.kt: the client's card lookup.
data class CardLookup(val items: List<Any?>)

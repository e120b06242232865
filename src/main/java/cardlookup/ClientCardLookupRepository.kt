package cardlookup

import payments.CardLookup

// For holders/TaggedHolder.kt: keeps the last saved card lookup.
class ClientCardLookupRepository {
    @Volatile
    var saved: CardLookup? = null
        private set

    suspend fun save(lookup: CardLookup) {
        saved = lookup
    }
}

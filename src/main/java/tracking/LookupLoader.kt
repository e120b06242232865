package tracking

import payments.CardLookup

// For holders/TaggedHolder.kt: loads the client's card lookup.
interface LookupLoader {
    suspend fun load(): CardLookup
}

package tracking

import payments.CardLookup

// Gap filled for holders/TaggedHolder.kt: loads the client's card lookup.
interface LookupLoader {
    suspend fun load(): CardLookup
}

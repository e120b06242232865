/*
 * Keeps card display details keyed by BIN in a state flow. refreshCards takes the first six
 * characters of each card number, fetches every parsed BIN and merges the results. getCard reads
 * the cache and falls back to an uncached lookup.
 */
package app.offer.continuation

import app.api.BinDisplayApi
import dto.PostCardLookupRequestDto
import app.payment.Card
import app.payment.ClientCardLookup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CardInfoCache(val lookupApi: BinDisplayApi) {
    val cardsState = MutableStateFlow<Map<Int, ClientCardLookup>>(emptyMap())
    val cardsFlow = cardsState.asStateFlow()

    suspend fun fetchCards(list: ArrayList<Int>): Map<Int, ClientCardLookup> {
        val result = mutableMapOf<Int, ClientCardLookup>()
        for (bin in list) {
            val resp = lookupApi.getBinDisplay(PostCardLookupRequestDto(bin))
            result[bin] = ClientCardLookup(resp.name, resp.backgroundColor, resp.logoUrl)
        }
        return result
    }

    suspend fun getCard(bin: Int): ClientCardLookup = cardsState.value[bin] ?: run {
        val resp = lookupApi.getBinDisplay(PostCardLookupRequestDto(bin))
        ClientCardLookup(resp.name, resp.backgroundColor, resp.logoUrl)
    }


    suspend fun refreshCards(list: List<Card>) {
        // A card whose first six characters are not digits, such as "4111 1…", is skipped.
        val bins = list.mapNotNull { it.cardNumberExtended.take(6).toIntOrNull() }
        if (bins.isEmpty()) return
        val result = fetchCards(ArrayList(bins))
        // Map plus keeps existing entries and replaces any with the same BIN.
        cardsState.value = cardsState.value + result
    }
}

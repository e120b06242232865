package app.qr.web

import partners.PartnersState

/** Case 1 of the merged [TextStateUpdate] (its lines moved here): the offline partners list's search by [text]. */
class SearchPartnersUpdate(val text: String) : (PartnersState) -> PartnersState {
    override fun invoke(p1: PartnersState): PartnersState {
            val state = p1
            // When partners is null, searchPartners becomes null. Matching is a case-insensitive
            // substring test, so an empty text matches every partner.
            val items = state.partners?.filter {
                it.title.contains(text, ignoreCase = true)
            }
            return state.copy(searchPartners = items, partner = text)
    }
}

package app.qr.web

import offline.OfflinePartner
import partners.PartnersState

/**
 * Both the full and the search list get the same sorted order, and any error and query are reset.
 */
internal fun listTransform(list: List<OfflinePartner>): PartnersState.() -> PartnersState = {
    val ordered = list.sortedBy { it.priority }
    copy(
        partners = ordered,
        searchPartners = ordered,
        error = null,
        partner = null
    )
}

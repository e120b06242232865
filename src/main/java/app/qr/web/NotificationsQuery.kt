/*
 * Small lambda helpers: one toggles an id, stored as a string, in the expanded-partners set, and
 * one returns a fixed Long.
 */
package app.qr.web

import partners.PartnersState

internal fun toggleSelectedId(id: Long): PartnersState.() -> PartnersState = {
    copy(expandedPartnersIds = if (expandedPartnersIds.contains(id.toString())) expandedPartnersIds - id.toString() else expandedPartnersIds + id.toString())
}

internal fun constantValue(value: Long): (Any?) -> Long = { value }

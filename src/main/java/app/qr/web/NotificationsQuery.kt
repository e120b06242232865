package app.qr.web

import partners.PartnersState

internal fun toggleSelectedId(id: Long): PartnersState.() -> PartnersState = {
    copy(selectedIds = if (selectedIds.contains(id)) selectedIds - id else selectedIds + id)
}

internal fun constantValue(value: Long): (Any?) -> Long = { value }

package app.qr.web

import errors.toBaseIOException
import partners.PartnersError
import partners.PartnersState

/** Case 1 of the merged [ErrorStateUpdate] (its lines moved here): the offline partners list's load failure. */
class PartnersErrorUpdate(val error: Throwable) : (PartnersState) -> PartnersState {
    override fun invoke(p1: PartnersState): PartnersState = p1.copy(
        // The selected partner is cleared along with setting the error.
        error = PartnersError(error.toBaseIOException()),
        partner = null,
    )
}

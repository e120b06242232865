/*
 * UI state for partners and search results, with nullable lists and a set of expanded ids.
 */
package partners

import app.state3.UiState
import offline.OfflinePartner

data class PartnersState(
    val partners: List<OfflinePartner>?,
    val searchPartners: List<OfflinePartner>?,
    val partner: String?,
    val isLoading: Boolean,
    val error: PartnersError?,
    val expandedPartnersIds: Set<String>,
    val qrInfoBottomSheetTxt: String?,
) : UiState {
    /**
     * Computed once per instance, so copy() recomputes it from the new error.
     */
    val hasError: Boolean = error != null
}

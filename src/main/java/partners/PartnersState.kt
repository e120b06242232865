package partners

import app.state3.UiState

data class PartnersState(
    val partners: List<Partner>?,
    val searchPartners: List<Partner>?,
    val partner: String?,
    val isLoading: Boolean,
    val error: PartnersErrorData?,
    val expandedPartnersIds: Set<String>,
    val qrInfoBottomSheetTxt: String?,
) : UiState {
    /**
     * Computed once at construction; copies recompute it from their own error.
     */
    val hasError: Boolean = error != null
}

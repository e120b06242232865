/*
 * UI state pairing nullable initial data with the document loading payload.
 */
package app.marker

import app.state3.UiState

internal data class PurchaseOptionDocumentsState(
    val initialData: InitialData?,
    val optionDocumentContentPayload: OptionDocumentContentPayload,
) : UiState {

    companion object

}

/*
 * UI state for a documents bottom sheet: a title, the documents and an error flag.
 */
package app.documents2

import app.form.Document
import app.state3.UiState

internal data class DocumentsBottomSheetState(
    val title: String,
    val documents: List<Document>,
    val isError: Boolean
) : UiState

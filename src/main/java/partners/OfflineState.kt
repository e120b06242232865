/*
 * Immutable UI state holding QR web info, loading and error flags, the client id and bottom sheet
 * text.
 */
package partners

import app.state3.UiState
import app.qr.web.UiStateUpdate
import offline.QrWebInfo

internal data class OfflineState(val qrCode: QrWebInfo?, val isLoading: Boolean, val error: OfflineErrorData?, val clientId: Long, val qrInfoBottomSheetTxt: String?, val isCardNotFound: Boolean, val isUnauthorized: Boolean,
    val isOrderPooling: Boolean = false, val isError: Boolean = false, val isOrderNotFound: Boolean = false, val uiUpdate: UiStateUpdate? = null) : UiState {
    /**
     * Set once at construction, so each copy recomputes it from its own error.
     */
    val hasError: Boolean = error != null
}

package partners

import app.state3.UiState
import offline.QrWebInfo

data class OfflineState(val qrCode: QrWebInfo?, val isLoading: Boolean, val error: OfflineErrorData?, val clientId: Long, val qrInfoBottomSheetTxt: String?, val isCardNotFound: Boolean, val isUnauthorized: Boolean) : UiState {
    /**
     * True exactly when error is set, fixed when the state is created.
     */
    val hasError: Boolean = error != null
}

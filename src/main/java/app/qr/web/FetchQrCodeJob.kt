package app.qr.web

import app.login.updateState
import kotlinx.coroutines.CoroutineScope

/**
 * Load order: the code is stored in state first, and ensureLoaded runs afterwards.
 */
internal fun FetchQrCodeJob(
    viewModel: QrInstructionViewModel,
): suspend (CoroutineScope) -> Unit {
    return { _ ->
        val qrInfo = viewModel.dispatchers.getQrCode()
        // A fetched code clears loading and any earlier error in one copy.
        viewModel.updateState { copy(qrCode = qrInfo, isLoading = false, error = null) }
        viewModel.ensureLoaded()
    }
}

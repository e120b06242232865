package app.qr.web

import kotlinx.coroutines.CoroutineScope

/**
 * Load order: the code is stored in state first, and ensureLoaded runs afterwards.
 */
public fun FetchQrCodeJob(
    viewModel: QrInstructionViewModel,
): suspend (CoroutineScope) -> Unit {
    return { _ ->
        val qrInfo = viewModel.dispatchers.getQrCode()
        viewModel.updateState(
            LocationReceiver(qrInfo, 2),
        )
        viewModel.ensureLoaded()
    }
}

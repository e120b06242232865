/*
 * Builds a suspend job that applies StateReducer(8) to the view-model state, then submits the
 * pending order.
 */
package app.qr.web

import app.auth.StateReducer
import kotlinx.coroutines.CoroutineScope

public fun ShowLoadingJob(
    viewModel: QrInstructionViewModel,
): suspend (CoroutineScope) -> Unit {
    return { _ ->
        viewModel.updateState(
            StateReducer(8),
        )
        viewModel.submitPendingOrder()
    }
}

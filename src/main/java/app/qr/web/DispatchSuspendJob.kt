/*
 * Builds a suspend job that ignores its scope and runs a PollingInvoker over the view model's
 * session store on that store's own dispatcher.
 */
package app.qr.web

import app.polling.PollingInvoker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

public fun DispatchSuspendJob(
    viewModel: QrInstructionViewModel,
): suspend (CoroutineScope) -> Any? {
    return { _ ->
        withContext(
            context = viewModel.sessionStore.dispatcher,
            block = PollingInvoker(
                viewModel.sessionStore,
                Unit,
                null,
            ),
        )
    }
}

package app.qr.web

import app.auth.ClientIdStore
import app.serialization6.ClientAttribute
import app.serialization6.UpdateClientRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the session id as the "dradadex_session_id" client attribute. A failure to get the
 * client id or to update the client propagates to whoever runs the job.
 */
internal fun SendDradadexSessionJob(
    sessionId: String,
    viewModel: QrInstructionViewModel,
): suspend (CoroutineScope) -> Unit {
    return { _ ->
        val request = UpdateClientRequest(
            ClientAttribute(
                "dradadex_session_id",
                sessionId,
            ),
        )
        // The cast fails unless clientIdSource is a ClientIdStore.
        val clientId = (viewModel.dispatchers.clientIdSource as ClientIdStore).getClientId()
        viewModel.dispatchers.clientApi.updateClient(
            clientId = clientId,
            request = request,
        )
    }
}

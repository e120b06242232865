package app.qr.web

import app.auth.ClientIdStore
import app.clients.ClientApi
import javax.inject.Inject
import offline.QrWebInfo

/**
 * For [QrInstructionViewModel] (its `dispatchers`) and its jobs: the signed-in client's payment code
 * (`GET v6/clients/{id}/qr`, [FetchQrCodeJob]) and the client the anti-fraud sessions are sent for
 * ([SendDradadexSessionJob], [SendJuicySessionJob]).
 */
internal class SessionStore @Inject constructor(val clientApi: ClientApi, val clientIdSource: ClientIdStore) {

    suspend fun getQrCode(): QrWebInfo {
        val response = clientApi.getClientQrV6(clientIdSource.getClientId())
        return QrWebInfo(response.qr, LinkedHashMap(response.urls), response.id)
    }
}

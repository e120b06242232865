package app.chat2

import app.api3.ClientApi
import app.auth.AuthHolder
import data.model.GetClientInfoResponse

/**
 * Kind 2 of the merged RepositoryDelegate (the client's info) as deeplink/DeeplinkHandler.kt calls it
 * (`fetchClientInfo`). The merged class loads it through app/notifications/ClientInfoRepository.kt, which is off the
 * build; this asks the same endpoint (`GET v5/clients/{client_id}`) through the app's ClientApi for the signed-in
 * client. Null when the server answers with no body.
 */
class ClientInfoDelegate(private val authHolder: AuthHolder, private val api: ClientApi) {

    suspend fun fetchClientInfo(): GetClientInfoResponse? = api.getClient(authHolder.clientId)
}

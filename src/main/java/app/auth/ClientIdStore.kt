package app.auth

import javax.inject.Inject

/** Gap filled for the QR screen's session jobs (`clientIdSource as ClientIdStore`): the signed-in client's id. */
class ClientIdStore @Inject constructor(private val authHolder: AuthHolder) {
    fun getClientId(): Long = authHolder.clientId
}

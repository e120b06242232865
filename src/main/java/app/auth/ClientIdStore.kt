package app.auth

import javax.inject.Inject

/** For the QR screen's session jobs (`clientIdSource as ClientIdStore`): the signed-in client's id. */
class ClientIdStore @Inject constructor(private val authHolder: AuthHolder) {
    fun getClientId(): Long = authHolder.clientId
}

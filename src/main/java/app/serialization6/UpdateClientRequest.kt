package app.serialization6

import kotlinx.serialization.Serializable

/**
 * For `app/clients/ClientApi.kt` (`PUT v5/clients/{id}`): the client's attribute to set, as the QR
 * screen's session jobs send their anti-fraud session ids (`UpdateClientRequest(ClientAttribute(name, value))`).
 */
@Serializable
class UpdateClientRequest(val attribute: ClientAttribute)

@Serializable
class ClientAttribute(val name: String, val value: String)

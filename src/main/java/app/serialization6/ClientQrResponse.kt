package app.serialization6

import kotlinx.serialization.Serializable

/**
 * For `app/clients/ClientApi.kt` (`GET v5|v6/clients/{id}/qr`): the client's payment QR code, its
 * payload [qr], the links the code leads to by name ([urls], e.g. `webflow`) and the code's [id]; the fields of
 * `offline.QrWebInfo`, which the QR screen keeps.
 */
@Serializable
class ClientQrResponse(val qr: String, val urls: Map<String, String> = emptyMap(), val id: String)

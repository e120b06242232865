package app.clients

import app.serialization6.ClientQrResponse
import app.serialization6.SerializablePayload
import app.serialization6.UpdateClientRequest
import cr.a_2
import cr.f_2
import cr.p_2
import cr.s_2

/**
 * Path segments are filled from the annotated client id.
 */
interface ClientApi {
    companion object

    /**
     * Same path as the v5 call below, under the v6 prefix, returning the same response type.
     */
    @f_2("v6/clients/{client_id}/qr")
    suspend fun getClientQrV6(@s_2("client_id") clientId: Long): ClientQrResponse

    @f_2("v5/clients/{client_id}/qr")
    suspend fun getClientQr(@s_2("client_id") clientId: Long): ClientQrResponse

    /**
     * The request object is passed as the call body.
     */
    @p_2("v5/clients/{client_id}")
    suspend fun updateClient(@s_2("client_id") clientId: Long, @a_2 request: UpdateClientRequest)

    /**
     * Takes no parameters and returns a raw payload, not a typed list.
     */
    @f_2("v5/orders/offline")
    suspend fun getOfflineOrders(): SerializablePayload
}

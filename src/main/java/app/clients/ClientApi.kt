/*
 * Declares the Retrofit endpoints for client data: suspend calls that fetch a client's QR code
 * from the v6 or the v5 path, update a client with a PUT body, and load offline orders.
 */
package app.clients

import app.serialization6.ClientQrResponse
import app.serialization6.SerializablePayload
import app.serialization6.UpdateClientRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface ClientApi {
    companion object

    @GET("v6/clients/{client_id}/qr")
    suspend fun getClientQrV6(@Path("client_id") clientId: Long): ClientQrResponse

    @GET("v5/clients/{client_id}/qr")
    suspend fun getClientQr(@Path("client_id") clientId: Long): ClientQrResponse

    @PUT("v5/clients/{client_id}")
    suspend fun updateClient(@Path("client_id") clientId: Long, @Body request: UpdateClientRequest)

    @GET("v5/orders/offline")
    suspend fun getOfflineOrders(): SerializablePayload
}

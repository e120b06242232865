/*
 * Declares Retrofit suspend endpoints that read, replace and delete one client, each addressed by
 * the id substituted into the shared v5/clients/{client_id} path.
 */
package app.client

import app.profile.remote.ClientInfoDtoResponse
import app.profile.remote.PutClientDataDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ClientApi {
    companion object

    @GET("v5/clients/{client_id}")
    suspend fun getClient(
        @Path("client_id") clientId: Long
    ) : ClientInfoDtoResponse

    @PUT("v5/clients/{client_id}")
    suspend fun updateClient(
        @Path("client_id") clientId: Long,
        @Body request: PutClientDataDto
    )

    /**
     * For example, deleteClient(42, true) requests DELETE v5/clients/42?deleteAccount=true.
     */
    @DELETE("v5/clients/{client_id}")
    suspend fun deleteClient(
        @Path("client_id") clientId: Long,
        @Query("deleteAccount") deleteAccount: Boolean
    )
}

/*
 * Retrofit endpoint that fetches card-binding data for one client, with the numeric client id
 * placed in the URL path.
 */
package app.api

import data.model.BindNewCardResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface CardBindingApi {
    @GET("v5/clients/{client_id}/card_binding")
    suspend fun getCardBinding(
        @Path("client_id") clientId: Long
    ): BindNewCardResponse

    companion object
}

/*
 * Retrofit endpoint that loads the landing screen as a LandingScreenResponse.
 */
package api.screens

import app.dto.LandingScreenResponse
import retrofit2.http.GET

interface LandingScreenApi {
    @GET("api/v1/screens/landing-valvotra")
    suspend fun fetchLandingScreen(): LandingScreenResponse
}

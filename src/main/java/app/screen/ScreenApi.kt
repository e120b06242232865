package app.screen

import app.serialization.MainScreenDto as ScreenResponse
import retrofit2.http.GET

/**
 * API for loading the main screen.
 */
interface ScreenApi {
    /**
     * The path is relative, so it resolves against whatever base URL the client is built with.
     */
    @GET("api/v1/screens/main")
    suspend fun fetchMainScreen(): ScreenResponse
}

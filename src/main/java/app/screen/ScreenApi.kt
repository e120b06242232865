package app.screen

import app.serialization.ScreenResponse
import cr.f_2

/**
 * API for loading the main screen.
 */
interface ScreenApi {
    /**
     * The path is relative, so it resolves against whatever base URL the client is built with.
     */
    @f_2("api/v1/screens/main")
    suspend fun fetchMainScreen(): ScreenResponse
}

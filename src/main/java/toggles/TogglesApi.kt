package toggles

import auth.model.FeatureTogglesResponseDto

/**
 * The feature-toggles endpoint that [app.coroutine.FeatureToggleRepository] asks for the remote toggle values
 * of a device in an auth zone. The tree names no path for it, so no Retrofit binding is declared here.
 */
interface TogglesApi {
    suspend fun getToggles(deviceId: String?, authStatus: String): FeatureTogglesResponseDto
}

package toggles

import auth.model.FeatureTogglesResponseDto
import java.io.IOException

/**
 * Stand-in for the server's feature-toggles endpoint ([TogglesApi]): the tree names no path or protocol for
 * it, so a request fails with an [IOException], which the debug screen's reload shows as its error.
 */
class TogglesEndpoint : TogglesApi {
    override suspend fun getToggles(deviceId: String?, authStatus: String): FeatureTogglesResponseDto =
        throw IOException("No feature-toggles endpoint is known")
}

/*
 * Loads the container config stored under the fixed code "order_promo_screen", using the config
 * repository taken from the handler's secondary dependency.
 */
package app.loyalty2

import config.ConfigRepository
import deeplink.DeeplinkHandler
import app.ui.state2.ContainerConfig

class OrderPromoConfigLoader(
    val clientSource: DeeplinkHandler,
) {

    suspend fun load(): ContainerConfig {
        val repository = clientSource.secondaryDependency as ConfigRepository
        val code = "order_promo_screen"
        return repository.loadConfig(code)
    }
}

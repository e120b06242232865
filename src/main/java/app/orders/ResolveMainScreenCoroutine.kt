/*
 * Runs the main-screen rating check. It returns null when the feature switch is off, when profile
 * loading ends in an error, or when the profile state is null. Otherwise it passes the loaded
 * profile to screenProvider.checkRating.
 */
package app.orders

import app.client.info.ClientInfoError
import app.client.info.ClientInfoLoading
import app.client.info.ClientInfoSuccess
import io.sentry.config.getCoreProperties
import kotlinx.coroutines.flow.first
import kotlin.Boolean as AutoPaymentScreen

internal suspend fun OrdersViewModel.`resolveMainScreen`(): Result<AutoPaymentScreen?>? {
    if (getCoreProperties(propertiesProvider).isValvotraSwitchOff) {
        return null
    }
    // Suspends until the profile source emits its first value that is not loading.
    val clientInfoResource = clientSharedRepository.profileDataSource.updates.first { it !is ClientInfoLoading }
    val model = when (val family = clientInfoResource) {
        is ClientInfoSuccess -> family.state
        is ClientInfoError -> {
            return null
        }
        ClientInfoLoading -> {
            return null
        }
    } ?: return null
    val checkRating = screenProvider.checkRating(model, "main_screen")
    return checkRating
}

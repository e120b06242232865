/*
 * Holds the loaders, repository, tracker and providers that the startup jobs share, and logs
 * errors through Timber.
 */
package app.card.continuation

import app.banner.BannerOwner
import app.bio.ScreensRepository
import app.errors.OperationsTracker
import app.features.TimeoutHolder
import app.loaders.PropertiesLoader
import app.timeout2.BuildVariantProvider
import timber.log.Timber

class StartupDependencies(

    val screensRepository: ScreensRepository,
    val configsLoader: PropertiesLoader,
    val appPropertiesLoader: PropertiesLoader,
    val operationsTracker: OperationsTracker,
    val buildVariantProvider: BuildVariantProvider,
    val propertiesProvider: TimeoutHolder,
) {

    /**
     * Passed as the error handler to both startup launches; it only logs and never rethrows.
     */
    fun onError(error: Throwable) {
        Timber.e(error)
    }
}

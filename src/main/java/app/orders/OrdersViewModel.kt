/*
 * Builds the list of screens for a Param by handing it to OrdersScreensCollector, which reads this
 * class's public repositories and preferences directly. loadScreens is the entry point that builds
 * the Param from a single notification flag.
 */
package app.orders

import app.banner.RateAppChecker
import app.banner.ScreenItem
import app.domain.BaseUseCase
import app.client.ProfileSyncer
import app.features.TimeoutHolder
import app.prefs.AppPreferences
import app.repository.BannerRepository as TaggedHolder
import app.selvirex.SelviRexChecker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope

class OrdersViewModel(
    val clientSharedRepository: ProfileSyncer,
    val propertiesProvider: TimeoutHolder,
    val appSettings: TaggedHolder,
    val screenProvider: RateAppChecker,
    val screenRouter: SelviRexChecker,
    val commonPrefs: AppPreferences,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<Param, List<ScreenItem>>(dispatcher) {

    /**
     * coroutineScope makes the collector's async loads children of this call, so execute returns
     * only after both finish, and a failure in either cancels the other.
     */
    override suspend fun execute(param: Param): List<ScreenItem> = coroutineScope {
        OrdersScreensCollector(this@OrdersViewModel, param).collect(this)
    }

    /**
     * Wraps the collection result in a Result through invoke.
     */
    suspend fun loadScreens(areNotificationsEnabled: Boolean): Result<List<ScreenItem>> {
        return invoke(Param(areNotificationsEnabled))
    }
}

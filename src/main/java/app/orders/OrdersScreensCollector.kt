package app.orders

import app.banner.BannerScreen
import com.valvotra.bnpl.data.local.entity.Banner
import app.banner.ScreenItem
import app.banner.SimpleIdScreen
import app.client.info.ClientInfoError
import app.client.info.ClientInfoLoading
import app.client.info.ClientInfoSuccess
import app.selvirex.ScreenType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import timber.log.Timber

// Handles orders screen selection with async loading, push-init gates, and parallel screen resolution.
internal class OrdersScreensCollector(
    private val viewModel: OrdersViewModel,
    private val state: Param
) {
    suspend fun collect(scope: CoroutineScope): List<ScreenItem> {
        val data: MutableList<ScreenItem> = mutableListOf()

        // Suspends until the profile leaves the loading state, so the switched-off check never
        // runs on incomplete data; a load error still lets the screens be chosen.
        when (val clientInfoState = viewModel.clientSharedRepository.profileDataSource.updates.first { it != ClientInfoLoading }) {
            is ClientInfoSuccess -> {
                if (clientInfoState.state?.isValvotraSwitchOff == true) {
                    // if the service is switched off, we don't want to show any screens
                    return data
                }
            }
            is ClientInfoError -> Unit
            ClientInfoLoading -> Unit
        }

        // When the remote flag is on, the permissions screen always comes first and push-init is
        // added after it only while notifications are off.
        if (viewModel.commonPrefs.remoteConfig.value) {
            data.add(SimpleIdScreen("juicy_permissions_screens"))

            if (!state.areNotificationsEnabled) {
                data.add(SimpleIdScreen("push_init_screen"))
            }
        }

        // The router's push-init gate is asked only when nothing was queued, so push-init is never
        // added twice.
        if (!state.areNotificationsEnabled && data.isEmpty()) {
            if (viewModel.screenRouter.isSelviRexEnabled(screen = ScreenType.MainScreen)) {
                data.add(SimpleIdScreen("push_init_screen"))
            }
        }

        // Any permission or push-init screen takes the place of the banner and the rating screen.
        if (data.isNotEmpty()) return data

        // Banner and rating checks start together so the rating result is often ready when the
        // banner is missing.
        val bannerDeferred = scope.async {
            loadMainScreenBanner()
        }
        val isRateAppScreenDeferred = scope.async {
            shouldShowRateAppScreen()
        }
        bannerDeferred.await()?.also {
            data.add(BannerScreen(it))
        }
        // The rating screen is only a fallback: with a banner it is never awaited and never added.
        if (data.isEmpty()) {
            isRateAppScreenDeferred.await()?.also {
                if (it.getOrNull() == true) {
                    data.add(SimpleIdScreen("app_rating_screen"))
                }
            }
        }

        // Only the permission flag path can queue two screens; this log marks that case.
        if (data.size > 1) {
            Timber.w("Probable will be displayed more than 1 dialog on orders: ${data.joinToString { it.title }}")
        }

        return data
    }

    // Called by collect (in no file): the main screen's banner (LoadMainScreenCoroutine), none when
    // its load fails.
    private suspend fun loadMainScreenBanner(): Banner? = viewModel.loadMainScreen().getOrNull()

    // Called by collect (in no file): whether the rating screen is due (ResolveMainScreenCoroutine).
    private suspend fun shouldShowRateAppScreen() = viewModel.resolveMainScreen()
}

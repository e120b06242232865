/*
 * Implements the suspend (CoroutineScope) -> Unit function type, so an instance can be passed
 * directly as a block, such as to repeatOnLifecycle.
 */
package app.notifications3

import androidx.fragment.app.Fragment
import app.feature.Feature
import app.webview3.StateCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Класс, который подписывается на notificationsFlow
 *
 * @see StateCollector
 */
class ShowNotificationsCollector(
    private val notificationsFlow: Flow<BrandBannerType>,
    private val fragmentManager: Fragment,
    private val filters: Set<Feature<BrandBannerType>>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Собирает notificationsFlow с помощью нового [StateCollector]
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is unused, and collect suspends until the flow completes or the
        // caller is cancelled.
        notificationsFlow.collect(StateCollector(fragmentManager, filters))
    }
}

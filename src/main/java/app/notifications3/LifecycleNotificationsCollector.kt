/*
 * Wraps a ShowNotificationsCollector in repeatOnLifecycle, so notificationsFlow is collected while
 * the owner is at least at lifecycleState and is cancelled when the owner drops below it.
 */
package app.notifications3

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.feature.Feature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Класс, который сам управляет запуском и отменой подписки на notificationsFlow
 * в соттветствии с lifecycle событиями.
 */
class LifecycleNotificationsCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val notificationsFlow: Flow<BrandBannerType>,
    private val fragmentManager: Fragment,
    private val filters: Set<Feature<BrandBannerType>>
) {

    /**
     * This operator is a CoroutineScope extension, so callers need a scope receiver, and it
     * suspends until the owner is destroyed because repeatOnLifecycle does.
     */
    suspend operator fun CoroutineScope.invoke(){
        val collector = ShowNotificationsCollector(
            notificationsFlow = notificationsFlow,
            fragmentManager = fragmentManager,
            filters = filters
        )
        // Each time the state is re-entered, the same collector instance runs again and starts a
        // fresh collection.
        lifecycleOwner.repeatOnLifecycle(lifecycleState, collector)
    }
}

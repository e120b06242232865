/*
 * Runs the dialog collection each time the lifecycle reaches the given state. It cancels the
 * collection when the lifecycle drops below that state and starts a new BannerDialogCollector on
 * each return.
 */
package banner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.valvotra.bnpl.presentation.module.banners.BannerDialogFragment
import app.startup.StepIndexCollector

internal class BannerLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val bannerController: StepIndexCollector,
    private val fragment: BannerDialogFragment,
) {
    suspend fun collect() = lifecycleOwner.repeatOnLifecycle(lifecycleState) {
        BannerDialogCollector(bannerController, fragment).collect()
    }
}

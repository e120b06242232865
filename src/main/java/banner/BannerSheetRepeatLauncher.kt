/*
 * Starts BannerEventCollector, the index-0 handler, each time the owner reaches the given
 * lifecycle state. repeatOnLifecycle cancels it below that state and suspends until the owner is
 * destroyed.
 */
package banner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.startup.StepIndexCollector
import com.valvotra.bnpl.presentation.module.banners.BannerBottomSheetFragment

class BannerSheetRepeatLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val viewModel: StepIndexCollector,
    private val fragment: BannerBottomSheetFragment
) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(state) {
            BannerEventCollector(viewModel, fragment).invoke()
        }
    }
}

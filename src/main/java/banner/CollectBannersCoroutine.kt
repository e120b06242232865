/*
 * Collects the banner flow into a BannerDialogButtonHandler for the fragment while the lifecycle
 * is at least state. Collection restarts each time the lifecycle reaches that state again and is
 * cancelled when it drops below.
 */
package banner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.valvotra.bnpl.presentation.module.banners.BannerDialogFragment
import app.startup.StepIndexCollector

suspend fun collectBanners(lifecycleState: LifecycleOwner, state: Lifecycle.State, bannerFlow: StepIndexCollector, fragment: BannerDialogFragment) {
    lifecycleState.repeatOnLifecycle(state) {
        bannerFlow.collect(BannerDialogButtonHandler(fragment, 1))
    }
}

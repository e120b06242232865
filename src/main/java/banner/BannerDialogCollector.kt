/*
 * Collects the step-index controller into a BannerFragmentCollector bound to the dialog fragment,
 * starting at index 0.
 */
package banner

import com.valvotra.bnpl.presentation.module.banners.BannerDialogFragment
import app.startup.StepIndexCollector

internal class BannerDialogCollector(
    private val bannerController: StepIndexCollector,
    private val fragment: BannerDialogFragment,
) {
    suspend fun collect() = bannerController.collect(BannerFragmentCollector(fragment, 0))
}

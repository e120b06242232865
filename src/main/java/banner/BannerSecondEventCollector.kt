/*
 * Passes the view model's collect a BannerBottomSheetHandler built from the fragment and index 1,
 * and suspends until that call returns.
 */
package banner

import app.startup.StepIndexCollector
import com.valvotra.bnpl.presentation.module.banners.BannerBottomSheetFragment

class BannerSecondEventCollector(
    private val viewModel: StepIndexCollector,
    private val fragment: BannerBottomSheetFragment
) {
    suspend operator fun invoke() {
        viewModel.collect(BannerBottomSheetHandler(fragment, 1))
    }
}

/*
 * Wraps a Compose content lambda for a BrandFragment, and the constructor picks one of two
 * behaviours through switchId. Variant 0 reads brandId from the fragment's viewModel value and
 * renders through UiHelpers.bindActionMapper, or skips its group when the composer reports nothing
 * to redo. Variant 1 re-enters brandFragment.content, as a restart would.
 */
package app.events

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import com.valvotra.bnpl.brand.presentation.view.BrandFragment
import ui.UiHelpers

class BrandContentLambda : Function2<Composer, Int, Unit> {
    val switchId: Int
    val brandFragment: BrandFragment

    constructor(brandFragment: BrandFragment) {
        switchId = 0
        this.brandFragment = brandFragment
    }

    // The int argument only selects the restart variant; its value is not used.
    constructor(brandFragment: BrandFragment, marker: Int) {
        switchId = 1
        this.brandFragment = brandFragment
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (switchId) {
            0 -> {
                // True unless the low two bits of changed equal 2. For example, changed = 2 gives
                // false, while changed = 0 or 3 gives true.
                val parametersChanged = (changed and 3) != 2
                val flags = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(parametersChanged, flags)) {
                    // Throws ClassCastException if the viewModel value is not a BrandFragmentArgs.
                    val args = brandFragment.viewModel.value as BrandFragmentArgs
                    UiHelpers.bindActionMapper(args.brandId, brandFragment.dsMapper, null, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                // The incoming changed value is ignored, and fresh flags are derived from 1.
                brandFragment.content(composer, updateChangedFlags(1))
            }
        }
    }
}

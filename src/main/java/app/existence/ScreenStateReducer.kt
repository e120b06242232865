/*
 * Kind 0 rebuilds toggleGroups from viewModel.buildSections(). Any other kind logs the Throwable
 * and passes ErrorStateUpdate(error, 3) to update, returning Unit.
 */
package app.existence

import app.feature.toggle.FeatureTogglesState
import timber.log.Timber

internal class ScreenStateReducer(private val viewModel: TogglesViewModel, private val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> (value as FeatureTogglesState).copy(
            toggleGroups = viewModel.buildSections(),
        )

        else -> {
            val error = value as Throwable
            Timber.d(error)
            viewModel.update(ErrorStateUpdate(error, 3))
            Unit
        }
    }
}

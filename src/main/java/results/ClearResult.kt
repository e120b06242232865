package results

import androidx.fragment.app.Fragment

/**
 * For `SbpBanksFragment`: a result left for the screen under its view model's name (by a popup it
 * opened) that no listener took is dropped before the screen's new view listens, so it is not read as a new one.
 */
fun Fragment.clearResultIfNeeded(viewModel: Any) {
    parentFragmentManager.clearFragmentResult(viewModel::class.java.name)
}

package fragmentext

import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import app.clickstream.OrderHost

/**
 * Gap filled for `OrderInfoFragment` (`applyFragmentDefaults(this)` before it makes its Compose view): the window
 * resizes for the keyboard, so a Compose screen's content stays above it.
 */
fun applyFragmentDefaults(fragment: Fragment) {
    fragment.requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

/** The request key of the error dialog's result (its retry). */
const val ERROR_DIALOG_REQUEST_KEY = "ERROR_DIALOG_REQUEST_KEY"

/**
 * Gap filled for `OrderInfoFragment` (`setupErrorDialogResultListener(viewModel)`): when the error dialog the screen
 * opens returns, the order is loaded again ([OrderHost.refreshOptions]).
 */
fun Fragment.setupErrorDialogResultListener(host: OrderHost) {
    setFragmentResultListener(ERROR_DIALOG_REQUEST_KEY) { _, _ -> host.refreshOptions(true) }
}

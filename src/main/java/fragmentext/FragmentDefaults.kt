package fragmentext

import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.clickstream.OrderHost

/**
 * For `OrderInfoFragment` (`applyFragmentDefaults(this)` before it makes its Compose view): the window
 * resizes for the keyboard, so a Compose screen's content stays above it.
 */
fun applyFragmentDefaults(fragment: Fragment) {
    fragment.requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

/**
 * For `OrderInfoFragment` (`setupErrorDialogResultListener(viewModel)`): the plainest form the call takes.
 * No file sends this screen an error dialog's result (the order's errors open result screens, whose close
 * parameters `setupCheckoutResultListener` takes), so there is nothing to listen for.
 */
@Suppress("UNUSED_PARAMETER")
fun Fragment.setupErrorDialogResultListener(host: OrderHost) = Unit

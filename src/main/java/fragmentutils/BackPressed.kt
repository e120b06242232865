package fragmentutils

import androidx.activity.addCallback
import androidx.fragment.app.Fragment

/**
 * For `BaseWebViewFragment`: while the fragment's view is started, back presses run [block] in place of
 * the activity's default handling.
 */
fun Fragment.doOnBackPressed(block: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { block() }
}

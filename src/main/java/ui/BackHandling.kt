package ui

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.lifecycle.LifecycleOwner

/**
 * Gap filled for `AddCardFragment`: while [owner] is at least started, back presses go to [callback] instead of
 * the activity's default handling.
 */
fun OnBackPressedDispatcher.onBack(owner: LifecycleOwner, callback: (Any?) -> Any?) {
    addCallback(owner) { callback(null) }
}

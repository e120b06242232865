package ui

import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner

/**
 * For `AddCardFragment`: while [owner] is at least started, back presses go to [callback] instead of
 * the activity's default handling. A dialog fragment's back presses reach its dialog's window, so they are taken there.
 */
fun OnBackPressedDispatcher.onBack(owner: LifecycleOwner, callback: (Any?) -> Any?) {
    val dispatcher = ((owner as? DialogFragment)?.dialog as? ComponentDialog)?.onBackPressedDispatcher ?: this
    dispatcher.addCallback(owner) { callback(null) }
}

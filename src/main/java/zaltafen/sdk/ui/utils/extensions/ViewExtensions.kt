/*
 * Sends the hardware back key on a focused View to a callback.
 */
package zaltafen.sdk.ui.utils.extensions

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.View

@SuppressLint("ClickableViewAccessibility")
internal fun View.setOnBackPressListener(listener: () -> Unit) {
    setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Acts only on key release, so one press calls the listener once. Down events and
            // other keys return false and stay unhandled.
            when (event?.action) {
                KeyEvent.ACTION_UP -> {
                    listener()
                    true
                }

                else -> {
                    false
                }
            }
        } else {
            false
        }
    }
}

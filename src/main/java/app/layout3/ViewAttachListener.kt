/*
 * Requests a fresh pass of window insets for a view when it attaches to a window; id 0 does this
 * on every attach, while any other id does it only once, and detaching does nothing.
 */
package app.layout3

import androidx.core.view.ViewCompat
import android.view.View

class ViewAttachListener(@JvmField val id: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        when (id) {
            0 -> {
                ViewCompat.requestApplyInsets(v)
            }

            else -> {
                // One-shot: stop listening once the view has been attached.
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        when (id) {
            0 -> {

            }

            else -> {

            }
        }
    }
}

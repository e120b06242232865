/*
 * A Runnable posted for a view, where kind picks the action. Kind 0 hides the view, kind 2 shows
 * the NavigationButton menu for it, and kind 1 and every other kind request the soft keyboard for
 * it.
 */
package app.startup

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.ui.view.hide
import com.valvotra.bnpl.presentation.module.orderdetails.view.NavigationButton

internal class ViewActionRunnable(private val view: View, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                view.hide()
            }
            1 -> {
                val mgr1 = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // A flags value of 0 requests the keyboard without SHOW_IMPLICIT, unlike the
                // fallback branch.
                mgr1.showSoftInput(view, 0)
            }
            2 -> NavigationButton.showMenuForView(view)
            else -> {
                val mgr = ContextCompat.getSystemService(view.context, InputMethodManager::class.java)
                // The non-null assertion throws if the view's context can't provide an
                // InputMethodManager.
                mgr!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}

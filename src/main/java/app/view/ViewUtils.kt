package app.view

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * For `app/orderdetails/OrderDetailsCollector` (`ViewUtils.hideKeyboard(fragment)`): closes the soft keyboard
 * that the screen's view holds.
 */
object ViewUtils {
    fun hideKeyboard(fragment: Fragment) {
        val view = fragment.view ?: return
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

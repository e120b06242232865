package callbacks

import android.view.View
import androidx.core.view.WindowInsetsCompat

/**
 * For `AddCardFragment` (`InsetsCallback(27)`): the window-insets handler a screen's root view applies;
 * it pads the view by the system bars and the keyboard so the screen's content stays clear of them.
 */
class InsetsCallback(private val kind: Int) : (View, WindowInsetsCompat) -> WindowInsetsCompat {
    override fun invoke(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        view.setPadding(bars.left, view.paddingTop, bars.right, bars.bottom)
        return insets
    }
}

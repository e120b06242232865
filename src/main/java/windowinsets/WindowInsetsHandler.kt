package windowinsets

import android.view.View
import androidx.core.graphics.Insets

/** For `EarlyRepaymentConfirmationFragment` (kind 23): keeps the screen's bottom clear of the system bars. */
class WindowInsetsHandler(val kind: Int) : (View, Insets) -> Unit {
    override fun invoke(view: View, insets: Insets) =
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.bottom)
}

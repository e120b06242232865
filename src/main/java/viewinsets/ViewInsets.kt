package viewinsets

import android.view.View
import androidx.core.graphics.Insets

/** For `EarlyRepaymentConfirmationFragment`: `ui.applyInsets` on the view it got, if any. */
fun applyInsets(view: View?, block: (View, Insets) -> Unit) {
    if (view != null) ui.applyInsets(view, block)
}

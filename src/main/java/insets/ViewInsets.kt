package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** For `AddCardFragment`: hands the view's window insets to [callback] whenever they change. */
fun View.applyInsets(callback: (View, WindowInsetsCompat) -> WindowInsetsCompat) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets -> callback(view, insets) }
}

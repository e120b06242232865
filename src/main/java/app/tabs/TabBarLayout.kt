package app.tabs

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

/** Lays the bottom bar out again when a screen under the nav host starts or resumes (its insets may differ). */
internal fun bannerContent(composeView: ComposeView, fragment: Fragment) {
    if (fragment.isAdded) composeView.requestLayout()
}

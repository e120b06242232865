package app.ui.view

import android.view.View

/** Gap filled for `app/startup/ViewActionRunnable` (kind 0): the view is hidden. */
fun View.hide() {
    visibility = View.GONE
}

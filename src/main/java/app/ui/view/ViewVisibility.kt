package app.ui.view

import android.view.View

/** For `app/startup/ViewActionRunnable` (kind 0): the view is hidden. */
fun View.hide() {
    visibility = View.GONE
}

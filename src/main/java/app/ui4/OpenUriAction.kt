/*
 * Opens the URI through ProfileNavigator with the extra value, then calls onOpened once that call
 * returns.
 */
package app.ui4

import android.content.Context
import android.net.Uri
import app.profile.ui.ProfileNavigator

class OpenUriAction(
    private val context: Context,
    private val uri: Uri,
    private val extra: Int,
    private val onOpened: () -> Unit,
) {
    suspend fun run() {
        ProfileNavigator.open(context, uri, extra)
        onOpened()
    }
}

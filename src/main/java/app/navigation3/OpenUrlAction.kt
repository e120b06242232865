/*
 * Opens its URL in a Custom Tab when invoked; any failure while parsing or launching is caught and
 * only logged at debug level.
 */
package app.navigation3

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.navigation.NavController
import timber.log.Timber

class OpenUrlAction(private val url: String) : Function2<NavController, Context, Unit> {
    override fun invoke(navController: NavController, context: Context) {
        runCatching { CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url)) }.onFailure { Timber.d(it) }
    }
}

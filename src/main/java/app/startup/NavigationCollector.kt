/*
 * Collects values from several MainActivity flows, and the kind fixed at construction decides how
 * each value is cast and handled. Kind 0 handles navigation events, opening web events in a Custom
 * Tab and passing the rest to the nav controller. Kind 1 forwards ready, non-blank deep-link
 * strings to the view model's holder. Kind 2 writes connection titles into two text views, kind 3
 * opens the system notification settings, and any other kind handles navigation directions. A
 * value whose type doesn't match its kind fails the cast and throws.
 */
package app.startup

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import app.navigation.direction.NavigateBack
import app.navigation.direction.NavigateBackTo
import app.navigation.direction.NavigateBackToRoot
import app.navigation.direction.NavigateToTab
import app.navigation.direction.NavigationDirection
import app.state2.Resource
import app.ui.text.setText
import app.navigation4.WebArgsFactory
import com.valvotra.bnpl.presentation.main.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class NavigationCollector(
    private val activity: MainActivity,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                when (val event = value as NavigationEvent) {
                    is OpenWebEvent -> {
                        // The URL is read from web arguments rebuilt from the event's bundle;
                        // Uri.parse performs no validation on it.
                        val uri = Uri.parse(WebArgsFactory.fromBundle(event.args.bundle).url)
                        CustomTabsIntent.Builder().build().launchUrl(activity, uri)
                    }
                    else -> {
                        // Any exception from reading the label or navigating is logged at debug
                        // level, and the collection keeps running.
                        runCatching {
                            // Timber.tag applies only to the next log call, so the tag is set
                            // again before each log.
                            Timber.tag("MainActivity")
                            Timber.d("Navigate ${event.label()}")
                            // A null label skips navigation, but the log line above still records
                            // it as "Navigate null".
                            event.label()?.let { activity.navController.navigate(it) }
                        }.onFailure {
                            Timber.tag("MainActivity")
                            Timber.d(it)
                        }
                    }
                }
            }
            1 -> {
                val resource = value as Resource<String>
                // Loading and failure states are ignored, and so are blank strings, including ones
                // that hold only whitespace.
                if (resource is Resource.Ready) {
                    val data = resource.data
                    if (!data.isBlank()) {
                        activity.mainViewModel.deepLinkHolder.source = (data)
                        activity.mainViewModel.deepLinkHolder.emit()
                    }
                }
            }
            2 -> {
                when (val resource = value as Resource<List<ConnectionConfigs>>) {
                    is Resource.Ready -> {
                        // Each entry is routed by its flag: a lost-connection entry sets the first
                        // text view and any other entry sets the second. If several entries share
                        // a flag, the last one wins.
                        resource.data.forEach { (isLostConnection, title) ->
                            if (isLostConnection) {
                                // The safe call skips the update when this view is missing from
                                // the current layout.
                                activity.findViewById<TextView>(2131362293)?.setText(title)
                            } else {
                                activity.findViewById<TextView>(2131362304)?.setText(title)
                            }
                        }
                    }
                    is Resource.Failure, is Resource.Loading -> Unit
                }
            }
            3 -> {
                val command = value as OpenNotificationSettingsParams
                // The view model callback runs before any settings screen is started.
                activity.mainViewModel.onAddToHomeScreenClicked()

                // The API 33 and API 26 branches build the same intent. Devices below API 26 use
                // the literal action string with package and uid extras.
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                        activity.startActivity(intent)
                    }
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                        activity.startActivity(intent)
                    }
                    else -> {
                        val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                            .putExtra("app_package", activity.packageName)
                            .putExtra("app_uid", activity.applicationInfo.uid)
                        activity.startActivity(intent)
                    }
                }
            }
            else -> {
                // Back directions can't be handled from this activity and are only logged as
                // warnings, so only NavigateToTab changes what is shown.
                when (val command = value as NavigationDirection) {
                    NavigateBack -> {
                        Timber.w("Not supported navigate back from mainActivity")
                    }
                    NavigateBackToRoot -> {
                        Timber.w("Not supported navigate back from mainActivity")
                    }
                    is NavigateBackTo -> {
                        Timber.w("Not supported navigate back from mainActivity")
                    }
                    is NavigateToTab -> {
                        activity.navigateTo(command.tabs)
                    }
                }
            }
        }
    }
}

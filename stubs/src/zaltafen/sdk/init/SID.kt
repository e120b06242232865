package zaltafen.sdk.init

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.clickstream.ClickstreamTracker
import app.app2app.App2AppDialogFragment
import app.resolver.AnalyticsReporter
import app.resolver.AuthDependencies
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import device.DeviceInfo
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import session.SessionIds
import sessiondata.SessionInfo
import storage.AppEnvironmentBuilder
import zaltafen.sdk.global.models.OIDCParams
import zaltafen.sdk.global.models.StandName
import zaltafen.sdk.ui.screens.view.webview.SIDWebAuthActivity

/**
 * Stand-in for the bank-ID sign-in SDK's entry point, which is not served here. It keeps what the
 * app hands it at start (the application context, the client id and the stand), starts the SDK's
 * container with what the SDK's own screens in the tree take from it (their analytics reporter and
 * event bus), and opens those screens; it talks to no sign-in service.
 */
object SID {

    object Initializer {
        @Volatile
        var context: Context? = null
            private set

        @JvmStatic
        fun initialize(context: Context) {
            this.context = context.applicationContext ?: context
            val app = this.context!!
            stopKoin()
            startKoin {
                modules(module {
                    single {
                        val clientId = Settings.clientId.orEmpty()
                        val session = SessionInfo(SessionIds.current(), Settings.stand?.name.orEmpty(), false, clientId, DeviceInfo.deviceId)
                        AnalyticsReporter(app, ClickstreamTracker(), session, config.Settings(clientId))
                    }
                    single { AppEnvironmentBuilder() }
                    single {
                        val reporter = get<AnalyticsReporter>()
                        AuthDependencies(reporter.tracker, reporter.session, reporter.settings)
                    }
                })
            }
        }
    }

    object Settings {
        @Volatile
        var clientId: String? = null
            private set

        @Volatile
        var stand: StandName? = null
            private set

        @JvmStatic
        fun setMainSettings(
            clientId: String,
            partnerName: String?,
            redirectUri: String?,
            scope: String?,
            stand: StandName,
        ) {
            this.clientId = clientId
            this.stand = stand
        }
    }

    /** The sign-in result the SDK hands back to the app's callback activity, read from the callback URI. */
    object Login {
        /**
         * Starts a sign-in with the bank for [params] (the app's state and nonce) at the stand's authorize page, which
         * sends the person back to the params' redirect URI: the SDK's sheet ([App2AppDialogFragment]: through the
         * bank's app or by phone) over a [FragmentActivity], else the web sign-in at once.
         */
        @JvmStatic
        fun loginWithID(context: Context, params: OIDCParams) {
            val uri = Uri.parse((Settings.stand ?: StandName.PROM).url + "/authorize").buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", params.clientId)
                .appendQueryParameter("scope", params.scope)
                .appendQueryParameter("state", params.state)
                .appendQueryParameter("nonce", params.nonce)
                .appendQueryParameter("redirect_uri", params.redirectUri)
                .build()
            if (context is FragmentActivity) {
                App2AppDialogFragment().apply { arguments = bundleOf("uri" to uri) }.show(context.supportFragmentManager, "SID")
            } else {
                loginWhitTelephone(context, uri)
            }
        }

        /** Signs in through the bank's app: the authorize page [uri] goes to whichever app opens it. */
        @JvmStatic
        fun loginApp2App(context: Context, uri: Uri) {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        /** Signs in by phone on the bank's page [uri] in the SDK's web sign-in. */
        @JvmStatic
        fun loginWhitTelephone(context: Context, uri: Uri) {
            context.startActivity(SIDWebAuthActivity.newInstance(context, uri))
        }

        /** Opens the sign-in page [url] in a Custom Tab (where no WebView can be had). */
        @JvmStatic
        fun loginWithIDToCustomTab(activity: Activity, url: Uri) {
            CustomTabsIntent.Builder().build().launchUrl(activity, url)
        }

        /** Whether the callback [uri] the web sign-in was sent to carries a sign-in (a state and a code, no error). */
        @JvmStatic
        fun isSuccessResultWebView(uri: Uri): Boolean = getIDAuthResult(Intent(Intent.ACTION_VIEW, uri)).isSuccess == true

        @JvmStatic
        fun getIDAuthResult(intent: Intent): IDAuthResult {
            val data = intent.data
            val state = data?.getQueryParameter("state")
            val code = data?.getQueryParameter("code")
            val error = data?.getQueryParameter("error")
            return IDAuthResult(
                isSuccess = error == null && state != null && code != null,
                state = state,
                authCode = code,
                errorCode = error,
                errorDescription = data?.getQueryParameter("error_description"),
            )
        }
    }

    class IDAuthResult(
        val isSuccess: Boolean?,
        val state: String?,
        val authCode: String?,
        val errorCode: String?,
        val errorDescription: String?,
    )
}

/*
 * Shows a login web page inside a Compose WebView screen and reports each stage to analytics.
 * newInstance builds the intent that carries the page address as a string extra, and onCreate
 * reads it back; without it, the activity finishes at once. The screen content connects
 * showPdfWebView callbacks to analytics events, to finish() and to a custom-tab fallback. The
 * reporter and the event store are resolved from the Koin default context the first time they are
 * used, so the container must exist before any callback runs.
 */
package zaltafen.sdk.ui.screens.view.webview

import app.resolver.AnalyticsReporter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.core.net.toUri
import sessiondata.SessionInfo as AppConfig
import app.flags.FeatureFlags
import org.koin.mp.KoinPlatformTools
import app.resolver.nativeWebViewErrorForAuth
import app.resolver.nativeWebViewForAuth
import zaltafen.sdk.auth.utils.events.AuthEvents
import zaltafen.sdk.init.SID
import session.SessionIds
import storage.AppEnvironmentBuilder
import webview.showPdfWebView

/**
 * Activity для авторизации через WebView.
 */
class SIDWebAuthActivity : ComponentActivity() {
    /**
     * Stays empty until onCreate copies the intent extra into it. The composable and the
     * custom-tab fallback read it, and the fallback turns it into a Uri with toUri.
     */
    var url: String = ""

    // Зависимости берутся из контейнера SDK, который должен быть инициализирован заранее
    private val authAnalytic: AnalyticsReporter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The lookup runs on first access, not when the activity is built. If
        // FeatureFlags.isEnabled() returns true, that access throws with the initialization
        // message. Otherwise, a missing Koin context throws instead.
        if (FeatureFlags.isEnabled()) {
            throw IllegalStateException("Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы.")
        } else {
            val store = KoinPlatformTools.defaultContext().getOrNull()
                ?: throw IllegalStateException("Класс ${AnalyticsReporter::class.java} не инициализирован.}")
            store.get<AnalyticsReporter>(AnalyticsReporter::class)
        }
    }
    /**
     * Only onReject uses this, so it is resolved only when the user rejects, and the same flag and
     * context checks apply at that point.
     */
    private val authRamStorage: AppEnvironmentBuilder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        if (FeatureFlags.isEnabled()) {
            throw IllegalStateException("Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы.")
        } else {
            val store = KoinPlatformTools.defaultContext().getOrNull()
                ?: throw IllegalStateException("Класс ${AppEnvironmentBuilder::class.java} не инициализирован.}")
            store.get<AppEnvironmentBuilder>(AppEnvironmentBuilder::class)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key is the class simpleName, the same key newInstance writes.
        url = intent.getStringExtra(SIDWebAuthActivity::class.java.simpleName) ?: kotlin.run {
            // finish() does not stop onCreate, so the return below is what keeps setContent from
            // running with no address.
            finish()
            Log.e(SID_WEB_TAG, SID_WEB_ERROR)
            return
        }

        // Every exit path finishes the activity: WebView not allowed (log, open the same address
        // in a custom tab), reject (fire AuthEvents.WebViewReject, log), tab closed, and back
        // press. Page errors and taps on the error only log and leave the screen open.
        val wideViewPort: @Composable () -> Unit = {
            LaunchedEffect(Unit) {
                // savedInstanceState is non-null when the activity is recreated, for example after
                // a configuration change. This check keeps a recreated screen from sending the
                // event again.
                if (savedInstanceState == null) {
                    // Each event reads clientId and deviceId by casting session to AppConfig. A
                    // session of any other type makes the cast throw ClassCastException.
                    authAnalytic.nativeWebViewForAuth(
                            clientId = (authAnalytic.session as AppConfig).clientId,
                            sessionId = SessionIds.current(),
                            deviceId = (authAnalytic.session as AppConfig).deviceId(),
                            action = "Show",
                            rejectState = "nativeScreen"
                    )
                }
            }

            showPdfWebView(
                    url = this@SIDWebAuthActivity.url,
                    modifier = Modifier.fillMaxSize(),
                    onWebViewNotAllow = {
                        authAnalytic.nativeWebViewForAuth(
                            clientId = (authAnalytic.session as AppConfig).clientId,
                            sessionId = SessionIds.current(),
                            deviceId = (authAnalytic.session as AppConfig).deviceId(),
                            action = "Show",
                            rejectState = "webViewNotAllow"
                        )
                        SID.Login.loginWithIDToCustomTab(
                            activity = this,
                            url = this@SIDWebAuthActivity.url.toUri()
                        )
                        finish()
                    },
                    onReject = {
                        authRamStorage.fire(AuthEvents.WebViewReject)
                        authAnalytic.nativeWebViewForAuth(
                            clientId = (authAnalytic.session as AppConfig).clientId,
                            sessionId = SessionIds.current(),
                            deviceId = (authAnalytic.session as AppConfig).deviceId(),
                            action = "Show",
                            loginState = "reject"
                        )
                        finish()
                    },
                    onCloseTab = { deeplinkUri: Uri ->
                        if (SID.Login.isSuccessResultWebView(deeplinkUri)) {
                            // The deeplink decides the outcome through
                            // SID.Login.isSuccessResultWebView. A success is logged as a "Close"
                            // action with loginState "success".
                            authAnalytic.nativeWebViewForAuth(
                                clientId = (authAnalytic.session as AppConfig).clientId,
                                sessionId = SessionIds.current(),
                                deviceId = (authAnalytic.session as AppConfig).deviceId(),
                                action = "Close",
                                loginState = "success"
                            )
                        } else {
                            // Any other deeplink counts as a failure and carries both rejectState
                            // "nativeScreen" and loginState "fail". Both branches then finish the
                            // activity.
                            authAnalytic.nativeWebViewForAuth(
                                clientId = (authAnalytic.session as AppConfig).clientId,
                                sessionId = SessionIds.current(),
                                deviceId = (authAnalytic.session as AppConfig).deviceId(),
                                action = "Close",
                                rejectState = "nativeScreen",
                                loginState = "fail"
                            )
                        }
                        finish()
                    },
                    onPageError = {
                        authAnalytic.nativeWebViewErrorForAuth(
                            clientId = (authAnalytic.session as AppConfig).clientId,
                            sessionId = SessionIds.current(),
                            deviceId = (authAnalytic.session as AppConfig).deviceId(),
                            action = "Show",
                        )
                    },
                    onPageErrorClick = {
                        authAnalytic.nativeWebViewErrorForAuth(
                            clientId = (authAnalytic.session as AppConfig).clientId,
                            sessionId = SessionIds.current(),
                            deviceId = (authAnalytic.session as AppConfig).deviceId(),
                            action = "Click",
                        )
                    },
                    onBackPress = { finish() })
        }

        // The composable builds no state of its own, so it runs again on every recomposition; the
        // "Show"/"nativeScreen" analytics event is sent once per screen, not on each recomposition.
        setContent(content = wideViewPort)
    }

    /**
     * The tag and message are used only on the path where the address extra is missing.
     */
    companion object {
        private const val SID_WEB_TAG = "SIDWebAuthActivity"
        private const val SID_WEB_ERROR = "Используйте SIDWebAuthActivity.newInstance() для открытия Activity."

        /**
         * Возвращает intent для открытия [SIDWebAuthActivity] c ссылкой на экран с вводом логина в веб-странице на ZaltaFen.
         *
         * @param activityContext текущий context
         * @param uri ссылка на экран с авторизацией
         */
        fun newInstance(activityContext: Context, uri: Uri): Intent {
            // The Context can be any context that can resolve the activity class.
            val intent = Intent(activityContext, SIDWebAuthActivity::class.java)
            // The Uri is stored as a plain string, and onCreate reads it with getStringExtra under
            // the same simpleName key. Changing either side alone makes onCreate finish and log
            // SID_WEB_ERROR.
            intent.putExtra(SIDWebAuthActivity::class.java.simpleName, uri.toString())
            // The caller still has to start this intent. newInstance only builds it.
            return intent
        }
    }
}

/*
 * Sends one of two push-related analytics reports, and the constructor used decides which. The
 * two-argument constructor passes null to the CardUrlProvider parent and sets kind to 1, so run
 * requests AppMetrica startup params. The three-argument constructor passes its coroutine context
 * up and sets kind to 0, so run reports whether notifications are enabled. Both paths use the same
 * analytics manager and context.
 */
package app.push

import analytics.AnalyticsManager
import analytics.AppMetricaStartupParamsCallback
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.cards.CardUrlProvider
import app.cards.analytics.PushStatusAnalyticEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import io.appmetrica.analytics.AppMetrica
import kotlin.coroutines.CoroutineContext

internal class PushAnalyticsCollector : CardUrlProvider {

    // 0 reports the notification status, any other value requests AppMetrica startup params
    private val kind: Int
    private val analyticsManager: AnalyticsManager
    private val context: Context

    constructor(analyticsManager: AnalyticsManager, context: Context) : super(null) {
        kind = 1
        this.analyticsManager = analyticsManager
        this.context = context
    }

    constructor(
        analyticsManager: AnalyticsManager,
        context: Context,
        coroutineContext: CoroutineContext
    ) : super(coroutineContext) {
        kind = 0
        this.analyticsManager = analyticsManager
        this.context = context
    }

    override suspend fun run() {
        when (kind) {
            0 -> collectAppStatusParams()
            else -> collectDeviceParams()
        }
    }

    private fun collectAppStatusParams() {
        // Reads the app's system notification switch and tracks it as the string "true" or
        // "false".
        val areNotificationsEnabled =
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        analyticsManager.track(
            PushStatusAnalyticEvent(
                AnalyticsEventParameters(
                    areNotificationsEnabled.toString()
                )
            )
        )
    }

    private fun collectDeviceParams() {
        val callback = AppMetricaStartupParamsCallback(analyticsManager)
        val keys = listOf("appmetrica_device_id_hash")
        // The startup params come back through the callback rather than as a return value, so this
        // method returns without waiting for them.
        AppMetrica.requestStartupParams(context, callback, keys)
    }
}

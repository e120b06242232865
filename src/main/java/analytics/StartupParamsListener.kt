/*
 * Turns the AppMetrica startup result into an analytics event that carries the device ID hash.
 * When the hash is missing or the request fails, it logs a warning that describes the result
 * instead.
 */
package analytics

import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import events.CardsAnalyticsEvent
import io.appmetrica.analytics.StartupParamsCallback
import timber.log.Timber

class StartupParamsListener(
    private val tracker: AnalyticsManager
) : StartupParamsCallback {

    override fun onReceive(result: StartupParamsCallback.Result?) {
        val yandexMetricaDeviceId = result?.deviceIdHash
        if (yandexMetricaDeviceId != null) {
            // This goes through trackNewEvent. With AnalyticsTracker2 the event can become the
            // current one, and a repeat of the same name and style is skipped.
            tracker.trackNewEvent(CardsAnalyticsEvent(AnalyticsEventParameters(yandexMetricaDeviceId)))
        } else {
            // A null result prints as "ResponseResult=null". Otherwise trimIndent drops the blank
            // first and last lines and the four-space common indent, giving "Result[uuid=...,
            // ...," followed by "  params=Map { ['k']='v' }]".
            Timber.w("Cannot send yandexMetricaDeviceID " +
                    "because it is null. ResponseResult=${result?.let {
                        val params = if (it.parameters.isEmpty()) "Map is empty" else {
                            buildString {
                                append("Map { ")
                                it.parameters.forEach { (k, v) ->
                                    append("['$k']='$v' ")
                                }
                                append("}")
                            }
                        }
                        ("\n    Result[uuid=${it.uuid}, deviceId=${it.deviceId}, " +
                                "deviceIdHash(yandexMetricaDeviceID)=${it.deviceIdHash}, " +
                                "\n      params=$params]\n").trimIndent()
                    }}"
            )
        }
    }

    override fun onRequestError(
        reason: StartupParamsCallback.Reason,
        result: StartupParamsCallback.Result?
    ) {
        Timber.w(
            "Cannot send yandexMetricaDeviceID to analytics because cannot obtain " +
                    "yandexMetricaDeviceID. ${reason} ${result}"
        )
    }
}

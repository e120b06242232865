/*
 * Implements many small interfaces in one class, and mode changes only what construct returns. It
 * gives unnamed analytics events a default name and forwards component creation to the analytics
 * connector registrar. It adds OkHttp request and response details to Sentry http breadcrumbs. The
 * companion holds helpers for a reflective tag-field lookup and status parsing. The reset,
 * session-id, log and timing hooks do nothing.
 */
package app.options

import A6.W0_2
import android.content.pm.PackageManager
import android.content.pm.Signature
import app.analytics.AnalyticsEventFactory
import app.analytics.events.NamedAnalyticsEvent
import app.analyticsdata.EventPayload
import app.cache.CacheConfig
import app.components.ComponentProvider
import app.features.FeatureTogglesMutator
import app.lifecycle.Resettable
import app.logging.LogSink
import app.model.ProcessingStatus
import app.session.SessionIdSource
import app.settings.SettingsStore
import app.timing.TimingListener
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.gson.internal.ObjectConstructor
import com.valvotra.bnpl.analytics.AnalyticsEvent
import io.sentry.Hint
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.a2_2
import io.sentry.Breadcrumb
import java.lang.reflect.Field
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import timber.log.Timber

class SentryHooks(val mode: Int) :
    ScreenResolver,
    LogSink,
    ObjectConstructor<Any>,
    ComponentProvider,
    TimingListener,
    SessionIdSource,
    Resettable,
    a2_2,
    AnalyticsEventFactory {

    /**
     * Both arguments are ignored, and the object gets mode 27.
     */
    constructor(featureTogglesMutator: FeatureTogglesMutator, settingsStore: SettingsStore?) : this(27)

    constructor(cacheConfig: CacheConfig?) : this(21) {
        CacheConfig.DEFAULT_KEY
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    override fun reset() {}

    /**
     * No session id is provided; callers always get null.
     */
    override fun sessionId(): String? = null

    override fun log(message: String) {}

    override fun onTiming(timestamp: Long, label: String?) {}

    /**
     * Never returns null; the payload is ignored and only the name is used.
     */
    override fun createEvent(name: String?, payload: EventPayload?): AnalyticsEvent {
        val eventName = name ?: "unknown_analytics_event_name"
        return NamedAnalyticsEvent(eventName)
    }

    override fun create(container: W0_2?): Any? =
        AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)

    // Adds request and response details to failed http breadcrumbs, leaving out auth headers.
    fun filterHttpBreadcrumb(breadcrumb: Breadcrumb, hint: Hint): Breadcrumb {
        // Breadcrumbs of any other type are returned unchanged.
        if (breadcrumb.type == "http") {
            // The stored value is compared with the Int 200 by equals, so a missing status counts
            // as not successful.
            val isSuccess = breadcrumb.data["status_code"] == 200
            if (!isSuccess) {
                val request = hint.get("okHttp:request") as? Request
                if (request != null) {
                    val buffer = Buffer()
                    // A request without a body leaves the buffer empty, so nothing follows body=.
                    request.body?.writeTo(buffer)
                    val body = buffer.readUtf8()
                    val builder = StringBuilder("Request{method=")
                    builder.append(request.method)
                    builder.append(", url=")
                    builder.append(request.url)
                    val headers = request.headers
                    // An empty header list omits the headers part, while a list of only skipped
                    // headers still prints headers=[].
                    if (headers.size != 0) {
                        builder.append(", headers=[")
                        var printedHeaders = 0
                        // With Accept: json, Authorization: t and Host: h, the output is
                        // headers=[Accept:json, Host:h]. printedHeaders puts commas only between
                        // written entries.
                        for ((name, value) in headers) {
                            if (!name.equals("X-Authkey", ignoreCase = true) &&
                                !name.equals("Authorization", ignoreCase = true)
                            ) {
                                if (printedHeaders > 0) {
                                    builder.append(", ")
                                }
                                builder.append(name)
                                builder.append(':')
                                builder.append(value)
                                printedHeaders++
                            }
                        }
                        builder.append(']')
                    }
                    breadcrumb.b(builder.append(", body=").append(body).append('}').toString(), "okHttp:request")
                }
            }
            // The response part is added to every http breadcrumb that has a response, whatever
            // its status.
            val response = hint.get("okHttp:response") as? Response
            if (response != null) {
                val isOk = breadcrumb.data["status_code"] == 200
                val sentAt = response.sentRequestAtMillis
                val receivedAt = response.receivedResponseAtMillis
                // The duration is receivedAt minus sentAt, so 1200 and 1450 give 250ms. Only
                // non-200 responses add the body, read with peekBody so the response stays
                // readable.
                val message = if (!isOk) {
                    "Response{duration=${(receivedAt - sentAt).toDuration(DurationUnit.MILLISECONDS)}, body=${response.peekBody(Long.MAX_VALUE).string()}}"
                } else {
                    "Response{duration=${(receivedAt - sentAt).toDuration(DurationUnit.MILLISECONDS)}}"
                }
                breadcrumb.b(message, "okHttp:response")
            }
        }
        return breadcrumb
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String?): Array<Signature>? =
        manager.getPackageInfo(packageName, 64).signatures

    /**
     * Mode 6 gives an empty ArrayList and every other mode an empty LinkedHashMap, so DEFAULT and
     * both secondary constructors build maps.
     */
    override fun construct(): Any = when (mode) {
        6 -> ArrayList<Any>()
        else -> LinkedHashMap<Any, Any>()
    }

    companion object {
        @JvmField
        val DEFAULT = SentryHooks(24)

        @JvmStatic
        fun loadTagField(logger: ILogger, className: String?): Field? =
            try {
                // Any failure, including a null or unknown class name or a missing tag field, is
                // logged as a warning and returns null.
                val declaredField = Class.forName(className).getDeclaredField("tag")
                declaredField.isAccessible = true
                declaredField
            } catch (e: Exception) {
                logger.log(SentryLevel.WARNING, "Could not load $className.tag field")
                null
            }

        @JvmStatic
        fun parseProcessingStatus(value: String): ProcessingStatus =
            try {
                // Locale.ROOT keeps upper-casing independent of the device locale, so processing
                // becomes PROCESSING everywhere. An unrecognized value is logged and mapped to
                // UNKNOWN instead of being thrown.
                ProcessingStatus.valueOf(value.uppercase(Locale.ROOT))
            } catch (e: Exception) {
                Timber.Forest.e(e, "Unknown processing status = $value")
                ProcessingStatus.UNKNOWN
            }
    }
}

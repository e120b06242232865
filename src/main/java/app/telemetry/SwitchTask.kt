/*
 * Runs one of many small deferred jobs, picked by the integer type code, on whatever thread
 * executes it. In each branch, instance and payload are cast to the types that branch expects, so
 * a mismatched pair fails at run time with a ClassCastException. Some branches schedule further
 * SwitchTask jobs: type 6 posts a type 4 job when gathering fails, and type 4 hands a type 5
 * upload to the shared executor. Together they form a chain from data gathering through error
 * logging to the network send. The other branches swap a surface, shorten text, load a page, or
 * forward calls into the AppMetrica and Sentry libraries and Sentry's native scope.
 */
package app.telemetry

import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import android.webkit.WebView
import androidx.lifecycle.K_2
import app.common.Empty
import app.envelope.Envelope
import app.events.DefaultEventSink
import app.events.Event
import app.surface.SurfaceListener
import app.tasks.GatherTask
import X4.CommonUtils
import app.work.foreground.Completion
import com.dradadex.sdk.CircuitBreaker
import com.dradadex.sdk.ConfigStore
import com.dradadex.sdk.ConfigurationKey
import com.dradadex.sdk.Dradadex
import com.dradadex.sdk.EffectiveMemoryAdjuster
import com.dradadex.sdk.ExecutorHolder2
import com.dradadex.sdk.IdentifierType
import com.dradadex.sdk.SdkUtils
import com.dradadex.sdk.StepTimer
import com.dradadex.sdk.ThrottleState
import com.dradadex.sdk.TrackingManager
import io.appmetrica.analytics.impl.Dg_2
import io.appmetrica.analytics.impl.G0_2
import io.appmetrica.analytics.impl.U
import io.appmetrica.analytics.impl.Wb_2
import io.appmetrica.analytics.impl.sg_2
import io.appmetrica.analytics.impl.tg_2
import io.appmetrica.analytics.plugins.PluginErrorDetails
import io.sentry.SentryOptions
import io.sentry.SpotlightIntegration
import io.sentry.b0_2
import io.sentry.p_2
import io.sentry.protocol.SentryId
import io.sentry.s1_2
import io.sentry.t2_2
import io.sentry.x2_2
import java.util.Locale
import java.util.zip.GZIPOutputStream
import org.json.JSONObject

/**
 * type selects the branch in run. Most branches treat instance as the receiver and payload as the
 * argument, but branches 14, 16 and 18 read payload as a logger or options object, and branch 20
 * ignores instance entirely.
 */
class SwitchTask(
    val type: Int,
    val instance: Any?,
    val payload: Any?
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val dest = instance as SurfaceTextureHolder
                val oldTexture = dest.surfaceTexture
                val oldSurface = dest.surface
                val newTexture = payload as SurfaceTexture
                // A new Surface is built from the incoming texture and stored in the holder before
                // any listener is told about it.
                val newSurface = Surface(newTexture)
                dest.surfaceTexture = newTexture
                dest.surface = newSurface

                val iterator = dest.listeners.iterator()
                while (iterator.hasNext()) {
                    val element = iterator.next() as SurfaceListener
                    element.owner.setSurface(newSurface)
                }

                // The old texture and surface are released only after every listener has been
                // pointed at the new surface, so no listener keeps a released one. On the first
                // swap, both old values may be null, and then nothing is released.
                oldTexture?.release()
                oldSurface?.release()
            }
            1 -> {
                val notifier = instance as Runnable
                val action = payload as Completion
                try {
                    // The finally block makes sure action.complete() runs even if the notifier
                    // throws. The notifier's exception still propagates out of run.
                    notifier.run()
                } finally {
                    action.complete()
                }
            }
            2 -> {
                val eventSink = instance as DefaultEventSink
                val callback = payload as Event
                val emptyValue = Empty.INSTANCE
                // Sends the event with the Empty singleton as its value.
                eventSink.send(callback, emptyValue)
            }
            3 -> {
                val textView = instance as androidx.appcompat.widget.AppCompatTextView
                val textWidth = textView.paint.measureText(textView.text, 0, textView.text.length)
                // Measures the pixel width of the whole current text. Only text wider than the
                // view's measured width is replaced by the payload: for example, 320 px of text in
                // a 300 px view is swapped, while 280 px is kept.
                if (textWidth > textView.measuredWidth) {
                    textView.text = payload as CharSequence
                }
            }
            4 -> {
                // cause — optional throwable, если null — просто логируем String.
                val cause = instance as Throwable?
                var logData = payload as String
                // The try block covers the stack-trace formatting, the JSON building and the URL
                // building. Any Exception here is logged and not rethrown, so the log entry is
                // simply lost.
                try {
                    if (cause != null) {
                        val sw = java.io.StringWriter()
                        cause.printStackTrace(java.io.PrintWriter(sw))
                        // Appends the full printed stack trace after a colon. For example, a type
                        // 6 failure produces "Error gather data for Track: " followed by the trace
                        // text.
                        logData = "$logData: $sw"
                    }

                    // The session id fills both tid and sessionId, and the device id fills both
                    // apiuser and team.
                    val sid = ConfigStore.sessionId
                    val log = JSONObject()
                        .put("tid", sid)
                        .put("sessionId", sid)
                        .put("applicationId", ConfigStore.userId)
                        .put("t", System.currentTimeMillis())
                        .put("apiuser", ConfigStore.deviceId)
                        .put("team", ConfigStore.deviceId)
                        .put("platform", "android")
                        .put("version", "4.12.2")
                        .put("data", logData)

                    val logevent = SdkUtils.buildUrl(
                        ConfigStore.getConfig(ConfigurationKey.SERVER_LOGEVENT_SUFFIX)
                    )
                    // The network send is not done here. It is queued as a type 5 job on the
                    // shared executor, so the caller's thread, such as the main dispatcher, does
                    // not block on it.
                    ExecutorHolder2.EXECUTOR.execute(SwitchTask(5, logevent, log))
                } catch (e: Exception) {
                    android.util.Log.e("Dradadex", "Cannot send Logevent", e)
                }
            }
            5 -> {
                val url = instance as java.net.URL
                val logPayload = payload as JSONObject
                try {
                    // A failed send is only logged. There is no retry, so the log entry is
                    // dropped.
                    SdkUtils.sendData(url, logPayload.toString(), false)
                } catch (e: Exception) {
                    android.util.Log.e("Dradadex", "Cannot send Logevent", e)
                }
            }
            6 -> {
                val trackingManager = instance as TrackingManager
                val type = payload as IdentifierType
                // While the circuit breaker is tripped, nothing is gathered, timed or sent.
                if (CircuitBreaker.instance.tripped) return
                val log: JSONObject
                // Holding the manager's monitor means that type 6 jobs for the same manager gather
                // one at a time. This also keeps the step timings of two runs from interleaving.
                synchronized(trackingManager) {
                    // The prefix becomes part of every step name in this run. For example, a
                    // tracking run records tr, tr_spawn and one tr_ step per type.
                    val prefix = if (type == IdentifierType.FINGERPRINT) "fp" else "tr"
                    StepTimer.instance.startStep(prefix)

                    log = JSONObject()

                    try {
                        val futures = HashMap<Dradadex.Type, java.util.concurrent.Future<*>>()

                        // Фаза 1: быстрый спавн — отправляем все таски и сохраняем Future
                        StepTimer.instance.startStep("${prefix}_spawn")
                        // Submits one GatherTask per pending entry before waiting on any of them,
                        // so the gathers run in parallel and the second loop only collects
                        // results.
                        for (taskEntry in trackingManager.pendingEvents.entries) {
                            futures[taskEntry.key as Dradadex.Type] =
                                ExecutorHolder2.EXECUTOR.submit(GatherTask(4, taskEntry, type))
                        }
                        StepTimer.instance.endStep("${prefix}_spawn")

                        // Фаза 2: последовательное ожидание результатов
                        for ((key, future) in futures) {
                            // The comparison in the merge step lowercases with the same root
                            // locale, so the two names always match each other.
                            val taskType = key.name.lowercase(Locale.ROOT)
                            var res: Any? = null
                            // A timeout, a failed task or an interrupt lands in the catch. There
                            // the step is closed, the error is logged, and that key adds nothing
                            // to log. The future itself is not cancelled.
                            try {
                                StepTimer.instance.startStep("${prefix}_$taskType")
                                // DRADADEX_INNER ждём без ограничения, остальные — не дольше 2 секунд
                                if (key == com.dradadex.sdk.Dradadex.Type.DRADADEX_INNER) {
                                    res = future.get()
                                } else {
                                    res = future.get(2, java.util.concurrent.TimeUnit.SECONDS)
                                }
                                StepTimer.instance.endStep("${prefix}_$taskType")
                            } catch (e: Exception) {
                                StepTimer.instance.endStep("${prefix}_$taskType")
                                com.dradadex.sdk.SdkUtils.logError("Cannot gather ${type} data for ${key}", e)
                                continue
                            }

                            // A null result adds nothing. The inner-type result is flattened: each
                            // of its top-level keys is copied straight into log and overwrites any
                            // key of the same name. Every other result is nested under its
                            // lowercased type name. Because the futures are iterated in HashMap
                            // order, which result wins a name clash is not fixed.
                            if (res != null) {
                                if (taskType == com.dradadex.sdk.Dradadex.Type.DRADADEX_INNER.name.lowercase(Locale.ROOT)) {
                                    val innerFp = res as JSONObject
                                    val keys = innerFp.keys()
                                    while (keys.hasNext()) {
                                        val childKey = keys.next()
                                        log.put(childKey, innerFp.get(childKey))
                                    }
                                } else {
                                    log.put(taskType, res)
                                }
                            }
                        }

                        if (type == IdentifierType.FINGERPRINT) {
                            StepTimer.instance.startStep("${prefix}_enrich")
                            StepTimer.instance.endStep("${prefix}_enrich")
                            // Only fingerprint logs are passed to adjustMemory.
                            com.dradadex.sdk.EffectiveMemoryAdjuster.instance.adjustMemory(log)
                        }
                        if (type == IdentifierType.TRACKING) {
                            try {
                                // connLabel is the number of items the adjuster has seen plus 2,
                                // so 3 seen items gives 5. If log has no network object,
                                // getJSONObject throws a JSONException, which is swallowed, and
                                // nothing is added.
                                val connLabel = com.dradadex.sdk.EffectiveMemoryAdjuster.instance.seenItems.size + 2
                                log.getJSONObject("network").put("connLabel", connLabel)
                            } catch (ignored: org.json.JSONException) {}
                        }
                    } catch (e: Exception) {
                        // Any other failure during gathering increments the throttle counter and
                        // logs the error. It also posts a type 4 job carrying the exception, which
                        // uploads the message together with the stack trace. Whatever was already
                        // merged into log is still sent below.
                        val errorMessage = "Error gather data for " + if (type == IdentifierType.FINGERPRINT) "Fingerprint" else "Track"
                        com.dradadex.sdk.ThrottleState.instance.count++
                        android.util.Log.e("Dradadex", errorMessage, e)
                        com.dradadex.sdk.TrackingManager.mainDispatcher.post(
                            SwitchTask(
                                4,
                                e,
                                errorMessage
                            )
                        )
                    }

                    // The outer step closes whether or not gathering failed.
                    StepTimer.instance.endStep(prefix)
                }

                // Отправка — вне блока synchronized
                if (type == IdentifierType.TRACKING) {
                    // The timestamp is set before the send is attempted, so a failed send still
                    // updates it.
                    trackingManager.lastTrackingMillis = System.currentTimeMillis()
                    try {
                        val startTime = System.currentTimeMillis()
                        val trackUrl = SdkUtils.buildUrl(
                            ConfigStore.getConfig(ConfigurationKey.SERVER_TRACKING_SUFFIX)
                        )

                        // When the adjuster is enabled, the payload is pretty-printed with a
                        // two-space indent; otherwise it is compact.
                        val trackData = if (com.dradadex.sdk.EffectiveMemoryAdjuster.instance.enabled) log.toString(2) else log.toString()

                        val responseBody = com.dradadex.sdk.SdkUtils.sendData(trackUrl, trackData, true)
                        // This records the elapsed milliseconds of the send. Math.toIntExact
                        // throws an ArithmeticException beyond the Int range, which the catch
                        // logs, and handleResponse is then skipped. If sendData itself throws,
                        // neither the timing nor the response handling happens.
                        com.dradadex.sdk.SdkUtils.lastRequestMillis = Math.toIntExact(System.currentTimeMillis() - startTime)
                        com.dradadex.sdk.SdkUtils.handleResponse(responseBody)
                    } catch (e: Exception) {
                        android.util.Log.e("Dradadex", "Cannot send Track: " + e.message, e)
                    }
                }

                if (type == IdentifierType.FINGERPRINT) {
                    // The fingerprint send time is stored in minIntervalOverride just before the
                    // send.
                    trackingManager.minIntervalOverride = System.currentTimeMillis()
                    com.dradadex.sdk.SdkUtils.sendFingerprint(log)
                }
            }
            7 -> {
                val manager = instance as TrackingManager
                val event = payload as String
                manager.alertsListener.handle(event)
            }
            8 -> {
                val wv = instance as WebView
                val uri = payload as Uri
                // Uri.encode percent-encodes the whole payload URI so that it fits safely as the
                // value of the url query parameter of a fixed viewer address.
                wv.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(uri.toString()))
            }
            9 -> {
                // Branches 9 to 13 only cast the pair and pass it to a single call, with no logic
                // of their own.
                val wrapper = instance as G0_2
                val error = payload as PluginErrorDetails
                G0_2.a(wrapper, error)
            }
            10 -> {
                val wb = instance as Wb_2
                val action = payload as U
                Wb_2.a(wb, action)
            }
            11 -> {
                val sg = instance as tg_2
                val response = payload as Dg_2
                sg_2.a(sg, response)
            }
            12 -> {
                val listener = instance as Dg_2
                val error = payload as Throwable
                tg_2.b(listener, error)
            }
            13 -> {
                val q = instance as p_2
                val session = payload as t2_2
                q.f(session)
            }
            14 -> {
                val logger = payload as b0_2
                val s = instance as s1_2
                // Here instance is the holder of the options and payload is the receiver. The
                // shutdown timeout is read from the options and passed on.
                val shutdownTimeoutMillis = s.options.shutdownTimeoutMillis
                logger.c(shutdownTimeoutMillis)
            }
            15 -> {
                val i = instance as SpotlightIntegration
                val env = payload as Envelope
                try {
                    // If the options field is null, requireNotNull throws an
                    // IllegalArgumentException. The outer catch then logs it as a connection
                    // error.
                    val options = i.a
                    requireNotNull(options) { "SentryOptions are required to send envelopes." }
                    // A configured spotlight connection URL takes priority. Otherwise, a fixed
                    // local stream URL is used, with a different host chosen depending on whether
                    // the platform is Android.
                    val spotlightUrl = if (options.spotlightConnectionUrl != null) {
                        options.spotlightConnectionUrl
                    } else {
                        if (io.sentry.util.Platform.isAndroid()) "http://10.0.2.2:8969/stream"
                        else "http://localhost:8969/stream"
                    }
                    val conn = SpotlightIntegration.c(spotlightUrl)
                    try {
                        // The envelope is serialized through gzip straight into the request body.
                        // Both streams are closed by use, which finishes the gzip trailer before
                        // the response code is read.
                        conn.outputStream.use { outputStream ->
                            GZIPOutputStream(outputStream).use { gzipStream ->
                                options.serializer.c(env, gzipStream)
                            }
                        }
                    } catch (e: Throwable) {
                        i.b.e(io.sentry.SentryLevel.ERROR, "An exception occurred while submitting the envelope to the Sentry server.", e)
                    } finally {
                        // The finally block reads the response code even after a write failure. If
                        // that read throws, the following call is skipped and the outer catch logs
                        // the exception.
                        val responseCode = conn.responseCode
                        i.b.i(io.sentry.SentryLevel.DEBUG, "Envelope sent to spotlight: %d", responseCode)
                        SpotlightIntegration.b(conn)
                    }
                } catch (e: Exception) {
                    i.b.e(io.sentry.SentryLevel.ERROR, "An exception occurred while creating the connection to spotlight.", e)
                }
            }
            16 -> {
                val options = payload as io.sentry.android.core.SentryAndroidOptions
                val anrIntegration = instance as io.sentry.android.core.AnrIntegration
                // The resource returned by anrIntegration.c.a() is closed by use once the block
                // ends. The call with options is made only while the b flag is false.
                anrIntegration.c.a().use { scopes ->
                    if (!anrIntegration.b) {
                        anrIntegration.b(options)
                    }
                }
            }
            17 -> {
                val options = payload as io.sentry.android.core.SentryAndroidOptions
                val integration = instance as io.sentry.android.core.SystemEventsBreadcrumbsIntegration
                integration.b(options)
            }
            18 -> {
                val l = instance as io.sentry.android.core.internal.util.SentryFrameMetricsCollector
                try {
                    // Choreographer.getInstance requires a Looper on the calling thread, so any
                    // failure is caught. The payload is cast to a logger only on that failure
                    // path.
                    l.j = android.view.Choreographer.getInstance()
                } catch (e: Throwable) {
                    val logger = payload as io.sentry.android.core.p_2
                    logger.e(io.sentry.SentryLevel.ERROR, "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.", e)
                }
            }
            19 -> {
                val b = instance as io.sentry.android.ndk.NdkScopeObserver
                val crumb = payload as io.sentry.Breadcrumb
                // The category is the lowercased name of crumb.i, or null when crumb.i is null.
                // The timestamp is formatted as ISO 8601.
                val categoryVal = crumb.i?.name?.lowercase(Locale.ROOT)
                val timestampVal = CommonUtils.formatIso8601(crumb.a())
                var dataStrViewer: String? = null
                try {
                    // Data is serialized only when it is non-empty. If serialization fails, the
                    // failure is logged and the breadcrumb is still added, with null data.
                    if (crumb.f.isNotEmpty()) {
                        dataStrViewer = b.a.serializer.a(crumb.f)
                    }
                } catch (e: Throwable) {
                    b.a.logger.d(io.sentry.SentryLevel.ERROR, e, "Breadcrumb data is not serializable.")
                }
                io.sentry.ndk.NativeScope.nativeAddBreadcrumb(categoryVal, crumb.d, crumb.g, crumb.e, timestampVal, dataStrViewer)
            }
            20 -> {
                // Only the payload is read here, and it is used as the key of the extra to remove.
                io.sentry.ndk.NativeScope.nativeRemoveExtra(payload as String)
            }
            21 -> {
                val b = instance as io.sentry.android.ndk.NdkScopeObserver
                val user = payload as io.sentry.protocol.User?
                if (user == null) {
                    io.sentry.ndk.NativeScope.nativeRemoveUser()
                } else {
                    io.sentry.ndk.NativeScope.nativeSetUser(user.b_3, user.a, user.d, user.c)
                }
            }
            22 -> {
                val b = instance as io.sentry.android.ndk.NdkScopeObserver
                val trace = payload as x2_2
                // Both trace fields are converted to strings before they cross into native code.
                io.sentry.ndk.NativeScope.nativeSetTrace(trace.a.toString(), trace.b_3.toString())
            }
            23 -> {
                val task = instance as K_2
                val option = payload as SentryOptions
                // Any Throwable from the task is logged at ERROR level and not rethrown, so the
                // thread running this job continues.
                try {
                    task.run()
                } catch (e: Throwable) {
                    option.logger.e(io.sentry.SentryLevel.ERROR, "Failed to execute task WindowRecorder.capture", e)
                }
            }
            24 -> {
                val r = instance as K_2
                val option = payload as SentryOptions
                // Same guard as branch 23: a failure of the task is logged at ERROR level and
                // swallowed.
                try {
                    r.run()
                } catch (e: Throwable) {
                    option.logger.e(io.sentry.SentryLevel.ERROR, "Failed to execute task ReplayIntegration.finalize_previous_replay", e)
                }
            }
            25 -> {
                val g = instance as io.sentry.cache.PersistingScopeObserver
                val user = payload as io.sentry.protocol.User?
                if (user == null) g.a("user.json") else g.g(user, "user.json")
            }
            26 -> {
                val breadcrumb = payload as io.sentry.Breadcrumb
                val g = instance as io.sentry.cache.PersistingScopeObserver
                try {
                    val tapeEQueue = g.b.a() as io.sentry.cache.tape.ObjectQueue<io.sentry.Breadcrumb>
                    // Only IOException is caught. Any other failure, including a
                    // ClassCastException from the queue cast, propagates out of run.
                    tapeEQueue.q(breadcrumb)
                } catch (e: java.io.IOException) {
                    g.a.logger.e(io.sentry.SentryLevel.ERROR, "Failed to add breadcrumb to file queue", e)
                }
            }
            27 -> {
                val g = instance as io.sentry.cache.PersistingScopeObserver
                // The contexts object is passed on together with the contexts.json file name.
                g.g(payload as io.sentry.protocol.Contexts, "contexts.json")
            }
            28 -> {
                val g = instance as io.sentry.cache.PersistingScopeObserver
                // The extras map is passed on together with the extras.json file name.
                g.g(payload as java.util.concurrent.ConcurrentHashMap<*, *>, "extras.json")
            }
            else -> {
                // Every type code not matched above lands here, including negative codes and codes
                // above 28. An unexpected code is therefore handled as a replay id write and fails
                // with a ClassCastException when the pair does not fit.
                val g = instance as io.sentry.cache.PersistingScopeObserver
                g.g(payload as SentryId, "replay.json")
            }
        }
    }
}

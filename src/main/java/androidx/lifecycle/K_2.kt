/*
 * Runs one of many small, unrelated jobs chosen by the integer a, each acting on the object b that
 * is cast to the type that branch expects. Cases 0 to 27 each cast b to their own type, and case
 * 28 and any other value treat b as an Action and invoke it. The longer branches collapse queued
 * text-input requests, unregister frame-metrics and network callbacks, rebuild the last
 * session-replay segment from cached files, schedule a screenshot capture, and load emoji font
 * metadata with tracing. No state is kept between runs; every branch reads and writes only fields
 * reachable from b.
 */
package androidx.lifecycle

import android.app.Activity
import android.graphics.Typeface
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.app.FrameMetricsAggregator

import callbacks.Action
import cards.AddCardDependencies
import X4.CommonUtils
import config.FeatureToggles
import emoji.EmojiMetadata
import execution.OneShotTask
import execution.TaskRunner
import fontloading.FontMetadataLoader
import fonts.TypefaceFactory
import framemetrics.FrameMetricsListener
import keyboard.KeyboardHolder
import app.callbacks2.MultiCaseLambda
import kotlin.Lazy
import kotlin.jvm.internal.DefaultConstructorMarker
import monitoring.DelayedStartMonitor
import preconditions.Preconditions2
import runnables.CaseRunnable
import softkeyboard.KeyboardController
import sorting.TimestampComparator
import text.input.PlatformTextInput
import text.input.TextInputRequest
import tracing.TraceLabels
import utils.ViewHelper

import com.google.android.material.carousel.CarouselLayoutManager

import io.appmetrica.analytics.impl.j2_2
import io.appmetrica.analytics.impl.p1_2
import io.appmetrica.analytics.impl.t0_2
import io.sentry.SentryLevel
import io.sentry.android.core.NetworkBreadcrumbsIntegration
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration
import io.sentry.android.replay.ReplayIntegration
import io.sentry.j1_2
import io.sentry.SentryReplayEvent
import io.sentry.protocol.SentryId

import java.io.File
import java.io.IOException
import java.io.StringReader
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.nio.MappedByteBuffer
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.LinkedList

import org.json.JSONObject
import kotlin.io.deleteRecursively

/**
 * Runnable that performs one of several small tasks on [b], selected by [a].
 */
class K_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {

    /**
     * Every object built through this constructor runs case 13; the marker argument is ignored.
     */
    constructor(watchdog: io.sentry.android.core.a_2?, marker: DefaultConstructorMarker?) : this(watchdog, 13)

    /**
     * The branch is picked again from a on each call. Because each branch casts b without
     * checking, pairing a with a b of another type throws ClassCastException. A return inside a
     * branch ends the whole run.
     */
    override fun run() {
        when (a) {
            0 -> {
                (b as ProcessLifecycleOwner).let { pl ->
                    if (pl.b == 0) {
                        // If b is zero, c is set and ON_PAUSE goes to f.f before the stop check
                        // below, so one run can send ON_PAUSE and then ON_STOP.
                        pl.c = true
                        pl.f.f(Lifecycle.Event.ON_PAUSE)
                    }

                    if (pl.a == 0 && pl.c) {
                        pl.f.f(Lifecycle.Event.ON_STOP)
                        // d is set only after ON_STOP has been dispatched, and only when a is zero
                        // and c is already true.
                        pl.d = true
                    }
                }
            }

            1 -> {
                // Passes the monitor to the static runDelayed; nothing is read back from it.
                DelayedStartMonitor.runDelayed(b as DelayedStartMonitor)
            }

            2 -> {
                val circuitBreaker = b as com.dradadex.sdk.u_2
                // b is cleared only while the toggle is enabled, but a is reset to 0 either way.
                if (FeatureToggles.isEnabled(com.dradadex.sdk.k.CIRCUIT_BREAKER_TURN_OFF_ENABLED)) {
                    circuitBreaker.b = false
                }
                circuitBreaker.a = 0
                if (com.dradadex.sdk.w_2.d()) {
                    Log.i("Dradadex", "CircuitBreaker turned off")
                }
            }

            3 -> {
                com.dradadex.sdk.d0_2.q(b as JSONObject)
            }

            4 -> {
                (b as com.google.android.material.timepicker.e_2).n()
            }

            5 -> {
                (b as PlatformTextInput).let { pti ->
                    var startInput: Boolean? = null
                    // pendingFlush is cleared before the focus check, so it is null after every
                    // run of this case, including the early return.
                    pti.pendingFlush = null

                    val view = pti.view
                    val queue = pti.methodCallQueue

                    // When this view is not focused but another text editor under the same root
                    // is, every queued request is dropped. In that case no restart, show or hide
                    // happens. If nothing has focus, or the focused view is not an editor,
                    // processing goes on.
                    if (!view.isFocused) {
                        val focused = view.rootView.findFocus()
                        if (focused != null && focused.onCheckIsTextEditor()) {
                            queue.clear()
                            return
                        }
                    }

                    // Only the first size entries of content are read, so backing slots past the
                    // count are never touched.
                    val requests = queue.content
                    val count = queue.size
                    var showKeyboard: Boolean? = null

                    // Collapse the queued requests into the final input and keyboard state
                    for (i in 0 until count) {
                        val request = requests[i] as TextInputRequest
                        // Later requests override earlier ones. For example, [StartInput,
                        // HideKeyboard] gives startInput true and showKeyboard false. [StopInput,
                        // ShowKeyboard] gives false and false, because Show and Hide are ignored
                        // after a stop. [ShowKeyboard] alone leaves startInput null and sets
                        // showKeyboard true.
                        when (request) {
                            TextInputRequest.StartInput -> {
                                startInput = true
                                showKeyboard = true
                            }

                            TextInputRequest.StopInput -> {
                                startInput = false
                                showKeyboard = false
                            }

                            TextInputRequest.ShowKeyboard, TextInputRequest.HideKeyboard -> {
                                // This holds when startInput is null or true, so keyboard requests
                                // count unless an earlier request in the batch stopped input.
                                if (startInput != false) {
                                    showKeyboard = request == TextInputRequest.ShowKeyboard
                                }
                            }

                            else -> {}
                        }
                    }
                    // The queue is emptied after it has been read and before the bridge is
                    // touched, so requests added during the calls below are kept for a later run.
                    queue.clear()

                    val bridge = pti.platformBridge

                    // When input starts, restartInput runs before the keyboard is shown. When
                    // input stops, it runs after the keyboard is hidden (see below).
                    if (startInput == true) {
                        ((bridge.inputMethodManager as Lazy<*>).value as InputMethodManager)
                            .restartInput(bridge.view as View)
                    }

                    // A null value means no request in the batch affected the keyboard, so it is
                    // left as it is.
                    if (showKeyboard != null) {
                        if (showKeyboard) {
                            ((bridge.keyboardHolder as KeyboardHolder).controller as KeyboardController).show()
                        } else {
                            ((bridge.keyboardHolder as KeyboardHolder).controller as KeyboardController).hide()
                        }
                    }

                    // On a stop, restartInput comes last, after hide has already been called.
                    if (startInput == false) {
                        ((bridge.inputMethodManager as Lazy<*>).value as InputMethodManager)
                            .restartInput(bridge.view as View)
                    }
                }
            }

            6 -> {
                (b as androidx.fragment.app.FragmentActivity).finishAndRemoveTask()
            }

            7 -> {
                (b as CarouselLayoutManager).p0()
            }

            8 -> {
                (b as io.appmetrica.analytics.impl.e_2).a()
            }

            9 -> {
                j2_2.a(b as j2_2)
            }

            10 -> {
                p1_2.a(b as Array<*>)
            }

            11 -> {
                (b as p1_2).e()
            }

            12 -> {
                (b as t0_2).o()
            }

            13 -> {
                (b as io.sentry.android.core.a_2).run {
                    // Stores the current uptime in h and clears flag i. This is the case the
                    // secondary constructor always selects.
                    h = SystemClock.uptimeMillis()
                    i.set(false)
                }
            }

            14 -> {
                // The aggregator's a holds both the tracked activity references and the one
                // listener registered on each window.
                val metrics = ((b as AddCardDependencies).frameMetricsAggregator as FrameMetricsAggregator).a
                val activities = metrics.activities as ArrayList<*>
                // The loop walks backwards so that removeAt(i) never shifts entries that have not
                // been visited yet.
                for (i in activities.size - 1 downTo 0) {
                    val reference = activities[i] as WeakReference<*>
                    // Only references whose activity is still reachable are unregistered and
                    // removed. Cleared references stay in the list.
                    val activity = reference.get() as Activity?
                    if (reference.get() != null) {
                        activity!!.window.removeOnFrameMetricsAvailableListener(metrics.listener as FrameMetricsListener)
                        activities.removeAt(i)
                    }
                }
            }

            15 -> {
                (b as io.sentry.android.core.h_2).c(true)
            }

            16 -> {
                (b as io.sentry.android.core.o_2).a(null, true)
            }

            17 -> {
                val integration = b as NetworkBreadcrumbsIntegration
                // use closes whatever d.a() returns, even if the block throws, so the unregister
                // and the clearing of g run inside that scope.
                integration.d.a().use {
                    // The callback is unregistered only if one is stored in g, but g is set to
                    // null in every case.
                    if (integration.g != null) {
                        val context = integration.a
                        val logger = integration.c
                        val callback = integration.g
                        // If the helper returns no manager, the unregister is skipped but the
                        // removal is still logged.
                        val manager = io.sentry.android.core.internal.util.a_2.e(context, logger)
                        if (manager != null) {
                            // An error from unregisterNetworkCallback is logged as a warning and
                            // not rethrown, so g is still cleared.
                            try {
                                manager.unregisterNetworkCallback(callback)
                            } catch (e: Throwable) {
                                logger.e(SentryLevel.WARNING, "unregisterNetworkCallback failed", e)
                            }
                        }
                        integration.c.i(SentryLevel.DEBUG, "NetworkBreadcrumbsIntegration removed.")
                    }
                    integration.g = null
                }
            }

            18 -> {
                val integration = b as SystemEventsBreadcrumbsIntegration
                val observer = integration.c
                // A stored observer is passed to ProcessLifecycleOwner.i.f.c. The field is nulled
                // afterwards whether or not one was present.
                if (observer != null) {
                    ProcessLifecycleOwner.i.f.c(observer)
                }
                integration.c = null
            }

            19 -> {
                (b as io.sentry.internal.modules.f_2).a()
            }

            20 -> {
                val integration = b as ReplayIntegration
                // Each path that returns normally calls integration.s exactly once. It passes the
                // stored id string only when a segment was rebuilt and handed to capture;
                // otherwise it passes an empty string.
                val persistingScopeObserver = integration.c.findPersistingScopeObserver()
                if (persistingScopeObserver != null) {
                    val lastReplayIdString: String? =
                        persistingScopeObserver.d(integration.c, "replay.json", String::class.java)
                    if (lastReplayIdString != null) {
                        val lastReplayId = SentryId(lastReplayIdString)

                        // A stored id equal to SentryId.EMPTY_ID means there is no previous replay to recover.
                        if (lastReplayId == SentryId.EMPTY_ID) {
                            integration.s("")
                            return
                        }

                        val localOptions = integration.c
                        // With no cacheDirPath, cacheDir is null. File(null, name) then resolves
                        // ".ongoing_segment" against the working directory.
                        val cacheDir: File?
                        if (!localOptions.cacheDirPath.isNullOrEmpty()) {
                            cacheDir = File(localOptions.cacheDirPath!!, "replay_$lastReplayId")
                            // The mkdirs result is ignored. A directory made here is deleted again
                            // below if no usable segment is found.
                            cacheDir.mkdirs()
                        } else {
                            localOptions.logger.i(
                                SentryLevel.WARNING,
                                "SentryOptions.cacheDirPath is not set, session replay is no-op"
                            )
                            cacheDir = null
                        }

                        val segmentFile = File(cacheDir, ".ongoing_segment")
                        val lastSegment: io.sentry.android.replay.LastSegmentData?
                        if (!segmentFile.exists()) {
                            localOptions.logger.i(SentryLevel.DEBUG, "No ongoing segment found for replay: %s", lastReplayId)
                            cacheDir?.deleteRecursively()
                            lastSegment = null
                        } else {
                            val values = LinkedHashMap<String, String>()
                            // Each line is split at its first '=', so "config.width=1080" gives
                            // key "config.width" and value "1080", while "a=b=c" keeps "b=c" as
                            // the value. A repeated key keeps its last value.
                            segmentFile.forEachLine {
                                val (key, value) = it.split("=", limit = 2)
                                values[key] = value
                            }

                            // A missing or non-numeric value becomes null and is rejected by the
                            // check below.
                            val width = values["config.width"]?.toIntOrNull()
                            val height = values["config.height"]?.toIntOrNull()
                            val frameRate = values["config.frame-rate"]?.toIntOrNull()
                            val replayBitRate = values["config.bit-rate"]?.toIntOrNull()
                            val id = values["segment.id"]?.toIntOrNull()
                            // Any exception from parsing the timestamp is caught and turned into
                            // null.
                            var timestamp: Date? = try {
                                CommonUtils.parseIsoTimestamp(values["segment.timestamp"] ?: "")
                            } catch (_: Throwable) {
                                null
                            }

                            val replayType = try {
                                // valueOf throws for a name that is not a constant of ReplayType;
                                // that is caught and becomes null.
                                SentryReplayEvent.ReplayType.valueOf(values["replay.type"] ?: "")
                            } catch (_: Throwable) {
                                null
                            }

                            // All eight values must be present, and an id of -1 is rejected as
                            // well. Otherwise the cache directory is deleted and nothing is
                            // recovered.
                            if (width != null && height != null && frameRate != null && replayBitRate != null &&
                                id != null && id != -1 && timestamp != null && replayType != null
                            ) {
                                val config = io.sentry.android.replay.ScreenshotRecorderConfig(
                                    width,
                                    height,
                                    1f,
                                    1f,
                                    frameRate,
                                    replayBitRate
                                )

                                val frames = io.sentry.android.replay.ReplayCache(localOptions, lastReplayId)
                                // The array listFiles returns is not used; the frames are then
                                // read from frames.h.
                                frames.c()?.listFiles(io.sentry.s_2(frames, 1))
                                val frameList = frames.h

                                if (frameList.isEmpty()) {
                                    localOptions.logger.i(
                                        SentryLevel.DEBUG,
                                        "No frames found for replay: %s, deleting the replay",
                                        lastReplayId
                                    )
                                    cacheDir?.deleteRecursively()
                                    lastSegment = null
                                } else {
                                    frameList.run {
                                        if (size > 1) {
                                            // Sorting by b_3 in ascending order makes first() the
                                            // earliest frame and last() the latest.
                                            sortWith(compareBy { it.b_3 })
                                        }
                                    }

                                    // A SESSION replay keeps its stored segment id and timestamp.
                                    // Any other type restarts at segment 0 and takes its timestamp
                                    // from the first frame's b_3.
                                    val segmentId = if (replayType == SentryReplayEvent.ReplayType.SESSION) id else 0
                                    if (replayType != SentryReplayEvent.ReplayType.SESSION) {
                                        timestamp = CommonUtils.dateFromMillis(frameList.first().b_3)
                                    }
                                    // Duration runs from the segment start to the last frame, plus
                                    // one frame interval. For example, with the last b_3 at 5000,
                                    // a start of 1000 and frameRate 2, it is 5000 - 1000 + 500 =
                                    // 4500. Because the division is integer, frameRate 3 adds 333,
                                    // and a stored frameRate of 0 throws ArithmeticException.
                                    val duration = frameList.last().b_3 - timestamp.time +
                                        1000 / frameRate /* duration of the last frame */

                                    val recording = values["replay.recording"]
                                    var events: List<Any?>?
                                    if (recording != null) {
                                        val replayRecording: j1_2? =
                                            localOptions.serializer.b(StringReader(recording), j1_2::class.java)
                                        events = if (replayRecording?.b_3 != null) {
                                            LinkedList<Any?>(replayRecording.b_3!!)
                                        } else {
                                            null
                                        }
                                        if (events == null) {
                                            events = emptyList()
                                        }
                                    } else {
                                        events = emptyList()
                                    }

                                    val screenAtStart = values["replay.screen-at-start"]
                                    // The segment gets a sorted copy of the events; the list built
                                    // above is not changed.
                                    val sortedEvents = events.sortedWith(TimestampComparator(20))
                                    lastSegment = io.sentry.android.replay.LastSegmentData(
                                        config,
                                        frames,
                                        timestamp,
                                        segmentId,
                                        duration,
                                        replayType,
                                        screenAtStart,
                                        sortedEvents
                                    )
                                }
                            } else {
                                localOptions.logger.i(
                                    SentryLevel.DEBUG,
                                    "Incorrect segment values found for replay: %s, deleting the replay",
                                    lastReplayId
                                )
                                cacheDir?.deleteRecursively()
                                lastSegment = null
                            }
                        }

                        if (lastSegment == null) {
                            integration.s("")
                            return
                        }

                        // The stored breadcrumbs are read from "breadcrumbs.json". Any value that
                        // is not a List becomes null through the safe cast.
                        val storedBreadcrumbs: Any? =
                            persistingScopeObserver.d(integration.c, "breadcrumbs.json", List::class.java)
                        val segmentBreadcrumbs = storedBreadcrumbs as? List<*>

                        val videoConfig = lastSegment.a
                        // The recovered events are copied into a new LinkedList, so capture gets a
                        // list it can change without touching lastSegment.h.
                        val segmentEvents = LinkedList<Any?>(lastSegment.h as Collection<*>)

                        // The arguments come from the rebuilt segment, its config, the stored id
                        // and the breadcrumbs. Only a result of type capture.k is acted on below.
                        val captureResult = io.sentry.android.replay.capture.j_2.a(
                            integration.d,
                            integration.c,
                            lastSegment.e,
                            lastSegment.c,
                            lastReplayId,
                            lastSegment.d,
                            videoConfig.b_3,
                            videoConfig.a,
                            lastSegment.f,
                            lastSegment.b_3,
                            videoConfig.e,
                            videoConfig.f,
                            lastSegment.g,
                            segmentBreadcrumbs,
                            segmentEvents
                        )
                        if (captureResult is io.sentry.android.replay.capture.k) {
                            // The hint is sent only when scopes d is non-null, with its g set to
                            // the result's b before s is called with the result's a.
                            val hint = com.google.crypto.tink.shaded.protobuf.t0_2.w(io.sentry.android.replay.j_2())
                            val scopes = integration.d
                            if (scopes != null) {
                                hint.g = captureResult.b
                                scopes.s(captureResult.a, hint)
                            }
                        }

                        // The stored id string is passed only on this path, after the segment has
                        // been handed to capture.
                        integration.s(lastReplayIdString)
                        return
                    }
                }
                integration.s("")
            }

            21 -> {
                val spy = b as io.sentry.android.replay.p_2
                // Nothing happens while spy.a is true.
                if (!spy.a.get()) {
                    val swapViews = MultiCaseLambda(spy, 23)
                    try {
                        // The window manager and the reflective Field come from two lazy values.
                        // If either is null, the views list is left unchanged.
                        val windowManager = (io.sentry.android.replay.v_2.b as Lazy<*>).value
                        if (windowManager != null) {
                            val viewsField = (io.sentry.android.replay.v_2.c as Lazy<*>).value as Field?
                            if (viewsField != null) {
                                val views = viewsField.get(windowManager) as ArrayList<View>
                                // The field's value is replaced with whatever MultiCaseLambda case
                                // 23 returns for the current list. Any reflection failure is
                                // logged under "WindowManagerSpy" and swallowed.
                                viewsField.set(windowManager, swapViews.invoke(views))
                            }
                        }
                    } catch (t: Throwable) {
                        Log.w("WindowManagerSpy", t)
                    }
                }
            }

            22 -> {
                val recorderHolder = b as io.sentry.android.replay.x
                val recorder = recorderHolder.h
                if (recorder != null) {
                    // There are three outcomes. When not capturing, a debug line may be logged.
                    // When capturing with l false and n true, recorder.e.t(recorder.i) runs
                    // instead of taking a new screenshot. Otherwise a fresh capture is attempted.
                    val capturing = recorder.m.get()
                    val options = recorder.b
                    if (!capturing) {
                        if (options.sessionReplay.l) {
                            options.logger.i(SentryLevel.DEBUG, "ScreenshotRecorder is paused, not capturing screenshot")
                        }
                    } else if (!recorder.l.get() && recorder.n.get()) {
                        recorder.e.t(recorder.i)
                    } else {
                        val rootReference = recorder.f
                        val root = rootReference?.get() as View?
                        if (root != null && root.width > 0 && root.height > 0 && root.isShown) {
                            val window = ViewHelper.findWindow(root)
                            if (window == null) {
                                options.logger.i(SentryLevel.DEBUG, "Window is invalid, not capturing screenshot")
                            } else {
                                // The capture work is posted through recorder.c.a rather than run
                                // here, so it runs later on whatever that target executes on.
                                val capture = CaseRunnable(recorder, window, root, 18)
                                recorder.c.a.post(capture)
                            }
                        } else {
                            options.logger.i(SentryLevel.DEBUG, "Root view is invalid, not capturing screenshot")
                        }
                    }
                }
            }

            23 -> {
                val observer = b as io.sentry.cache.g_2
                // Only IOException is caught and logged as an error; any other exception from the
                // clear escapes run.
                try {
                    (observer.b.a() as io.sentry.cache.tape.e_2).clear()
                } catch (e: IOException) {
                    observer.a.logger.e(SentryLevel.ERROR, "Failed to clear breadcrumbs from file queue", e)
                }
            }

            24 -> {
                val logger = b as io.sentry.logger.b_2
                // The configured shutdownTimeoutMillis is passed to d.c.
                logger.d.c(logger.a.shutdownTimeoutMillis)
            }

            25 -> {
                val task = b as OneShotTask
                val runnable = task.runnable
                // The runnable is cleared only after run returns normally. If it throws, the field
                // stays set and a later run calls it again.
                if (runnable != null) {
                    runnable.run()
                    task.runnable = null
                }
            }

            26 -> {
                TaskRunner.runTask(b as TaskRunner)
            }

            27 -> {
                val loader = b as FontMetadataLoader
                // The lock is held only for the null check. The loading below runs outside it, so
                // callback is checked again under the lock before it is used.
                synchronized(loader.lock) {
                    if (loader.callback == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.retrieveFontInfo()
                    val resultCode = fontInfo.resultCode
                    // Result code 2 first passes through an empty synchronized block. Every
                    // non-zero code, including 2, then throws and is reported through onFailed.
                    if (resultCode == 2) {
                        synchronized(loader.lock) {}
                    }
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val metadata = try {
                        // The trace sections stay balanced on every path. For example, if
                        // createFromFontInfo throws, the inner section ends before the rethrow and
                        // the outer one ends in the catch below, giving two begins and two ends.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.context
                        val fontInfos = arrayOf(fontInfo)
                        Trace.beginSection(TraceLabels.sectionName("TypefaceCompat.createFromFontInfo"))
                        val typeface: Typeface? = try {
                            TypefaceFactory.impl.createFromFontInfo(context, fontInfos, 0)
                        } catch (e: Throwable) {
                            Trace.endSection()
                            throw e
                        }
                        Trace.endSection()
                        // The font file at fontInfo.uri is memory-mapped. A null buffer or a null
                        // typeface ends the load with "Unable to open file.".
                        val buffer: MappedByteBuffer? = Preconditions2.mmap(loader.context, fontInfo.uri)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        val repo = try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            // The metadata repository pairs the typeface with the metadata read
                            // from the mapped buffer.
                            EmojiMetadata(typeface, CommonUtils.readMetadata(buffer))
                        } catch (e: Throwable) {
                            Trace.endSection()
                            throw e
                        }
                        Trace.endSection()
                        repo
                    } catch (e: Throwable) {
                        Trace.endSection()
                        throw e
                    }
                    Trace.endSection()
                    synchronized(loader.lock) {
                        // Delivery happens under the lock, and the callback is skipped if it was
                        // cleared during loading.
                        loader.callback?.onLoaded(metadata)
                    }
                    // cleanUp runs after both success and failure.
                    loader.cleanUp()
                } catch (e: Throwable) {
                    synchronized(loader.lock) {
                        // Any failure from the steps above, including the result-code and file
                        // errors, goes to onFailed under the lock.
                        loader.callback?.onFailed(e)
                    }
                    loader.cleanUp()
                }
            }

            28 -> {
                (b as Action).invoke()
            }

            else -> {
                (b as Action).invoke()
            }
        }
    }
}

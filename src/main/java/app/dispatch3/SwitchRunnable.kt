/*
 * Runs one of many small deferred actions chosen by an integer kind, so a single Runnable class
 * can be posted for unrelated jobs. The constructor stores an untyped target and the kind, and
 * run() casts the target to the type that kind expects before acting on it, so a mismatched pair
 * fails with a ClassCastException when it runs. Any kind not matched, including 17 and 18, is
 * treated as a chat session to tear down. Only the activity-recreation kind uses the private
 * helper, which reports whether its reflective path completed so run() can fall back to a plain
 * recreate.
 */
package app.dispatch3

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.telephony.TelephonyManager
import androidx.compose.ui.platform.AndroidComposeView
import androidx.fragment.app.DialogFragment
import androidx.media3.ui.PlayerView
import app.analytics.EventCall
import app.analytics.PlaybackEventSender
import app.animation.DeferredAction
import app.bottomsheet.BottomSheetController
import app.bottomsheet.SheetHolder
import app.callbacks2.TouchExplorationHolder
import app.dispatch2.ClickHandler
import app.click.ClickHolder
import app.click.ClickableView
import app.compat.ActivityCallbacks
import app.compat.RecreateHelper
import app.dispatch.DispatchRunnable
import app.dispatch.Dispatcher
import app.dispatch.LocationTracker
import app.dispatch.WeakStateRef
import app.logging.Logs
import app.network.NetworkTypeListener
import app.playback.PlaybackTimer
import app.playback.PlayerState
import app.result2.ScrollHolder
import app.sdk.ConnectivityReceiver
import app.sdk.SdkClient
import app.sdk.SurfaceListener
import app.tasks.TaskRunnable
import app.telemetry.VideoSurfaceHolder
import app.text.TextCase
import app.timers.Countdown
import app.ui.blur.BlurHelper
import app.view.listeners.ExplorationListener
import app.view.listeners.PopupListener
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.valvotra.bnpl.presentation.module.banners.BannerDialogFragment
import com.valvotra.bnpl.presentation.module.orderdetails.dialog.IntroOrderInfoDialogFragment
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.discount.DiscountAlfaDialogFragment
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.special.SpecialDialogFragment
import kotlinx.coroutines.Job
import holders.IntentTask
import holders.TaggedHolder
import ru.mellelor.android.sdk.MellelorSession
import timber.log.Timber
import java.lang.reflect.Method
import java.util.ArrayDeque
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds no state beyond the two constructor values, and each run() reads them afresh, so the same
 * instance can be posted again to repeat its action.
 */
class SwitchRunnable(
    val target: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            // A null target is allowed here and skipped by the safe call, and cancel receives no
            // cause.
            0 -> (target as Job?)?.cancel(null)
            // Acts only while the weakly held listener is still reachable; once it has been
            // collected the run does nothing.
            1 -> (target as WeakStateRef).let { monitor ->
                val listener = monitor.listenerRef.get() as NetworkTypeListener?
                if (listener != null) {
                    val networkType = monitor.source.current()
                    val meter = listener.meter
                    // Every read and write of the meter below happens under its monitor, so the
                    // check of the previous type and the reset form one step.
                    synchronized(meter) {
                        val previous = meter.networkType
                        // Proceeds when no type was recorded yet (0) or resets on change are
                        // enabled, and the type differs or no country is known. For example,
                        // previous 0 and new 2 passes, while previous 2 and new 2 with a known
                        // country and resets off does nothing.
                        if ((previous == 0 || meter.resetOnNetworkChange) &&
                            (previous != networkType || meter.countryCode == null)
                        ) {
                            meter.networkType = networkType
                            // Types 0, 1 and 8 are recorded but leave the estimate and the sample
                            // counters untouched.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                if (meter.countryCode == null) {
                                    val context = meter.context
                                    val telephony = context?.getSystemService("phone") as TelephonyManager?
                                    val networkCountryIso = telephony?.networkCountryIso
                                    // The network's country is preferred, and an empty or missing
                                    // value falls back to the default locale's country; both are
                                    // upper-cased.
                                    meter.countryCode = if (!networkCountryIso.isNullOrEmpty()) {
                                        TextCase.toUpperAscii(networkCountryIso)
                                    } else {
                                        TextCase.toUpperAscii(Locale.getDefault().country)
                                    }
                                }
                                meter.bitrateEstimate = meter.initialBitrateFor(networkType)
                                val now = SystemClock.elapsedRealtime()
                                // The closed window's length is reported only while streams are
                                // open, so a stream count of zero reports 0 ms.
                                val sampleElapsedMs =
                                    if (meter.streamCount > 0) (now - meter.sampleStartMs).toInt() else 0
                                meter.notifySample(meter.sampleBytes, sampleElapsedMs, meter.bitrateEstimate)
                                // start a fresh sampling window for the new network type
                                meter.sampleStartMs = now
                                meter.sampleBytes = 0L
                                meter.totalBytes = 0L
                                meter.totalElapsedMs = 0L
                                // The percentile's samples and bookkeeping are cleared so the new
                                // network type starts with no weighted history.
                                val percentile = meter.percentile
                                percentile.samples.clear()
                                percentile.sortOrder = -1
                                percentile.nextIndex = 0
                                percentile.totalWeight = 0
                            }
                        }
                    }
                }
            }
            2 -> (target as DeferredAction).let {
                // The flag is cleared before acting, so it stays cleared even if the branch below
                // throws.
                it.scheduled = false
                val sheet = it.sheet as SideSheetBehavior<*>
                val dragHelper = sheet.i
                // While the drag helper is running the value goes through dispatch; otherwise it
                // is applied only when h equals 2, and in any other state nothing happens.
                if (dragHelper != null && dragHelper.isRunning()) {
                    it.dispatch(it.value)
                } else if (sheet.h == 2) {
                    sheet.x(it.value)
                }
            }
            3 -> (target as ExplorationListener).setActive(true)
            4 -> (target as PopupListener).let {
                // The popup's current visibility is passed on and also remembered as the last seen
                // value.
                val showing = it.dropdown.isPopupShowing
                it.setShown(showing)
                it.lastShowing = showing
            }
            5 -> (target as TextInputLayout).d.requestLayout()
            6 -> (target as SheetHolder).updateState(false)
            7 -> (target as BottomSheetController).dismissSheet()
            8 -> (target as PlayerView).invalidate()
            // Unregisters the stored receiver from the stored context; both are cast, so other
            // types fail here.
            9 -> (target as Direction).let {
                (it.context as Context).unregisterReceiver(it.receiver as ConnectivityReceiver)
            }
            10 -> (target as ConnectivityReceiver).let {
                // Notifies the controller only when the enabled flag is set.
                if (it.flags.enabled) it.sdk.controller.notifyChange(3, false)
            }
            11 -> (target as SdkClient).let {
                // A fresh audio session id is stored on the tracker first and then handed to the
                // tracker's dispatcher inside a DispatchRunnable of kind 0.
                val sessionId = androidx.media3.common.audio.AudioManagerCompat.getAudioManager(it.context).generateAudioSessionId()
                val tracker = it.sessionState
                tracker.value = sessionId
                val task = DispatchRunnable(0, tracker, sessionId)
                (tracker.config as Dispatcher).dispatch(task)
            }
            12 -> (target as PlaybackEventSender).let {
                // Event 1028 is sent before the listener set is released.
                it.sendEvent(it.currentEventTime(), 1028, EventCall(8))
                it.listeners.release()
            }
            13 -> (target as IntroOrderInfoDialogFragment).let {
                // Kinds 13, 20 and 21 make the same blur call with the same dimension and colour
                // resources for three dialog types; only kind 20 logs first.
                BlurHelper.applyBlurBackground(
                    it,
                    it.resources.getDimension(2131165268).toInt(),
                    it.requireContext().getColor(2131099777)
                )
            }
            14 -> (target as TaggedHolder).flushPending()
            15 -> (target as Activity).let { activity ->
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    // From API 28 a plain recreate is used, APIs 26 and 27 also need the relaunch
                    // method, and older versions take the reflective path without it.
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        val needsRelaunch = sdk == 26 || sdk == 27
                        val relaunch = RecreateHelper.relaunchMethod
                        // falls back to a plain recreate when the reflective path is unavailable or fails
                        if (!recreateViaReflection(activity, needsRelaunch, relaunch)) {
                            activity.recreate()
                        }
                    }
                }
            }
            16 -> (target as PlaybackTimer).let { timer ->
                if (timer.elapsedMs >= 300000L) {
                    (timer.holder.player as PlayerState).stalled = true
                    timer.elapsedMs = 0L
                }
            }
            19 -> (target as Countdown).let {
                // Decrement and check happen under the lock, and the inner synchronized on the
                // same lock re-enters it.
                synchronized(it.lock) {
                    if (!it.finished) {
                        val next = it.remaining - 1L
                        it.remaining = next
                        // Going from 1 to 0 calls onFinish once, while going below zero, for
                        // example from 0 to -1, stores an IllegalStateException instead; a
                        // finished countdown is not decremented at all.
                        if (next <= 0L) {
                            if (next < 0L) {
                                val error = IllegalStateException()
                                synchronized(it.lock) {
                                    it.error = error
                                }
                            } else {
                                it.onFinish()
                            }
                        }
                    }
                }
            }
            20 -> {
                Timber.Forest.d("PTR_V set blur")
                (target as SpecialDialogFragment).let {
                    BlurHelper.applyBlurBackground(
                        it,
                        it.resources.getDimension(2131165268).toInt(),
                        it.requireContext().getColor(2131099777)
                    )
                }
            }
            21 -> (target as BannerDialogFragment).let {
                BlurHelper.applyBlurBackground(
                    it,
                    it.resources.getDimension(2131165268).toInt(),
                    it.requireContext().getColor(2131099777)
                )
            }
            22 -> (target as LocationTracker).let {
                // Locks the deque so its entries cannot change while they are joined.
                synchronized(it.state as ArrayDeque<*>) {
                    val editor = (it.host as SharedPreferences).edit()
                    val key = it.config as String
                    val data = StringBuilder()
                    // Each entry is followed by the separator, so entries a and b with separator ;
                    // give a;b; including a trailing separator.
                    for (entry in it.state as ArrayDeque<*>) {
                        data.append(entry as String)
                        data.append(it.extra as String)
                    }
                    // commit writes synchronously on the current thread, and its result is
                    // ignored.
                    editor.putString(key, data.toString()).commit()
                }
            }
            23 -> (target as IntentTask).let {
                Logs.log(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + it.intent.action + " finishing."
                )
                // Completes the pending task with a null result after logging that the intent took
                // too long.
                it.completion.trySetResult(null)
            }
            24 -> (target as AndroidComposeView).let {
                it.O0 = false
                // The stored event must exist and be a hover exit (action 10); anything else
                // throws instead of being passed on to K.
                val event = it.I0!!
                if (event.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                it.K(event)
            }
            25 -> (target as TouchExplorationHolder).let {
                Trace.beginSection("measureAndLayout")
                // Each trace section ends in finally so an exception does not leave it open,
                // although an exception here leaves checkScheduled true.
                try {
                    it.owner.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    it.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                it.checkScheduled = false
            }
            26 -> (target as ClickHolder).let {
                (it.view as ClickableView).enqueue(ClickHandler(it, 0))
            }
            27 -> (target as VideoSurfaceHolder).let {
                val surface = it.surface
                // Each listener's player drops the video surface only when a surface exists, and
                // this happens before the surface is released.
                if (surface != null) {
                    for (listener in it.listeners as CopyOnWriteArrayList<*>) {
                        (listener as SurfaceListener).player.setVideoSurface(null)
                    }
                }
                it.surfaceTexture?.release()
                surface?.release()
                // Fields are nulled after release so a second run finds nothing to release.
                it.surfaceTexture = null
                it.surface = null
            }
            28 -> (target as ScrollHolder).let { holder ->
                holder.recyclerView?.j0(0)
                val layoutManager = holder.layoutManager
                // reached the end of the list
                if (layoutManager != null && layoutManager.B() == layoutManager.P0() + 1) {
                    holder.resetScroll()
                }
            }
            else -> {
                val session = target as MellelorSession?
                if (session != null) {
                    // The chat stream is closed first; if that throws, the error is logged and the
                    // return skips the destroy call.
                    try {
                        session.stream?.closeChat()
                    } catch (e: IllegalStateException) {
                        val logger = Timber.Forest
                        logger.tag("Mellelor")
                        logger.e(e, "Mellelor MellelorSession was destroyed in method destroy")
                        return
                    } catch (e: RuntimeException) {
                        val logger = Timber.Forest
                        logger.tag("Mellelor")
                        logger.e(e, "Mellelor The method destroy was not called from the thread in which the MellelorSession was created")
                        return
                    }
                    try {
                        // Failures here are logged the same way, but nothing remains to skip.
                        session.destroyWithClearVisitorData()
                    } catch (e: IllegalStateException) {
                        val logger = Timber.Forest
                        logger.tag("Mellelor")
                        logger.e(e, "Mellelor MellelorSession was destroyed in method destroy")
                    } catch (e: RuntimeException) {
                        val logger = Timber.Forest
                        logger.tag("Mellelor")
                        logger.e(e, "Mellelor The method destroy was not called from the thread in which the MellelorSession was created")
                    }
                }
            }
        }
    }

    private fun recreateViaReflection(activity: Activity, needsRelaunch: Boolean, relaunch: Method?): Boolean {
        // Returns false before touching anything when the needed relaunch method is missing or
        // neither stop method is available.
        if ((needsRelaunch && relaunch == null) ||
            (RecreateHelper.stopMethodCompat == null && RecreateHelper.stopMethod == null)
        ) {
            return false
        }
        return try {
            // A missing token or main thread object also returns false, letting run() recreate
            // normally.
            val token = RecreateHelper.tokenField.get(activity) ?: return false
            val mainThread = RecreateHelper.mainThreadField.get(activity) ?: return false
            val application = activity.application
            val callbacks = ActivityCallbacks(activity)
            // Callbacks are registered before the recreate, and a kind 3 task carrying them and
            // the token is posted ahead of it.
            application.registerActivityLifecycleCallbacks(callbacks)
            val handler = RecreateHelper.mainHandler
            handler.post(TaskRunnable(3, callbacks, token))
            try {
                if (needsRelaunch) {
                    // The relaunch is called with the token and fixed arguments, and reflection
                    // errors are caught below and turned into false.
                    relaunch!!.invoke(mainThread, token, null, null, 0, false, null, null, false, false)
                } else {
                    activity.recreate()
                }
            } finally {
                // Posted in finally, so the task receiving the application and callbacks is queued
                // even when the relaunch throws.
                handler.post(TaskRunnable(4, application, callbacks))
            }
            true
        } catch (e: Throwable) {
            false
        }
    }
}

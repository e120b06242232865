/*
 * Dispatches a one-argument callback by kind. Each branch casts the captured target and the
 * argument to the types that branch expects, so a mismatched kind, target or argument fails with a
 * cast exception. Most branches act for their side effects and return Unit, while kinds 5, 10, 12,
 * 20, 23, 24 and 28 return a computed value. Kind 0 is the sending side of ChannelDrainer and
 * shares its notificationPending flag. Any kind outside 0 to 28 falls into the read-recording
 * branch.
 */
package app.callbacks2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CancellationSignal
import android.view.View
import android.webkit.WebView
import android.widget.Toast

import androidx.compose.ui.semantics.SemanticsConfiguration

import io.sentry.SpanStatus
import io.sentry.android.replay.ReplayIntegration

import java.util.ArrayList
import java.util.Date

import kotlin.jvm.internal.Lambda

import zaltafen.sdk.app_token.utils.events.AppTokenEventsInside
import zaltafen.sdk.auth.view.activity.WebViewActivity

import kotlinx.coroutines.channels.Channel
import clients.ClientHolder
import collections.ReadSet
import datastore.FailureMessage
import datastore.StoreConnection
import datastore.StoreWorker
import drawing.DrawingScope
import events.EventDispatcher
import events.Subscription
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Matrix
import indicator.IndicatorMetrics
import input.EditEvent
import input.InputSession
import kotlinx.coroutines.CancellationException
import layers.DrawLayer
import layout.LayoutCoordinatesNode
import layout.LayoutOwners
import listeners.TokenStatusListener
import logging.SdkLog
import platform.ActiveSession
import refresh.ProgressProvider
import refresh.RefreshState
import runnables.MultiCaseRunnable
import runtime.ChangeRecorder
import saveable.SaveableEntry
import selection.CursorHandleState
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import snapshots.StateObserver
import suppliers.FloatSupplier
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.TextFieldScrollerPosition
import textinput.TextInputListener
import textutil.TextMatching
import tokens.TokenEventRelay
import uisemantics.DiscountResolver
import uisemantics.SemanticsValue
import androidx.compose.ui.unit.Density
import web.UriLauncher
import web.WebClient
import web.WebResponse
import androidx.compose.runtime.Recomposer
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey

// Runs one of several callbacks, chosen by kind, against the captured target.
class MultiCaseLambda(val target: Any?, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * The meaning of obj depends on kind, and in some branches it is ignored or may be null.
     */
    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            0 -> {
                // Only the caller that flips the flag from false to true sends, so three quick
                // calls before the drainer runs produce one Unit in the channel.
                val compareAndSet = MainViewModelSecondary.notificationPending.compareAndSet(false, true)
                if (compareAndSet) {
                    (target as Channel<Unit>).trySend(Unit)
                }
                Unit
            }
            1 -> {
                val scope = obj as DrawingScope
                val canvas = scope.context().canvas()
                val block = (target as LayerDrawHolder).drawBlock
                // When no draw block is set, nothing is drawn.
                if (block != null) {
                    block.invoke(canvas, scope.context().layer as DrawLayer)
                }
                Unit
            }
            2 -> {
                val session = obj as InputSession
                // The session's listener is detached and cleared before the session is removed
                // from the tracker.
                val listener = session.listener
                if (listener != null) {
                    session.detach(listener)
                    session.listener = null
                }
                val tracker = target as SessionTracker
                val items = tracker.sessions.items
                val size = tracker.sessions.size
                var index = 0
                // This is a linear search by equality, and index becomes -1 when the session is
                // absent, in which case nothing is removed.
                while (true) {
                    if (index >= size) {
                        index = -1
                        break
                    }
                    if ((items[index] as ActiveSession) == session) {
                        break
                    }
                    index++
                }
                val sessions = tracker.sessions
                if (index >= 0) {
                    sessions.removeAt(index)
                }
                // onEmpty fires whenever the list is empty after this call, even if the session
                // was not found in it.
                if (sessions.size == 0) {
                    tracker.onEmpty.invoke()
                }
                Unit
            }
            3 -> {
                val configuration = obj as SemanticsConfiguration
                val key = SelectionHandleInfoKey
                val handleKind = Handle.Cursor
                val position = (target as CursorHandleState).position()
                val anchor = SelectionHandleAnchor.Middle
                // The cursor handle is published at the target's current position, anchored in the
                // middle, with the last argument set to true.
                configuration[key] = SelectionHandleInfo(handleKind, position, anchor, true)
                Unit
            }
            4 -> {
                val matrix = (obj as Matrix).values
                val node = target as LayoutCoordinatesNode
                // The matrix values are passed on only while the node is attached.
                if (node.isAttached()) {
                    LayoutOwners.ownerOf(node).transformToScreen(node, matrix)
                }
                Unit
            }
            5 -> {
                // Clamps the scroll so the offset stays within 0 to maximum, and returns the delta
                // actually applied. For example, with offset 90, maximum 100 and delta 20, the
                // proposed 110 is too large, so delta becomes 10 and the offset ends at 100. With
                // offset 5 and delta -8, delta becomes -5 and the offset ends at 0.
                var delta = (obj as Number).toFloat()
                val position = target as TextFieldScrollerPosition
                val offset = position.offset
                val proposed = offset.get() + delta
                val maximum = position.maximum
                if (proposed > maximum.get()) {
                    delta = maximum.get() - offset.get()
                } else if (proposed < 0.0F) {
                    delta = -offset.get()
                }
                offset.set(offset.get() + delta)
                delta
            }
            6 -> {
                val tokenStatus = obj as AppTokenEventsInside
                ((target as TokenEventRelay).listener as TokenStatusListener).onTokenStatus(tokenStatus)
                Unit
            }
            7 -> {
                val event = obj as EditEvent
                (target as TextInputListener).onEvent(event)
                Unit
            }
            8 -> {
                // Only a non-null throwable cancels the signal, so a null argument leaves it
                // untouched.
                if (obj as Throwable? != null) {
                    (target as CancellationSignal).cancel()
                }
                Unit
            }
            9 -> {
                DiscountResolver.assignValue(obj as SemanticsConfiguration, (target as SemanticsValue).value)
                Unit
            }
            10 -> {
                (obj as MutableList<Float>).add((target as FloatSupplier).invoke() as Float)
                true
            }
            11 -> {
                val scope = obj as GraphicsLayerScope
                val progress = ((target as ProgressProvider).value() as Number).toFloat()
                val current = IndicatorMetrics.currentSize(scope, progress)
                val full = IndicatorMetrics.fullSize(scope, progress)
                // The scale is the ratio current / full, for example 24 / 48 gives 0.5. A full
                // size of 0 yields a scale of 1, so there is no division by zero.
                scope.setScale(if (full == 0.0F) 1.0F else current / full)
                scope.setOrigin(IndicatorMetrics.Origin)
                Unit
            }
            // The argument's float value is not used, and the result is 56 dp converted to pixels
            // with the target density.
            12 -> {
                (obj as Number).toFloat()
                (target as Density).dpToPx(56)
            }
            13 -> {
                (obj as GraphicsLayerScope).setAlpha(((target as RefreshState).alphaState.value as Number).toFloat())
                Unit
            }
            14 -> {
                val cause = obj as Throwable?
                val worker = target as StoreWorker
                // A failure message is queued only for a non-null cause.
                if (cause != null) {
                    worker.messages.offer(FailureMessage(cause))
                }
                // Checking isInitialized first means reading value here never creates a connection
                // just to close it.
                if (worker.connection.isInitialized()) {
                    (worker.connection.value as StoreConnection).close()
                }
                Unit
            }
            15 -> {
                // The argument is delivered to every subscription in list order, each together
                // with its own tag.
                for (subscription in (target as EventDispatcher).subscriptions as ArrayList<Subscription>) {
                    subscription.handler.deliver(obj, subscription.tag)
                }
                Unit
            }
            16 -> {
                val uri = obj as Uri
                // The URI is opened with a VIEW intent started from the activity.
                val intent = Intent("android.intent.action.VIEW", uri)
                (target as WebViewActivity).startActivity(intent)
                Unit
            }
            17 -> {
                val uri = obj as Uri
                val view: View = target as WebView
                val context: Context = view.context
                // Opening is attempted first, and the log is flushed whether it succeeds or not.
                // On failure, links that TextMatching matches against ".pdf" are posted back to
                // the view as MultiCaseRunnable kind 8, and other links show a short toast.
                val opened = UriLauncher.tryOpen(context, uri, null)
                SdkLog.flush()
                if (!opened) {
                    val link = uri.toString()
                    if (TextMatching.matches(link, ".pdf", false)) {
                        view.post(MultiCaseRunnable(8, view, uri))
                    } else {
                        Toast.makeText(view.context, view.context.getText(2132017214), 0).show()
                    }
                }
                Unit
            }
            18 -> {
                val cause = obj as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed", cause)
                val loop = target as androidx.compose.runtime.Recomposer
                synchronized(loop.stateLock) {
                    val job = loop.runnerJob
                    if (job != null) {
                        loop.stateFlow.update(Recomposer.State.ShuttingDown)
                        job.cancel(cancellation)
                        loop.pendingContinuation = null
                        job.onCompletion(BinaryCaseLambda(27, loop, cause))
                    } else {
                        loop.closeCause = cancellation
                        loop.stateFlow.update(Recomposer.State.ShutDown)
                    }
                }
                Unit
            }
            19 -> {
                (target as ChangeRecorder).record(obj)
                Unit
            }
            20 -> {
                val request = obj as TypefaceRequest
                // The copy keeps weight, style, synthesis and cache key but sets the first field
                // to null. The result is the resolved value.
                val copy = TypefaceRequest(null, request.weight, request.style, request.synthesis, request.cacheKey)
                (target as FontFamilyResolverImpl).resolve(copy).value
            }
            21 -> {
                // Only a non-null cause is passed on, as a failed Result. A null argument does
                // nothing.
                val cause = obj as Throwable?
                if (cause != null) {
                    (target as io.ktor.utils.io.jvm.javaio.c_2).b.resumeWith(Result.failure(cause))
                }
                Unit
            }
            22 -> {
                val newTimestamp = obj as Date
                val integration = target as ReplayIntegration
                // When integration.l is present, its segment counter is incremented first and then
                // stamped with the new timestamp.
                val strategy = integration.l
                if (strategy != null) {
                    val next = (strategy as io.sentry.android.replay.capture.CaptureStrategy).currentSegment + 1
                    (strategy as io.sentry.android.replay.capture.CaptureStrategy).currentSegment = next
                }
                val current = integration.l
                if (current != null) {
                    (current as io.sentry.android.replay.capture.CaptureStrategy).segmentTimestamp = newTimestamp
                }
                Unit
            }
            23 -> {
                val mViews = obj as ArrayList<View>
                val recorder = target as io.sentry.android.replay.p_2
                // The views are appended inside use, so the value returned by recorder.b.a() is
                // closed afterwards, even if adding throws. The updated list is returned.
                recorder.b.a().use {
                    val views = recorder.d
                    views.addAll(mViews)
                    views
                }
            }
            24 -> {
                (target as ClientHolder).client as WebClient
            }
            25 -> {
                val span = obj as io.sentry.f0_2
                val response = target as WebResponse
                // The status code is always recorded, but the span status is derived from it only
                // when none was set, so an existing status is kept.
                span.m(response.statusCode, "http.response.status_code")
                if (span.status == null) {
                    span.a(SpanStatus.fromHttpStatusCode(response.statusCode))
                }
                Unit
            }
            26 -> {
                (target as io.sentry.protocol.n).h = (obj as Number).toLong()
                Unit
            }
            27 -> {
                (target as io.sentry.protocol.p_2).d = (obj as Number).toLong()
                Unit
            }
            28 -> {
                val validator = (target as SaveableEntry).validator
                // An entry without a validator accepts every value.
                if (validator != null) validator.accepts(obj) else true
            }
            else -> {
                // Under the observer's lock, a read is recorded against the current scope and
                // token, and both must be non-null or the !! throws. On the first read for a
                // token, a ReadSet is created, kept as the scope's current reads and registered in
                // readsByToken.
                val observer = target as StateObserver
                synchronized(observer.lock) {
                    val scope = observer.currentScope!!
                    val token = scope.currentToken!!
                    val index = scope.currentIndex
                    var reads = scope.currentReads
                    if (reads == null) {
                        reads = ReadSet()
                        scope.currentReads = reads
                        scope.readsByToken.put(token, reads)
                    }
                    scope.recordRead(obj, index, token, reads)
                }
                Unit
            }
        }
    }
}

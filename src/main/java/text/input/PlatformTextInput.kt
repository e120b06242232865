/*
 * Connects Compose text fields to the Android input method. Start, stop, show and hide only set
 * fields and enqueue a TextInputRequest. requestInput posts a single K_2 runnable to a
 * Choreographer-based executor, and while pendingFlush is set, further requests are only queued.
 * onStateChanged pushes each new TextFieldValue to every live session and then either restarts
 * input or sends selection and extracted-text updates. updateInputState stores layout data in
 * stateSync under its lock. The InputMethodManager is read through platformBridge.secondary as a
 * Lazy, and the view through platformBridge.primary.
 */
package text.input

import android.content.Context
import android.graphics.Rect
import android.view.Choreographer
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.K_2
import app.callbacks2.MultiCaseLambda
import app.core.dispatch.CardFormatter
import extracted.toExtractedText
import queue.RequestQueue
import richtext.Duration
import androidx.compose.ui.text.TextLayoutResult
import tracing.PerformanceTracer
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

/**
 * Android implementation of the [TextInputService] that queues keyboard requests and reports
 * text, selection and composition changes to the [InputMethodManager].
 */
internal class PlatformTextInput(
    val view: View, composeRootView: AndroidComposeView
) : TextInputService {
    /**
     * Both callbacks are no-op IgnoreCallback instances until startInput replaces them.
     */
    var onSelectionChanged: (List<EditCommand>) -> Unit = IgnoreCallback.ignoreListFirst
    var onLayoutCallback: (RedirectType) -> Unit = IgnoreCallback.ignoreIntFirst

    // Runnable posted to [executor] for the queued requests.
    var pendingFlush: K_2? = null

    // Executor built on the current thread's Choreographer.
    val executor =
        PerformanceTracer(Choreographer.getInstance(), 1)

    var started = false
    /**
     * This is the rounded pixel rectangle from updateCursorRect, and stopInput clears it.
     */
    var cursorRect: Rect? = null
    var imeOptions: AuthInfoCompanion = AuthInfoCompanion.Default
    var textFieldValue: TextFieldValue = TextFieldValue("", Duration.Zero)

    val platformBridge = CardFormatter(view)

    /**
     * The lazy has no locking, so its first read must not race between threads. It yields null if
     * the service is not an InputMethodManager.
     */
    val inputMethodLazy = lazy(LazyThreadSafetyMode.NONE) {
        val hierarchyView = platformBridge.primary as View
        val context = hierarchyView.context
        context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as? InputMethodManager
    }

    // Weak references to the input sessions of this service.
    val sessions = ArrayList<WeakReference<InputSession>>()

    val stateSync = LocationReceiver(composeRootView, platformBridge)

    /**
     * The request queue starts with 16 slots.
     */
    val requests = RequestQueue<TextInputRequest>(arrayOfNulls(16))

    override fun requestStartInput() {
        requestInput(TextInputRequest.StartInput)
    }

    override fun onStateChanged(oldValue: TextFieldValue?, newValue: TextFieldValue) {
        // This is compared against the previously stored value before textFieldValue is
        // overwritten below.
        val needUpdateSelection =
            !(textFieldValue.selection == newValue.selection && textFieldValue.composition == newValue.composition)
        textFieldValue = newValue

        for (index in 0 until sessions.size) {
            sessions[index].get()?.textFieldValue = newValue
        }

        // Clear the layout info kept for the previous value.
        synchronized(stateSync.lock) {
            stateSync.textFieldValue = null
            stateSync.offsetMapping = null
            stateSync.layoutResult = null
            stateSync.transform = IgnoreCallback.ignoreFloatsFirst
            stateSync.innerRect = null
            stateSync.decorationBox = null
        }

        // Equal values can differ from the stored one only in selection or composition, and those
        // are sent only when they changed. A missing composition is reported as -1 for both ends.
        if (oldValue == newValue) {
            if (needUpdateSelection) {
                ((platformBridge.secondary as Lazy<*>).value as InputMethodManager).updateSelection(
                    platformBridge.primary as View,
                    newValue.selection.start,
                    newValue.selection.end,
                    textFieldValue.composition?.start ?: -1,
                    textFieldValue.composition?.end ?: -1
                )
            }
        } else {
            // Input restarts when the text changed, or when only the composition changed with the
            // same selection. For example, "abc" to "abd" restarts. The early return skips the
            // per-session updates below.
            if (oldValue != null && (oldValue.annotatedText.text != newValue.annotatedText.text ||
                        (oldValue.selection == newValue.selection && oldValue.composition != newValue.composition))
            ) {
                ((platformBridge.secondary as Lazy<*>).value as InputMethodManager)
                    .restartInput(platformBridge.primary as View)
                return
            }

            // Each active session whose reference is still live gets the value, then the extracted
            // text if it monitors it, then the selection. Inactive or collected sessions are
            // skipped.
            for (index in 0 until sessions.size) {
                val session = sessions[index].get()
                if (session != null) {
                    val value = textFieldValue
                    if (session.active) {
                        session.textFieldValue = value
                        if (session.monitorExtractedText) {
                            ((platformBridge.secondary as Lazy<*>).value as InputMethodManager).updateExtractedText(
                                platformBridge.primary as View,
                                session.token,
                                value.toExtractedText()
                            )
                        }
                        ((platformBridge.secondary as Lazy<*>).value as InputMethodManager).updateSelection(
                            platformBridge.primary as View,
                            value.selection.start,
                            value.selection.end,
                            value.composition?.start ?: -1,
                            value.composition?.end ?: -1
                        )
                    }
                }
            }
        }
    }

    override fun startInput(
        value: TextFieldValue,
        ime: AuthInfoCompanion,
        onSelection: (List<EditCommand>) -> Unit,
        callback: (RedirectType) -> Unit,
    ) {
        started = true

        // Value, options and callbacks are stored before the request is queued, so they are
        // already set when the queued request is handled.
        textFieldValue = value
        imeOptions = ime
        onSelectionChanged = onSelection
        onLayoutCallback = callback

        requestInput(TextInputRequest.StartInput)
    }

    override fun stopInput() {
        started = false

        // Swapping in no-op callbacks means later edits and layout events no longer reach the
        // stopped field.
        onSelectionChanged = IgnoreCallback.ignoreListSecond
        onLayoutCallback = IgnoreCallback.ignoreIntSecond

        cursorRect = null

        requestInput(TextInputRequest.StopInput)
    }

    override fun showKeyboard() {
        requestInput(TextInputRequest.ShowKeyboard)
    }

    override fun hideKeyboard() {
        requestInput(TextInputRequest.HideKeyboard)
    }

    override fun updateInputState(
        textFieldValue: TextFieldValue,
        textFieldValueOld: OffsetMapping,
        textFieldValueNew: TextLayoutResult,
        transform: MultiCaseLambda,
        imeOptions: androidx.compose.ui.geometry.Rect,
        editProcessor: androidx.compose.ui.geometry.Rect,
    ) {
        // All six layout fields are replaced together under the lock. An update is sent only when
        // monitoring is on or an update is pending.
        synchronized(stateSync.lock) {
            stateSync.textFieldValue = textFieldValue
            stateSync.offsetMapping = textFieldValueOld
            stateSync.layoutResult = textFieldValueNew
            stateSync.transform = transform
            stateSync.innerRect = imeOptions
            stateSync.decorationBox = editProcessor
            if (stateSync.monitorEnabled || stateSync.pendingUpdate) {
                stateSync.sendUpdate()
            }
        }
    }

    override fun updateCursorRect(cursorRect: androidx.compose.ui.geometry.Rect) {
        // Each edge is rounded separately, so a left edge of 10.6 becomes 11.
        this.cursorRect = Rect(
            cursorRect.left.roundToInt(),
            cursorRect.top.roundToInt(),
            cursorRect.right.roundToInt(),
            cursorRect.bottom.roundToInt()
        )

        // With no sessions, the view itself asks for the cursor area to be brought on screen. A
        // copy is passed, so the stored cursorRect is not affected by the call.
        if (sessions.isEmpty()) {
            this.cursorRect?.let { Rect(it) }?.let {
                view.requestRectangleOnScreen(it)
            }
        }
    }

    fun requestInput(request: TextInputRequest) {
        // Every request is queued, but only the first one made while pendingFlush is null posts a
        // runnable. Later requests are handled by that same runnable.
        requests.add(request)
        if (pendingFlush == null) {
            val runnable = K_2(this, 5)

            executor.execute(runnable)

            pendingFlush = runnable
        }
    }
}

package app.notifications3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.valvotra.bnpl.core.view.NotificationSnackbarView
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import notification.NotificationListener
import snackbar.NotificationSnackbar
import snackbar.NotificationSnackbarCallback
import timber.log.Timber
import util.dpToPx

/**
 * The user notification's snackbar over the screen of [view]: the view/listener kind of the chat SDK's merged
 * `ru.mellelor.android.sdk.impl.H0_2` (its lines moved here), which the main activity shows the main screen's
 * user notifications with.
 */
class UserNotificationSnackbar(view: View, listener: NotificationListener) {
    @JvmField
    val notificationListener: Any? = listener

    // The view is held weakly so a pending notification does not keep the screen alive; if it
    // is collected, only a log line is written.
    @JvmField
    var viewReference: Any? = WeakReference(view)

    fun show(notification: ActionState) {
        val reference: Reference<*> = viewReference as WeakReference<*>
        val view = reference.get() as View?
        if (view != null) {
            val listener = notificationListener as NotificationListener
            var params: FrameLayout.LayoutParams? = null
            var current: View? = view
            var group: ViewGroup? = null
            // Walk up to a CoordinatorLayout or the content FrameLayout, otherwise keep the outermost FrameLayout seen
            while (current != null) {
                if (current is CoordinatorLayout) {
                    group = current
                    break
                }
                if (current is FrameLayout) {
                    if (current.id == android.R.id.content) {
                        group = current
                        break
                    }
                    group = current
                }
                val parent = current.parent
                current = if (parent is View) {
                    parent
                } else {
                    null
                }
            }
            if (group == null) {
                // Reached only when no CoordinatorLayout or FrameLayout exists between the view
                // and the root.
                throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            }
            val inflated = LayoutInflater.from(view.context).inflate(2131558531, group, false)
            if (inflated == null) {
                throw NullPointerException("rootView")
            }
            val snackbarView = inflated as NotificationSnackbarView
            val snackbar = NotificationSnackbar(group.context, group, snackbarView, snackbarView)
            // Set before setup, then replaced below by the notification's own duration.
            snackbar.durationMillis = -1L
            snackbarView.setupView(notification)
            snackbarView.setCloseOnClickListener { snackbar.dismiss() }
            snackbarView.setTemplateOnClickListener {
                listener.onTemplateClick(notification)
                snackbar.dismiss()
            }
            val callback = NotificationSnackbarCallback(listener, notification)
            // The callback list is created lazily, so it may still be null on a fresh snackbar.
            if (snackbar.pendingCallbacks == null) {
                snackbar.pendingCallbacks = ArrayList()
            }
            snackbar.pendingCallbacks.add(callback)
            // Seconds become whole milliseconds, e.g. 5 seconds gives 5000.
            val duration = notification.autoCloseAfterSeconds.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
            snackbar.durationMillis = duration
            snackbar.closeButton = snackbarView.getCloseButton()
            // Narrowed to Int; durations above Int.MAX_VALUE milliseconds would wrap.
            snackbar.showDurationMillis = duration.toInt()
            val color = snackbarView.context.getColor(android.R.color.transparent)
            val layout: FrameLayout = snackbar.barLayout
            layout.setBackgroundColor(color)
            // Padding and margins are zeroed so the inflated view alone decides the visible
            // spacing.
            layout.setPadding(layout.dpToPx(0.0f), layout.dpToPx(0.0f), layout.dpToPx(0.0f), layout.dpToPx(0.0f))
            if (layout.layoutParams is ViewGroup.MarginLayoutParams) {
                val marginParams = layout.layoutParams as ViewGroup.MarginLayoutParams
                marginParams.leftMargin = layout.dpToPx(0.0f)
                marginParams.topMargin = layout.dpToPx(0.0f)
                marginParams.rightMargin = layout.dpToPx(0.0f)
                marginParams.bottomMargin = layout.dpToPx(0.0f)
            }
            val layoutParams = layout.layoutParams
            val gravityParams: CoordinatorLayout.LayoutParams? = if (layoutParams is CoordinatorLayout.LayoutParams) {
                layoutParams
            } else {
                null
            }
            if (gravityParams != null) {
                // 48 is Gravity.TOP, pinning the snackbar to the top edge in either parent type.
                gravityParams.gravity = 48
                layout.layoutParams = gravityParams
            } else {
                val frameParams = layout.layoutParams
                if (frameParams is FrameLayout.LayoutParams) {
                    params = frameParams
                }
                if (params != null) {
                    params.gravity = 48
                    layout.layoutParams = params
                }
            }
            snackbar.showWithCallbacks()
            return
        }
        Timber.Forest.w("Notification is not displayed. $notification $reference")
    }

}

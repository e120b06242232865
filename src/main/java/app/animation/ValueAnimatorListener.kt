/*
 * Dispatches animator callbacks by an integer kind, casting the shared target to the type that
 * kind expects and updating it when an animation starts, ends or is cancelled. Kinds 7 and 8 act
 * on both start and end: 7 stores state 2 and the running animator at start and clears both at
 * end, while 8 passes each event to every listener of a group. Kind 11 clears w and j on cancel,
 * and on end every kind not listed takes that same path. A target of the wrong type makes the cast
 * throw ClassCastException.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import controllers.AnimationController
import flow.FlowController
import listeners.GroupListener
import listeners.ListenerGroup
import motion.ImmersiveAction
import sliding.SlideAnimator
import timber.log.Timber
import transition.AnimationOwner

/**
 * Animator listener whose reaction is selected by [kind]; [target] is the object it updates.
 */
class ValueAnimatorListener(val target: Any, val kind: Int) : AnimatorListenerAdapter() {

    /**
     * Android calls onAnimationEnd after onAnimationCancel, so the other kinds still run their end
     * handling even though they do nothing special here.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            11 -> {
                val layout = target as ActionBarOverlayLayout
                layout.w = null
                layout.j = false
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val behavior = target as SideSheetBehavior<*>
                behavior.x(5)
                val viewRef = behavior.p
                // requestLayout runs only when p and p.get() are both non-null; p is read again
                // inside the block.
                if (viewRef != null && viewRef.get() != null) {
                    (behavior.p.get() as View).requestLayout()
                }
            }
            1 -> {
                val action = target as ImmersiveAction
                // prepareNext runs before nextAnimation is started, so each finished run starts
                // the next one from this end callback.
                action.prepareNext()
                action.nextAnimation.start()
            }
            2 -> (target as ExpandableTransformationBehavior).b = null
            3 -> {
                super.onAnimationEnd(animation)
                // Any exception from the cast or from setting visibility is logged at debug level
                // and does not propagate to the animator.
                try {
                    (target as View).visibility = View.GONE
                } catch (e: Exception) {
                    Timber.d(e)
                }
            }
            4 -> (target as HideBottomViewOnScrollBehavior<*>).h = null
            5 -> {
                val behavior = target as BottomSheetBehavior<*>
                behavior.K(5)
                val viewRef = behavior.U
                if (viewRef != null && viewRef.get() != null) {
                    (behavior.U.get() as View).requestLayout()
                }
            }
            6 -> {
                (target as AnimationOwner).onAnimationDone()
                // Removing the listener here stops a reused animator from calling onAnimationDone
                // again on a later run.
                animation.removeListener(this)
            }
            7 -> {
                val controller = target as AnimationController
                // Undoes what onAnimationStart stored for kind 7: state goes from 2 back to 0 and
                // the animator reference is dropped.
                controller.state = 0
                controller.currentAnimator = null
            }
            8 -> {
                val group = target as ListenerGroup
                // The listeners are copied and the size is read once, so a listener that changes
                // the group during onGroupEnd does not disturb the loop.
                val list = ArrayList<Any?>(group.listeners)
                val size = list.size
                for (i in 0 until size) {
                    (list[i] as GroupListener).onGroupEnd(group)
                }
            }
            9 -> {
                val flow = target as FlowController
                // runningAnimator is cleared only when it is this animation, so a late end from an
                // older animator leaves a newer one in place.
                if ((flow.runningAnimator as ValueAnimator?) === animation) {
                    flow.runningAnimator = null
                }
            }
            10 -> {
                val slide = target as SlideAnimator
                slide.view.translationY = 0.0f
                slide.setProgress(0.0f)
            }
            else -> {
                val layout = target as ActionBarOverlayLayout
                layout.w = null
                layout.j = false
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            7 -> {
                val controller = target as AnimationController
                // The listener gets (0, false) before state becomes 2 and currentAnimator is set,
                // so at that point it still sees the old values.
                controller.stateListener.onStateChanged(0, false)
                controller.state = 2
                controller.currentAnimator = animation
            }
            8 -> {
                val group = target as ListenerGroup
                // Same copy-then-iterate pattern as the end handler, calling onGroupStart instead.
                val list = ArrayList<Any?>(group.listeners)
                val size = list.size
                for (i in 0 until size) {
                    (list[i] as GroupListener).onGroupStart(group)
                }
            }
            else -> super.onAnimationStart(animation)
        }
    }
}

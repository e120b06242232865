/*
 * Bundles many small navigation, context, view and state functions into one Function1 class, with
 * selector choosing the body each instance runs. Each branch casts its argument to the type it
 * expects, so a mismatched argument throws ClassCastException; selectors 1, 19, 21 and 22 ignore
 * the argument. Selectors 23 and 24 chain, because 23 passes a new selector-24 instance to its
 * call. Any selector outside 0 to 28 copies a FeatureTogglesState with its toast error text
 * cleared.
 */
package app.navigation6

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.compose.ComposeNavigator
import app.debug.mvi.FastNavigationState
import app.feature.toggle.FeatureTogglesState
import java.lang.ref.WeakReference
import androidx.navigation.NavDestination.Companion.hierarchy

/**
 * Single-argument lambdas sharing one class; [selector] picks the body that runs.
 */
class NavigationLambda(@JvmField val selector: Int) : Function1<Any?, Any?> {
    /**
     * The when is an expression, so each branch's last value is the lambda's result; branches that
     * only act end in Unit explicitly.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        // Selectors 0 and 2 share this body: a ContextWrapper yields its base context, and any
        // other Context yields null.
        0 -> {
            (p1 as Context).let { (it as? ContextWrapper)?.baseContext }
        }

        2 ->
            (p1 as Context).let { (it as? ContextWrapper)?.baseContext }

        // Yields the context itself when it is an Activity, else null; a wrapped Activity is not
        // unwrapped.
        3 ->
            (p1 as Context) as? Activity

        18 -> { // the target destination's hierarchy declares no transition of its own
            val destination = ((p1 as E0.s_2<*>).c() as NavBackStackEntry).destination as ComposeNavigator.Destination
            for (node in destination.hierarchy) {
                if (node is ComposeNavigator.Destination) {
                    continue
                }
                if (node is J4.f_2) {
                    continue
                }
            }
            null
        }

        7 -> { // NavController stored as a view tag, directly or weakly referenced
            // A WeakReference whose controller has been cleared yields null, as does any other
            // kind of tag.
            when (val tag = (p1 as View).getTag(2131362533)) {
                is WeakReference<*> -> tag.get() as NavController?
                is NavController -> tag
                else -> null
            }
        }

        4 -> {
            (p1 as NavDestination).c
        }

        // Yields the direct parent only when it is itself a View, so a root view, whose parent is
        // not a View, gives null.
        6 -> {
            (p1 as View).parent as? View
        }

        // An ActivityNotFoundException from starting the activity is swallowed, and the branch
        // returns Unit either way.
        10 -> {
            try {
                (p1 as FragmentActivity).startActivity(Intent())
            } catch (e: ActivityNotFoundException) {
                // No activity matches the intent, so nothing is started.
            }
            Unit
        }

        // Selectors 11, 12, 15 and 16 all run this same navigateUp and discard its Boolean result.
        11 -> {
            (p1 as NavController).navigateUp()
            Unit
        }

        12 -> {
            (p1 as NavController).navigateUp()
            Unit
        }

        15 -> {
            (p1 as NavController).navigateUp()
            Unit
        }
        16 -> {
            (p1 as NavController).navigateUp()
            Unit
        }

        8 -> {
            (p1 as NavOptionsBuilder).b = true
            Unit
        }

        // Selectors 9, 14 and 13 each navigate by a fixed action id wrapped in
        // ActionOnlyNavDirections, which carries no arguments.
        9 -> {
            (p1 as NavController).navigate(ActionOnlyNavDirections(2131362838))
            Unit
        }
        14 -> {
            (p1 as NavController).navigate(ActionOnlyNavDirections(2131362836))
            Unit
        }
        13 -> {
            (p1 as NavController).navigate(ActionOnlyNavDirections(2131362839))
            Unit
        }

        5 -> { // a graph resolves to its start destination
            val destination = p1 as NavDestination
            // Any destination that is not a NavGraph yields null.
            if (destination is NavGraph) {
                val nodes = destination.g
                nodes.f(nodes.a)
            } else {
                null
            }
        }

        // Used by NavViewModelModule as the factory for NavControllerViewModel.
        1 -> NavControllerViewModel()

        17 -> {
            // The extras must carry the saved-state registry owner and the view-model store owner,
            // or createSavedStateHandle throws.
            J4.a_2((p1 as CreationExtras).createSavedStateHandle())
        }

        19 -> {
            // Selectors 19 and 21 are a matched pair, fading in and out over the same 700 ms tween
            // with its default easing.
            fadeIn(animationSpec = tween(700))
        }

        21 -> {
            fadeOut(animationSpec = tween(700))
        }

        20 -> {
            (p1 as NavBackStackEntry).f
        }

        22 -> {
            // Each call returns a new state object.
            FastNavigationState(null)
        }

        23 -> {
            // Passes a new selector-24 instance as the function argument, so the nested call can
            // run selector 24's body.
            qk.e_2.a(p1 as qk.e_2, NavigationLambda(24), 249)
            Unit
        }
        24 -> {
            qk.d_2.a(p1 as qk.d_2, 79)
            Unit
        }

        // Returns the sequence's iterator, so its elements are produced lazily as they are
        // consumed.
        25 -> {
            (p1 as Sequence<*>).iterator()
        }

        // Selector 26 is the identity function, and selector 27 returns a Boolean null test.
        26 -> p1
        27 -> p1 == null
        28 -> { // link all four edges to the parent and let both dimensions spread
            val scope = p1 as ir.c_2
            val parent = scope.c
            X0.k.p0(scope.e, parent.e)
            X1.d_2.f0(scope.d, parent.d)
            X0.k.p0(scope.g, parent.g)
            X1.d_2.f0(scope.f, parent.f)
            // The two spread calls read the first two entries of ir.c_2.k, so that array needs at
            // least two entries.
            val properties = ir.c_2.k
            scope.h.d(properties[0], scope, ir.n(null, "spread"))
            scope.i.d(properties[1], scope, ir.n(null, "spread"))
            Unit
        }

        else -> {
            (p1 as FeatureTogglesState).copy(toastErrorText = null)
        }
    }
}

/*
 * Bundles many small parameterless callbacks into one callable class, choosing the body to run
 * from an integer code and casting the two captured values to whatever that body needs. Codes 0 to
 * 28 each have their own branch and any other code falls to the last branch. Many branches do
 * side-effect work and return Unit: layout measuring, semantics collection, lookahead child
 * bookkeeping, accessibility scroll bounds, view removal and text field state writes. Other
 * branches return a computed value, such as a ViewModel factory, a pager item provider or an
 * annotated string. Nothing is shared between invocations except the captured values, and a
 * capture that does not match its code fails with ClassCastException when invoke runs.
 */
package app.lambdas

import androidx.compose.ui.semantics.SemanticsNodeWithAdjustedBounds
import S1.e1_2
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.valvotra.bnpl.debugscreen.presentation.view.root.DebugScreenFragment
import com.valvotra.bnpl.presentation.main.update.LoadingAppDialogFragment
import com.valvotra.bnpl.presentation.module.banners.BannerBottomSheetFragment
import com.valvotra.bnpl.presentation.module.banners.BannerDialogFragment
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.EarlyRepaymentForbiddanceDialogFragment
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.alfa.SyroDorSuccessfullyDialogFragment
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.discount.DiscountAlfaDialogFragment
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.special.SpecialDialogFragment
import java.util.UUID
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.reflect.KClass
import androidx.compose.ui.layout.ModifierLocalBeyondBoundsLayout

/**
 * Parameterless lambda shared by many call sites. [kind] selects the body that runs,
 * [target] and [argument] are the two values it captured.
 */
class DispatchLambda(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : () -> Any? {
    /**
     * Side-effect branches return Unit and value branches return their result; negative codes and
     * codes above 28 reach the last branch rather than failing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (target as Sm.n<Any?>).l(argument)
                return Unit
            }
            1 -> {
                val measurer = (target as G0.q).r
                val scope = argument as androidx.compose.ui.node.LayoutNodeDrawScope
                // The result is written into the target's w, not returned, so the caller must read
                // w after invoke to see it.
                val measureResult = measurer.k(scope.a.b(), scope.layoutDirection, scope)
                target.w = measureResult
                return Unit
            }
            2 -> {
                val localKey = ModifierLocalBeyondBoundsLayout
                // The value looked up for the key is handed back through the Ref's element, which
                // the caller reads once invoke returns.
                val parentData = R1.f_2.i(argument as G0.O_2, localKey)
                (target as Ref.ObjectRef<Any?>).element = parentData
                return Unit
            }
            3 -> {
                val holder = (target as G5.c_2).a
                val observer = argument as G5.a_2
                // The removal and the emptiness check share one lock on holder.c, so no other
                // thread holding that lock can add an observer between them; holder.d() runs only
                // when this call removed the last entry, and removing an absent observer does
                // nothing.
                synchronized(holder.c) {
                    if (holder.d.remove(observer) && holder.d.isEmpty()) {
                        holder.d()
                    }
                }
                return Unit
            }
            4 -> return Iq.a_2.b(target as Iq.a_2, argument as KClass<*>)
            5 -> {
                // Reading the Lazy forces it to initialize; if the resulting owner supplies a
                // default factory that factory wins, otherwise the fragment's own default factory
                // is used, and codes 7, 9, 10, 11, 13, 15 and 16 repeat this with other fragment
                // types.
                return ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as EarlyRepaymentForbiddanceDialogFragment).defaultViewModelProviderFactory
            }
            6 -> {
                val workManager = target as B5.u_2
                val id = argument as UUID
                // Builds a task from the code 18, the receiver and the UUID, wraps it with the
                // number 10 and hands it to c.u before B5.k.b runs with the receiver's b, c and e
                // fields.
                workManager.c.u(M4.h_2(B3.c_2(18, workManager, id), 10))
                B5.k.b(workManager.b, workManager.c, workManager.e)
                return Unit
            }
            7 -> {
                return ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as SyroDorSuccessfullyDialogFragment).defaultViewModelProviderFactory
            }
            8 -> {
                val helper = (target as androidx.compose.ui.input.pointer.HitPathTracker)
                val element = argument as androidx.compose.ui.Modifier.Node
                helper.g(element)
                return Unit
            }
            9 -> {
                return ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as DebugScreenFragment).defaultViewModelProviderFactory
            }
            10 -> {
                return ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as DiscountAlfaDialogFragment).defaultViewModelProviderFactory
            }
            11 -> {
                return ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as SpecialDialogFragment).defaultViewModelProviderFactory
            }
            12 -> {
                val factory = target as Mq.c_2
                if (factory.b == null) {
                    // Only the first invocation that finds b null builds it from the argument;
                    // later invocations keep that value, whatever argument they captured.
                    factory.b = factory.a(argument as J5.m_2)
                }
                return Unit
            }
            13 -> {
                return ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as LoadingAppDialogFragment).defaultViewModelProviderFactory
            }
            14 -> {
                val table = argument as p1.g_2
                return P0.V_2(target as p1.j_2, emptyMap(), table)
            }
            15 -> {
                return ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as BannerBottomSheetFragment).defaultViewModelProviderFactory
            }
            16 -> {
                return ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as BannerDialogFragment).defaultViewModelProviderFactory
            }
            17 -> {
                val state = (target as State<*>).value as Q0.v_2
                val holder = argument as androidx.compose.foundation.pager.PagerState
                // The item provider is built from the State's value at this moment and the nearest
                // range the pager state currently holds.
                val range = (holder.d.f as androidx.compose.foundation.lazy.layout.LazyLayoutNearestRangeState<*>).value as IntRange
                return androidx.compose.foundation.pager.PagerLazyLayoutItemProvider(holder, state, D4.F_2(range, state))
            }
            18 -> {
                val chain = (target as androidx.compose.ui.node.LayoutNode).F
                // The walk runs only when bit 8 is set in d of the chain's f node; inside it the
                // same bit in each node's c decides which nodes are visited.
                if (((chain.f as androidx.compose.ui.Modifier.Node).d and 8) != 0) {
                    var eClass: androidx.compose.ui.Modifier.Node? = chain.e as androidx.compose.ui.node.TailModifierNode
                    while (eClass != null) {
                        if ((eClass.c and 8) != 0) {
                            var node: androidx.compose.ui.Modifier.Node? = eClass
                            var nodes: i1.e_2<androidx.compose.ui.Modifier.Node?>? = null
                            while (node != null) {
                                if (node is androidx.compose.ui.node.SemanticsModifierNode) {
                                    val semanticsNode = node
                                    // A node whose B() is true starts a fresh configuration with d
                                    // set, so anything earlier nodes wrote is no longer in the
                                    // Ref; r0() being true marks c on whichever configuration is
                                    // current, and t0 then writes the node into it.
                                    val mergeDescendants = semanticsNode.B()
                                    val configuration = argument as Ref.ObjectRef<Any?>
                                    if (mergeDescendants) {
                                        val newConfiguration = SemanticsConfiguration()
                                        configuration.element = newConfiguration
                                        newConfiguration.d = true
                                    }
                                    if (semanticsNode.r0()) {
                                        (configuration.element as SemanticsConfiguration).c = true
                                    }
                                    semanticsNode.t0(configuration.element as SemanticsConfiguration)
                                } else if ((node.c and 8) != 0 && node is androidx.compose.ui.node.DelegatingNode) {
                                    var child = node.p
                                    var count = 0
                                    while (child != null) {
                                        if ((child.c and 8) != 0) {
                                            count++
                                            if (count == 1) {
                                                node = child
                                            } else {
                                                if (nodes == null) {
                                                    nodes = i1.e_2(arrayOfNulls<androidx.compose.ui.Modifier.Node>(16))
                                                }
                                                if (node != null) {
                                                    nodes.b(node)
                                                    node = null
                                                }
                                                nodes.b(child)
                                            }
                                        }
                                        child = child.f
                                    }
                                    if (count == 1) {
                                        // A single matching child was already assigned to node, so
                                        // the loop continues with it and skips the lookup below.
                                        continue
                                    }
                                }
                                // The next node comes from R1.f_2.f on the pending list, and the
                                // inner loop ends when that yields null.
                                node = R1.f_2.f(nodes)
                            }
                        }
                        // Moves to the next entry through e until it is null, repeating the inner
                        // walk for each entry whose c has the bit.
                        eClass = eClass.e
                    }
                }
                return Unit
            }
            19 -> {
                (target as R1.y0).a.c()?.invoke(R1.P_2(argument as R1.Q_2))
                return Unit
            }
            20 -> {
                val delegate = target as androidx.compose.ui.node.LookaheadPassDelegate
                val nodeState = delegate.f
                // The counter h is reset first, and each child saves its old i into h while i is
                // set to Int.MAX_VALUE so that a later pass can tell which children got a new
                // value. The !! throws if any child's q is null.
                nodeState.h = 0
                val children = nodeState.a.M()
                val childItems = children.a
                for (i in 0 until children.c) {
                    val layoutState = (childItems[i] as androidx.compose.ui.node.LayoutNode).u().q!!
                    layoutState.h = layoutState.i
                    layoutState.i = Int.MAX_VALUE
                    if (layoutState.j == androidx.compose.ui.node.LayoutNode.UsageByParent.InLayoutBlock) {
                        // Children used InLayoutBlock are demoted to NotUsed before the pass on
                        // the argument runs.
                        layoutState.j = androidx.compose.ui.node.LayoutNode.UsageByParent.NotUsed
                    }
                }

                val currentState = delegate.f
                val children1 = currentState.a.M()
                val childItems1 = children1.a
                for (i in 0 until children1.c) {
                    val layoutState = (childItems1[i] as androidx.compose.ui.node.LayoutNode).u().q!!
                    // The r.d flag of every child is cleared before the pass so that only values
                    // set during it are copied into r.e at the end.
                    layoutState.r.d = false
                }

                val lookahead = delegate.e().M
                val layoutNode = currentState.a
                if (lookahead != null) {
                    // The parent's h flag is copied into each child lookahead for the duration of
                    // the w0().b() call on the argument and then reset to false.
                    val parentFlag = lookahead.h
                    val collection = layoutNode.r()
                    val size = collection.size
                    for (i in 0 until size) {
                        val childLookahead =
                            (((collection as i1.b_2<*>).get(i) as androidx.compose.ui.node.LayoutNode).F.d as androidx.compose.ui.node.NodeCoordinator).L0()
                        if (childLookahead != null) {
                            childLookahead.h = parentFlag
                        }
                    }
                }
                (argument as androidx.compose.ui.node.LookaheadDelegate).w0().b()

                if (delegate.e().M != null) {
                    val collection = layoutNode.r()
                    val size = collection.size
                    for (i in 0 until size) {
                        val childLookahead =
                            (((collection as i1.b_2<*>).get(i) as androidx.compose.ui.node.LayoutNode).F.d as androidx.compose.ui.node.NodeCoordinator).L0()
                        if (childLookahead != null) {
                            childLookahead.h = false
                        }
                    }
                }

                val children3 = layoutNode.M()
                val childItems3 = children3.a
                for (i in 0 until children3.c) {
                    val layoutState = (childItems3[i] as androidx.compose.ui.node.LayoutNode).u().q!!
                    val previous = layoutState.h
                    val current = layoutState.i
                    // A child is flagged with k0(true) only when its i was still Int.MAX_VALUE
                    // after the pass. Example: h 3 and i Int.MAX_VALUE calls k0, h 3 and i 1 does
                    // not, and both equal to Int.MAX_VALUE does not either.
                    if (previous != current && current == Int.MAX_VALUE) {
                        layoutState.k0(true)
                    }
                }

                val children4 = layoutNode.M()
                val childItems4 = children4.a
                for (i in 0 until children4.c) {
                    val layoutState = (childItems4[i] as androidx.compose.ui.node.LayoutNode).u().q!!
                    val alignment = layoutState.r
                    // Copies the r.d flag set during the pass into r.e, as the last step.
                    alignment.e = alignment.d
                }
                return Unit
            }
            21 -> return AndroidComposeView.e(target as AndroidComposeView, argument as KeyEvent)
            22 -> {
                val view = target as AndroidComposeView
                // This static helper takes the motion event first and the view second.
                return AndroidComposeView.d(argument as MotionEvent, view)
            }
            23 -> {
                val view = target as AndroidComposeView
                val handler = view.androidViewsHandler
                val holder = argument as r2.s_2
                handler.removeViewInLayout(holder)
                // The holder-to-node map is cleared first and the node it returned keys the
                // removal from the reverse map, so both directions drop the pair together.
                view.androidViewsHandler.layoutNodeToHolder.remove(
                    view.androidViewsHandler.holderToLayoutNode.remove(holder)
                )
                holder.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                return Unit
            }
            24 -> {
                val scrollState = target as androidx.compose.ui.platform.ScrollObservationScope
                val horizontalRange = scrollState.e
                val verticalRange = scrollState.f
                val oldX = scrollState.c
                val oldY = scrollState.d
                var deltaX = 0f
                if (horizontalRange != null && oldX != null) {
                    // Each delta is the current value from the range's a callback minus the stored
                    // value, and stays 0 when either is null. Example: stored 10f and current 25f
                    // give deltaX 15f.
                    deltaX = ((horizontalRange.a as () -> Any?)() as Number).toFloat() - oldX
                }
                var deltaY = 0f
                if (verticalRange != null && oldY != null) {
                    deltaY = ((verticalRange.a as () -> Any?)() as Number).toFloat() - oldY
                }
                // Bounds and the two scroll trackers are refreshed only when something moved.
                if (deltaX != 0f || deltaY != 0f) {
                    var closestParent = scrollState.a
                    val delegate = argument as androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
                    val parentNode = delegate.z(closestParent)
                    val parentConfig = delegate.s().b(delegate.n_2) as SemanticsNodeWithAdjustedBounds?
                    if (parentConfig != null) {
                        // An IllegalStateException from computing or setting the bounds is
                        // swallowed so that the remaining updates still run.
                        try {
                            val bounds = delegate.p
                            if (bounds != null) {
                                val rect = delegate.k(parentConfig)
                                bounds.a.setBoundsInScreen(rect)
                            }
                        } catch (e: IllegalStateException) {
                            // Ignore
                        }
                    }
                    val viewConfig = delegate.s().b(delegate.o) as SemanticsNodeWithAdjustedBounds?
                    if (viewConfig != null) {
                        try {
                            val bounds = delegate.q
                            if (bounds != null) {
                                val rect = delegate.k(viewConfig)
                                bounds.a.setBoundsInScreen(rect)
                            }
                        } catch (e: IllegalStateException) {
                            // Ignore
                        }
                    }
                    // Invalidates the delegate's d after both bounds updates and before the scroll
                    // trackers are handed the ranges.
                    delegate.d.invalidate()
                    val nodeConfig = delegate.s().b(parentNode) as SemanticsNodeWithAdjustedBounds?
                    if (nodeConfig != null) {
                        val semanticsNode = nodeConfig.a
                        if (semanticsNode != null) {
                            val cParent = semanticsNode.c
                            // The ranges reach the s and t trackers and v is called only when the
                            // moved node is found and its semantics node has a non-null c.
                            if (cParent != null) {
                                if (horizontalRange != null) {
                                    delegate.s.h(parentNode, horizontalRange)
                                }
                                if (verticalRange != null) {
                                    delegate.t.h(parentNode, verticalRange)
                                }
                                delegate.v(cParent)
                            }
                        }
                    }
                }
                if (horizontalRange != null) {
                    // The current values are stored as the new baseline even when nothing moved,
                    // so the next invocation measures its delta from here.
                    scrollState.c = (horizontalRange.a as () -> Any?)() as Float?
                }
                if (verticalRange != null) {
                    scrollState.d = (verticalRange.a as () -> Any?)() as Float?
                }
                return Unit
            }
            25 -> {
                (target as androidx.compose.ui.platform.AndroidComposeView).removeOnAttachStateChangeListener(argument as e1_2)
                return Unit
            }
            26 -> {
                val observer = argument as L4.e_2
                (target as androidx.lifecycle.Lifecycle).removeObserver(observer)
                return Unit
            }
            27 -> {
                (target as Sq.b_2).d.addFirst(argument as Pq.a_2)
                return Unit
            }
            28 -> {
                val newValue = target as androidx.compose.ui.text.input.TextFieldValue
                val holder = argument as MutableState<Any?>
                val oldSelection = (holder.value as androidx.compose.ui.text.input.TextFieldValue).b
                // When TextRange.a reports the new and old selections as matching, the state is
                // written only if c differs. Example: the same selection with a changed c writes,
                // while the same selection and the same c leave the state untouched.
                if (androidx.compose.ui.text.TextRange.a(newValue.b, oldSelection)) {
                    val state = (holder.value as androidx.compose.ui.text.input.TextFieldValue).c
                    if (newValue.c != state) {
                        holder.value = newValue
                    }
                } else {
                    holder.value = newValue
                }
                return Unit
            }
            else -> {
                // With a null target or a null result this returns the argument. Otherwise each
                // stored callback in c runs on a builder seeded with the current b_3, the
                // builder's b replaces b_3, and b_3 is returned when not null. An empty c leaves
                // b_3 as it was.
                val selection = target as androidx.compose.foundation.text.TextLinkScope?
                if (selection != null) {
                    val list = selection.c
                    selection.b_3 = if (list.isEmpty()) {
                        selection.b_3
                    } else {
                        val builder = androidx.compose.foundation.text.TextAnnotatorScope(selection.b_3)
                        val size = list.size
                        for (i in 0 until size) {
                            (list.get(i) as (Any?) -> Any?).invoke(builder)
                        }
                        builder.b
                    }
                    if (selection.b_3 != null) {
                        return selection.b_3
                    }
                }
                return argument as androidx.compose.ui.text.AnnotatedString?
            }
        }
    }
}

/*
 * Routes a two-argument call to one of the behaviours numbered 0 to 22, or to a default for any
 * other index, using the two objects captured at construction. Most cases adapt Compose content,
 * passing the Composer and changed flags on to a composable with the captures as arguments. Others
 * act as measure blocks for subcomposition, or handle pointer and drag input, paging hints, scroll
 * deltas, layer drawing, paired animation floats and accessibility content capture. Case 7 creates
 * a case-6 instance of this class as the content it subcomposes. The captures are never
 * reassigned, and they must match the types the chosen case casts them to, or invoke throws
 * ClassCastException.
 */
package app.di

import androidx.compose.ui.platform.AndroidComposeView
import box.Boxes
import callbacks.CallbackLambda
import changes.RemoveCurrentGroupOperation
import androidx.compose.runtime.internal.ComposableLambda
import constraints.ConstraintsScope
import capture.ContentCapture
import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Canvas
import interop.InteropViews
import items.MenuItems
import items.MenuItemsLambda
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import layout.NodeState
import androidx.compose.ui.layout.SubcomposeMeasureScope
import lazylayout.CachedItemContent
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import lazylayout.ItemScope
import lazylayout.LazyItems
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl
import material.ContentHolder
import material.RowItem
import material.TextStyles
import menu.MenuContent
import menu.MenuHost
import menu.MenuState
import androidx.compose.ui.Modifier
import motion.AnimationState
import androidx.compose.ui.node.NodeCoordinator
import node.CoordinatorCallbacks
import node.DrawBlock
import paging.HintFlow
import androidx.paging.LoadType
import paging.ViewportHint
import platform.AccessibilityDelegate
import androidx.compose.ui.input.pointer.PointerInputChange
import popup.PopupCallback
import popup.PopupLambdas
import androidx.compose.ui.window.PopupLayout
import popup.PopupMeasurePolicy
import androidx.compose.runtime.Composer
import runtime.ComposerOps
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import zaltafen.sdk.ui.base_components.android.WebViewWithHeaderKt
import scroll.ScrollLogic
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.foundation.text.ContextMenuArea
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.ProvideAndroidCompositionLocals
import androidx.compose.ui.layout.onSizeChanged

/** Two-argument lambda that runs one of several behaviours, chosen by [caseIndex], on its two captures. */
@Suppress("UNCHECKED_CAST")
class DispatchingLambda(
  @JvmField val caseIndex: Int,
  @JvmField val firstCapture: Any?,
  @JvmField val secondCapture: Any?,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

  /**
   * Matches case 4, which reads the menu state from the first capture and the menu items from the
   * second.
   */
  constructor(menuState: MenuState, menuItems: MenuItems) : this(4, menuState, menuItems)

  // The second argument is not used.
  constructor(firstCapture: Any?, flags: Int, caseIndex: Int, secondCapture: Any?) :
    this(caseIndex, firstCapture, secondCapture)

  /**
   * Stores the arguments in reverse order: case 22 reads the content state from the first capture
   * and the popup layout from the second.
   */
  constructor(popupLayout: PopupLayout, content: MutableState<*>) : this(22, content, popupLayout)

  /**
   * Each case casts p1 and p2 to the types it expects. Every case returns Unit except cases 7 and
   * 10, which return the measurement result produced by their measure block.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (caseIndex) {
      // p1 is a host string and p2 a boolean. Each is handed to a WebViewWithHeader helper
      // together with its matching MutableState capture.
      0 -> {
        val host = p1 as String
        val booleanValue = p2 as Boolean
        WebViewWithHeaderKt.`WebViewWithHeader$lambda$7`(this.firstCapture as MutableState<String>, host)
        WebViewWithHeaderKt.`WebViewWithHeader$lambda$4`(this.secondCapture as MutableState<Boolean>, booleanValue)
        return Unit
      }

      1 -> {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // The incoming flags are converted only as a type check. The callee receives flags
        // computed from a fixed value, so the caller's change information is not passed on.
        val changed = updateChangedFlags(1)
        InteropViews.view(this.firstCapture as Modifier, this.secondCapture as (Any?) -> Any?, composer, changed)
        return Unit
      }

      2 -> {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        val changed = updateChangedFlags(1)
        (this.firstCapture as MenuContent).render(this.secondCapture as MenuState, composer, changed)
        return Unit
      }

      3 -> {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        val changed = updateChangedFlags(385)
        val content = this.secondCapture as ComposableLambda
        MenuHost.show(this.firstCapture as MenuState, content, composer, changed)
        return Unit
      }

      4 -> {
        val composer = p1 as Composer
        val changedFlags = (p2 as Number).toInt()
        // Execution is requested unless the low two bits are exactly 2, and the low bit is passed
        // as the force flag. For example, flags 2 give shouldRun false and forced 0, while flags 3
        // give shouldRun true and forced 1.
        val shouldRun = (changedFlags and 3) != 2
        val forced = changedFlags and 1
        val impl = composer as Composer
        if (impl.shouldExecute(forced, shouldRun)) {
          val menuItems = this.secondCapture as MenuItems
          val menuState = this.firstCapture as MenuState
          // The menu items are wrapped in a remembered composable lambda, so the same content
          // instance is reused across recompositions instead of being rebuilt on each call.
          MenuHost.show(
            menuState,
            rememberComposableLambda(1156688164, true, MenuItemsLambda(3, menuItems, menuState), impl, 54),
            impl,
            384
          )
        } else {
          // Skipping keeps the group composed earlier, which is correct when the captures have not
          // changed.
          impl.skipToGroupEnd()
        }
        return Unit
      }

      5 -> {
        // The change is added to the velocity tracker before the drag-start event goes out, so
        // later velocity reads include this first change. If the events channel is null, no event
        // is sent. trySend does not suspend; it fails instead when the channel cannot accept the
        // event.
        val change = p1 as PointerInputChange
        val offset = (p2 as Offset).packedValue
        (this.firstCapture as VelocityTracker).addPointerInputChange(change)
        val events = (this.secondCapture as DragGestureNode).events
        if (events != null) {
          events.trySend(DragEvent.DragStarted(offset))
        }
        return Unit
      }

      6 -> {
        // Runs as the subcomposed content built by case 7, passing its ConstraintsScope to the
        // captured composable.
        val composer = p1 as Composer
        val changedFlags = (p2 as Number).toInt()
        val shouldRun = (changedFlags and 3) != 2
        val forced = changedFlags and 1
        val impl = composer as Composer
        if (impl.shouldExecute(forced, shouldRun)) {
          (this.firstCapture as ComposableLambda).invoke(this.secondCapture as ConstraintsScope, impl, 0)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }

      7 -> {
        val scope = p1 as SubcomposeMeasureScope
        val constraints = (p2 as Constraints).value
        // A ConstraintsScope is built from this pass's scope and constraints, then handed to a
        // case-6 instance for subcomposition. Because the slot id is always Unit, each measure
        // pass recomposes the same slot instead of creating a new one.
        val constraintsScope = ConstraintsScope(scope, constraints)
        val content = this.secondCapture as ComposableLambda
        val contentLambda = DispatchingLambda(6, content, constraintsScope)
        val measurables = scope.subcompose(Unit, composableLambdaInstance(-1945019079, true, contentLambda))
        return (this.firstCapture as MeasurePolicy).measure(scope, measurables, constraints)
      }

      8 -> {
        // Each call updates only one flow. PREPEND updates the first, and every other load type
        // updates the second. A null hint clears the stored value without emitting anything.
        val prependHint = p1 as HintFlow
        val appendHint = p2 as HintFlow
        val loadType = this.firstCapture as LoadType
        val hint = this.secondCapture as ViewportHint?
        if (loadType == LoadType.PREPEND) {
          prependHint.value = hint
          if (hint != null) {
            prependHint.state.emit(hint)
          }
        } else {
          appendHint.value = hint
          if (hint != null) {
            appendHint.state.emit(hint)
          }
        }
        return Unit
      }

      9 -> {
        val composer = p1 as Composer
        val changedFlags = (p2 as Number).toInt()
        val shouldRun = (changedFlags and 3) != 2
        val forced = changedFlags and 1
        val impl = composer as Composer
        if (impl.shouldExecute(forced, shouldRun)) {
          // This finds the item's current position from its key and composes it inside a replace
          // group. Separate group keys keep the found and not-found branches structurally
          // distinct.
          val factory = this.firstCapture as LazyLayoutItemContentFactory
          val provider = factory.itemProvider.invoke() as LazyLayoutItemProvider
          val cached = this.secondCapture as CachedItemContent
          var index = cached.lastKnownIndex
          val itemCount = provider.getItemCount()
          val key = cached.key
          // The remembered index may be stale; look the key up again.
          if (index >= itemCount || provider.getKey(index) != key) {
            index = provider.getIndex(key)
            if (index != -1) {
              cached.lastKnownIndex = index
            }
          }
          if (index != -1) {
            impl.startReplaceGroup(-660404355)
            LazyItems.skippableItem(provider, factory.saveableStateHolder, index, cached.key, impl, 0)
            impl.endGroup(false)
          } else {
            impl.startReplaceGroup(-660169871)
            impl.endGroup(false)
          }
          // The disposal callback is rebuilt only when the cached content object changes. The
          // effect itself is keyed on the item key, so it restarts when the key changes.
          val changed = impl.changed(cached)
          var callback: Any? = impl.rememberedValue()
          if (changed || callback === Composer.Empty) {
            callback = CallbackLambda(cached, 23)
            impl.updateRememberedValue(callback)
          }
          DisposableEffect(key, callback as (Any?) -> Any?, impl)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }

      10 -> {
        val scope = p1 as SubcomposeMeasureScope
        val constraints = (p2 as Constraints).value
        val factory = this.firstCapture as LazyLayoutItemContentFactory
        // The subcompose scope is wrapped together with the factory, and the constraints are boxed
        // back into a Constraints value before the captured measure block runs. The block's result
        // must be a MeasureResult.
        val measureScope = LazyLayoutMeasureScopeImpl(factory, scope)
        val boxedConstraints = Constraints(constraints)
        return (this.secondCapture as (Any?, Any?) -> Any?).invoke(measureScope, boxedConstraints) as MeasureResult
      }

      11 -> {
        val composer = p1 as Composer
        val changedFlags = (p2 as Number).toInt()
        val shouldRun = (changedFlags and 3) != 2
        val forced = changedFlags and 1
        val impl = composer as Composer
        // Same flag handling as case 6, but passes the captured ItemScope to the composable.
        if (impl.shouldExecute(forced, shouldRun)) {
          (this.firstCapture as ComposableLambda).invoke(this.secondCapture as ItemScope, impl, 0)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }

      12 -> {
        val composer = p1 as Composer
        val changedFlags = (p2 as Number).toInt()
        val shouldRun = (changedFlags and 3) != 2
        val forced = changedFlags and 1
        val impl = composer as Composer
        // A reusable group keyed by the node's active flag wraps the content. While the node is
        // active, the captured content is composed. While it is inactive, the content is skipped
        // or removed.
        if (impl.shouldExecute(forced, shouldRun)) {
          val value = (this.firstCapture as NodeState).active.value as Boolean
          val active = value
          impl.startReusableGroup(value)
          val activeChanged = impl.changed(active)
          if (active) {
            (this.secondCapture as (Any?, Any?) -> Any?).invoke(impl, 0)
          } else {
            // No node may be emitted before the group is deactivated. Any pending node raises a
            // runtime error.
            if (impl.pendingNodeCount != 0) {
              composeRuntimeError("No nodes can be emitted before calling dactivateToEndGroup")
            }
            if (!impl.inserting) {
              // If the node was already inactive, the group is simply skipped. If it has just
              // become inactive, a remove-current-group operation is recorded, invalidations
              // between the group's start and end are dropped, and the reader moves past the group
              // so composition continues after it.
              if (!activeChanged) {
                impl.skipCurrentGroup()
              } else {
                // Deactivated content: drop the current group and its invalidations.
                val reader = impl.reader
                val start = reader.currentGroup
                val end = reader.currentEnd
                val writer = impl.changeListWriter
                writer.realizeOperationLocation(false)
                val changeList = writer.changeList
                val operation = RemoveCurrentGroupOperation.instance
                changeList.operations.push(operation)
                ComposerOps.removeRange(impl.invalidations, start, end)
                impl.reader.skipGroup()
              }
            }
          }
          // Reuse mode ends once the reader's parent is the group that started reuse. This stops
          // reuse from leaking past that group.
          if (impl.reusing && impl.reader.parent == impl.reusingGroup) {
            impl.reusingGroup = -1
            impl.reusing = false
          }
          impl.endGroup(false)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }

      13 -> {
        val floatValue = (p1 as Number).toFloat()
        (p2 as Number).toFloat()
        val previous = this.firstCapture as Ref.FloatRef
        // The delta is measured against the position consumed so far, and only the consumed part
        // is added back. For example, if previous is 10 and the value is 25, the delta is 15. If
        // scrollBy consumes 12, previous becomes 22, and a next value of 30 produces a delta of 8,
        // which carries the unconsumed remainder.
        val delta = floatValue - previous.element
        val consumed = (this.secondCapture as ScrollLogic).scrollScope.scrollBy(delta)
        previous.element += consumed
        return Unit
      }

      14 -> {
        val canvas = p1 as Canvas
        val layer = p2 as GraphicsLayer
        val coordinator = this.firstCapture as NodeCoordinator
        // The canvas and layer are stored before the draw block runs, and the draw block runs
        // under observeReads. State read while drawing is then tracked, and later changes to it
        // trigger the layer-commit callback.
        if (coordinator.layoutNode.isAttached()) {
          coordinator.drawCanvas = canvas
          coordinator.drawLayer = layer
          val snapshotObserver = coordinator.layoutNode.requireOwner().snapshotObserver
          snapshotObserver.observeReads(
            coordinator,
            CoordinatorCallbacks.onLayerCommit,
            this.secondCapture as DrawBlock
          )
          coordinator.drawingSkipped = false
        } else {
          // A detached node is not drawn. The flag is set, and the stored canvas and layer are
          // left unchanged.
          coordinator.drawingSkipped = true
        }
        return Unit
      }

      15 -> {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        val changed = updateChangedFlags(1)
        // Provides the Android composition locals for the captured view around the captured
        // content.
        ProvideAndroidCompositionLocals(
          this.firstCapture as AndroidComposeView,
          this.secondCapture as ComposableLambda,
          composer,
          changed
        )
        return Unit
      }

      16 -> {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        val changed = updateChangedFlags(49)
        val content = this.secondCapture as ComposableLambda
        // Composes the captured content through Boxes.content, using the captured modifier.
        Boxes.content(
          this.firstCapture as Modifier,
          content,
          composer,
          changed
        )
        return Unit
      }

      17 -> {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        val changed = updateChangedFlags(49)
        val content = this.secondCapture as ComposableLambda
        // Wraps the captured content in a context-menu area driven by the captured selection
        // manager.
        ContextMenuArea(
          this.firstCapture as SelectionManager,
          content,
          composer,
          changed
        )
        return Unit
      }

      18 -> {
        val composer = p1 as Composer
        // The composable is skipped only when the low two bits equal 2 and the composer reports it
        // can skip. In every other case, it runs.
        if (((p2 as Number).toInt() and 3) == 2) {
          val impl = composer as Composer
          if (impl.skipping) {
            impl.skipToGroupEnd()
            return Unit
          }
        }
        val holder = this.secondCapture as ContentHolder
        (this.firstCapture as ComposableLambda).invoke(holder.padding, composer, 0)
        return Unit
      }

      19 -> {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2) {
          val impl = composer as Composer
          if (impl.skipping) {
            impl.skipToGroupEnd()
            return Unit
          }
        }
        // Applies the body text style from the captured styles to the captured content.
        ProvideTextStyle((this.firstCapture as TextStyles).bodyStyle, this.secondCapture as ComposableLambda, composer, 0)
        return Unit
      }

      20 -> {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2) {
          val impl = composer as Composer
          if (impl.skipping) {
            impl.skipToGroupEnd()
            return Unit
          }
        }
        // A null row item throws NullPointerException here, before the content is invoked.
        val item = (this.secondCapture as RowItem?)!!
        (this.firstCapture as (Any?, Any?, Any?) -> Any?).invoke(item, composer, 0)
        return Unit
      }

      21 -> {
        val floatValue = (p1 as Number).toFloat()
        val floatValue2 = (p2 as Number).toFloat()
        // p1 and p2 go into the first and second float states of the pair, and the float ref
        // records only the first value.
        val values = (this.firstCapture as AnimationState).values
        (values.first as MutableFloatState).setFloatValue(floatValue)
        (values.second as MutableFloatState).setFloatValue(floatValue2)
        (this.secondCapture as Ref.FloatRef).element = floatValue
        return Unit
      }

      22 -> {
        val composer = p1 as Composer
        val changedFlags = (p2 as Number).toInt()
        val shouldRun = (changedFlags and 3) != 2
        val forced = changedFlags and 1
        val impl = composer as Composer
        if (impl.shouldExecute(forced, shouldRun)) {
          // The modifier chain is semantics, then a size callback, then alpha. Alpha is 0 until
          // the popup layout can calculate its position, so the popup stays invisible until then.
          // The size callback is remembered and rebuilt only when the popup layout changes.
          val semanticsModifier = androidx.compose.ui.Modifier.semantics(false, PopupLambdas.semanticsBlock)
          val popupLayout = this.secondCapture as PopupLayout
          val changed = impl.changed(popupLayout)
          var onPlaced: Any? = impl.rememberedValue()
          if (changed || onPlaced === Composer.Empty) {
            onPlaced = PopupCallback(popupLayout, 1)
            impl.updateRememberedValue(onPlaced)
          }
          val alpha = semanticsModifier.onSizeChanged(onPlaced as (Any?) -> Any?).alpha(if (popupLayout.canCalculatePosition) 1.0f else 0.0f)
          // The content is read from the MutableState during composition, so replacing the state's
          // value recomposes the popup with the new content.
          val content = (this.firstCapture as MutableState<*>).value as (Any?, Any?) -> Any?
          val measurePolicy = PopupMeasurePolicy.instance
          val keyHash = impl.compoundKeyHash
          val localMap = impl.currentLocalMap()
          val materialized = impl.materialize(alpha)
          val factory = ComposeUiNode.Constructor
          // Emit the popup's layout node and apply its properties.
          impl.startNode()
          if (impl.inserting) {
            impl.createNode(factory)
          } else {
            impl.useNode()
          }
          Updater<ComposeUiNode>(impl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
          Updater<ComposeUiNode>(impl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
          val setKeyHash = ComposeUiNode.SetCompositeKeyHash
          // The key hash is written only on insert or when it differs from the remembered value,
          // which avoids redundant updates on recomposition.
          if (impl.inserting || impl.rememberedValue() != keyHash) {
            LayoutNodes.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
          }
          Updater<ComposeUiNode>(impl).set(materialized, ComposeUiNode.SetModifier)
          content.invoke(impl, 0)
          // The true argument closes the node group opened by startNode, after the content has
          // composed as the node's children.
          impl.endGroup(true)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }

      else -> {
        // This handles any index not matched above. p1 is an integer event value and p2 a
        // semantics node.
        val intValue = (p1 as Number).toInt()
        val node = p2 as SemanticsNode
        // Nodes whose id is in the delegate's hidden set are ignored. For any other node, the
        // event is buffered, and Unit is sent on the changes channel to signal new work. trySend
        // does not suspend.
        if (!(this.firstCapture as AccessibilityDelegate).hiddenIds.contains(node.id)) {
          val capture = this.secondCapture as ContentCapture
          capture.bufferEvent(intValue, node)
          capture.changes.trySend(Unit)
        }
        return Unit
      }
    }
  }
}

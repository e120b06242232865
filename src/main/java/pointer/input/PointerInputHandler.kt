/*
 * Claims a touch of pointer type 3 or 4 once it moves past touch slop before the timeout; a lift,
 * consumption, cancel or timeout ends the watch with no effect. On a claim, when the owner isn't
 * handled, the first focus target from the root node down is refreshed or invalidated. Then
 * owner.onChange runs, and that pointer's later changes are consumed until release.
 */
package pointer.input

import checks.Preconditions
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.focus.FocusTargetNode
import focus.FocusTraversalUtils
import focus.TraversalScope
import androidx.compose.foundation.gestures.awaitFirstDown
import gestures.isCancelled
import androidx.compose.ui.Modifier.Node
import androidx.compose.ui.node.DelegatingNode
import node.NodeChainUtils
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

internal class PointerInputHandler(private val owner: AppEnvironmentBuilder) {
    suspend operator fun AwaitPointerEventScope.invoke() {
        // Already-consumed downs are skipped, and the Initial pass sees the down before
        // descendants do.
        val down = awaitFirstDown(true, PointerEventPass.Initial)

        // Only pointer types 3 and 4 are tracked
        if (down.type == 3 || down.type == 4) {
            val x = down.position.x; val y = down.position.y
            val isInBounds = x >= 0f && x < this.size.width && y >= 0f && y < this.size.height
            // Only an unhandled owner with a down outside its bounds waits on the later Main pass.
            val pass = if (!owner.isHandled && !isInBounds) PointerEventPass.Main else PointerEventPass.Initial
            var event = awaitPointerEvent(pass)
            var finalChange: PointerInputChange? = null
            var isComplete = false
            // For example, with touchSlop 8, a move of (6, 6) from the down is about 8.49 away and
            // claims the change, while (5, 5), about 7.07 away, keeps waiting.
            while (!isComplete) {
                val targetChange = event.changes.firstOrNull {
                    !it.isConsumed && it.id == down.id && it.pressed
                }
                // The watch ends unclaimed once the change is gone, lifted or consumed, the event
                // is cancelled, or timeoutMillis has passed since the down.
                isComplete = if (targetChange == null || targetChange.timestamp - down.timestamp >= viewConfiguration.timeoutMillis || event.isCancelled()) {
                    true
                } else if ((targetChange.position - down.position).getDistance() > viewConfiguration.touchSlop) {
                    // Moved beyond the slop in time: this change is taken over
                    finalChange = targetChange
                    true
                } else {
                    false
                }
                if (!isComplete) {
                    event = awaitPointerEvent(pass)
                }
            }
            if (finalChange != null) {
                if (!owner.isHandled) {
                    // Looks for a focus target on the node itself first, then among its children
                    if (!tryRequestFocus(owner.rootNode)) {
                        // The descendant search needs an attached root.
                        if (!owner.rootNode.isAttached) {
                            Preconditions.fail("visitChildren called on an unattached node")
                        }
                        val result = MutableVector<Node>(arrayOfNulls(16))
                        val rootNode = owner.rootNode
                        val fc = rootNode.child
                        // Seeds the stack with the root's child, or via addChildren when there is
                        // none.
                        if (fc == null) NodeChainUtils.addChildren(result, rootNode)
                        else result.add(fc)
                        children@ while (result.size != 0) {
                            val branch = result.removeAt(result.size - 1)
                            // No node in this branch carries bit 0x400, so its children are pushed
                            // instead.
                            if (branch.aggregateChildKindSet and 0x400 == 0) {
                                NodeChainUtils.addChildren(result, branch)
                                continue
                            }
                            var element: Node? = branch
                            // Stops at the first node in the chain with the bit: a hit ends the
                            // whole search, and a miss drops this branch.
                            while (element != null) {
                                if (element.kindSet and 0x400 != 0) {
                                    if (tryRequestFocus(element)) break@children
                                    continue@children
                                }
                                element = element.child
                            }
                        }
                    }
                }
                // Runs for every claimed gesture, whether or not a focus target was found.
                owner.onChange.invoke()
                finalChange.consumed()
                // Consumes that pointer's later changes on the Initial pass until no unconsumed,
                // pressed change for it remains.
                while (true) {
                    event = awaitPointerEvent(PointerEventPass.Initial)
                    val changeCopy = event.changes.firstOrNull {
                        !it.isConsumed && it.id == down.id && it.pressed
                    } ?: break
                    changeCopy.consumed()
                }
            }
        }
    }

    // Visits the node and its delegates (kind bit 0x400 marks focus targets) and
    // handles the first focus target found; returns whether one was found
    private fun tryRequestFocus(start: Node): Boolean {
        var element: Node? = start
        var contents: MutableVector<Node>? = null
        while (element != null) {
            if (element is FocusTargetNode) {
                // A focused target is refreshed; any other is passed to invalidate.
                if (element.focusState().isFocused) FocusTargetNode.refreshFocusState(element)
                else FocusTraversalUtils.invalidate(
                    element,
                    7,
                    TraversalScope.DEFAULT
                )
                return true
            }
            // One matching delegate becomes the next element, while two or more all go on the
            // stack.
            if (element.kindSet and 0x400 != 0 && element is DelegatingNode) {
                var delegate = element.delegate
                var count = 0
                while (delegate != null) {
                    if (delegate.kindSet and 0x400 != 0) {
                        count++
                        if (count == 1) element = delegate
                        else {
                            if (contents == null) contents = MutableVector(arrayOfNulls(16))
                            // At the second match, the first match moves from element onto the
                            // stack.
                            if (element != null) {
                                contents.add(element)
                                element = null
                            }
                            contents.add(delegate)
                        }
                    }
                    delegate = delegate.child
                }
                // A single match is examined next without popping the stack.
                if (count == 1) continue
            }
            // Otherwise the next node comes from the stack, and the search fails once it yields
            // null.
            element = NodeChainUtils.nextFromStack(contents)
        }
        return false
    }
}

/*
 * Starts a drag of a RecyclerView item on long press, as a gesture listener tied to a
 * DragTouchHelper. It uses the helper's recycler view, callback and active pointer id. Before
 * calling select, it writes the touch position to the helper and clears its offsets.
 */
package app.parcelable

import android.view.GestureDetector
import android.view.MotionEvent

class DragLongPressListener(val touchHelper: DragTouchHelper) : GestureDetector.SimpleOnGestureListener() {
    /**
     * When false, onLongPress returns at once and no drag is started; other gestures are
     * unaffected.
     */
    var longPressEnabled: Boolean = true

    /**
     * Returning true claims the gesture, so GestureDetector keeps tracking it and can later report
     * onLongPress.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        if (longPressEnabled) {
            val childView = touchHelper.findChildView(e)
            if (childView != null) {
                val childViewHolder = touchHelper.recyclerView.getChildViewHolder(childView)
                // a drag starts only when the resolved flags contain a drag direction
                if (childViewHolder != null && touchHelper.swipeMessageCallback.convertToAbsoluteDirection(
                        1028,
                        touchHelper.recyclerView.getLayoutDirection()
                    ) and 0x00FF0000 != 0 && e.getPointerId(0) == touchHelper.activePointerId) {
                    // The pointer check above ensures the active pointer is the first one in this
                    // event, so this index lookup finds it.
                    val findPointerIndex = e.findPointerIndex(touchHelper.activePointerId)
                    val x = e.getX(findPointerIndex)
                    val y = e.getY(findPointerIndex)
                    // The active pointer's position becomes the helper's baseline, so later
                    // movement is measured from where the press was held.
                    touchHelper.lastTouchX = x
                    touchHelper.lastTouchY = y
                    // Both offsets are cleared (dX copies the zeroed dY) so the selected item
                    // starts without any leftover displacement.
                    touchHelper.dY = 0.0f
                    touchHelper.dX = touchHelper.dY
                    touchHelper.select(childViewHolder, 2)
                }
            }
        }
    }
}

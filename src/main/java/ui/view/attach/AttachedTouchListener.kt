/*
 * Touch listener for a recycler item view that reads its ItemState and ViewItem tags and never
 * consumes the event. It returns false when either tag is missing or holder.c() returns -1, and
 * throws if any extension is registered.
 */
package ui.view.attach

import android.view.MotionEvent
import android.view.View
import app.defaults.ItemState
import app.defaults.NoOpListenerC
import app.listeners.StateListener
import app.recycler.ItemHolder
import app.recycler.ViewItem

class AttachedTouchListener(
    val holder: ItemHolder,
    val config: StateListener,
) : View.OnTouchListener {
    private fun onTouch(ev: MotionEvent?): Boolean {
        val holder = holder
        val config = config
        val itemView = holder.itemView
        val property = itemView.getTag(R.id.provider2) as? ItemState ?: return false
        if (holder.c() == -1) return false

        itemView.getTag(R.id.data2) as? ViewItem ?: return false

        // This cast throws ClassCastException unless config is a NoOpListenerC.
        config as NoOpListenerC
        val entr = property.extensions.values.iterator()
        if (entr.hasNext()) {
            entr.next()!!
            // A registered extension cannot be used as a touch hook
            throw ClassCastException()
        }
        return false
    }

    override fun onTouch(view: View?, ev: MotionEvent?): Boolean {
        return onTouch(ev)
    }
}

package ui.view.attach

import android.view.View
import app.defaults.ItemState
import app.defaults.NoOpListenerB
import app.listeners.StateListener
import app.recycler.ItemHolder
import app.recycler.ViewItem

class AttachedLongClickListener(
    val holder: ItemHolder,
    val config: StateListener,
) : View.OnLongClickListener {
    private fun onLongClick(): Boolean {
        val holder = holder
        val config = config
        val itemView = holder.itemView
        // Without the provider tag, or while the holder reports position -1, the long click is not
        // consumed.
        val property = itemView.getTag(R.id.provider2) as? ItemState ?: return false
        val i = holder.c()
        if (i == -1) return false

        itemView.getTag(R.id.data2) as? ViewItem ?: return false

        config as NoOpListenerB
        val v = if (i in 0 until property.itemCount) {
            val mIndex = property.adaptersByPosition
            // Positions at or past itemCount give null, and the long click returns false.
            val index = mIndex.indexOfKey(i)
            // Without an exact key, take the entry that starts before this position
            mIndex.valueAt(if (index < 0) index.inv() - 1 else index)
        } else {
            null
        } ?: return false
        // Whether or not extensions are registered, the listener never consumes the event.
        val entr = property.extensions.values.iterator()
        if (entr.hasNext()) {
            entr.next()!!
            // A registered extension cannot be used as a long-click hook
            return false
        }
        return false
    }

    override fun onLongClick(view: View): Boolean {
        return onLongClick()
    }
}

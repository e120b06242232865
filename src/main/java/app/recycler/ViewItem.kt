package app.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Base class for list items whose view is held in a [ViewBinding].
 */
abstract class ViewItem {

    /**
     * View type of the item.
     */
    abstract val viewType: Int

    /**
     * ID of the item; [RecyclerView.NO_ID] until it is set.
     */
    var itemId: Long = RecyclerView.NO_ID

    /**
     * Inflates the view for the given [inflater] and [parent].
     */
    abstract fun createView(inflater: LayoutInflater, parent: ViewGroup): ViewBinding

    /**
     * Binds the view to the data. By default it does nothing.
     */
    open fun bind(viewBinding: ViewBinding, payloads: List<Any>) {}

    /**
     * Hashes by [itemId].
     */
    final override fun hashCode() = itemId.hashCode()

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so items of different subclasses with the same id
        // are never equal.
        if (other == null || javaClass != other.javaClass) return false

        // Two items still at NO_ID compare equal when their classes match.
        return itemId == (other as? ViewItem)?.itemId
    }

}

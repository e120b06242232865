package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.state.holder.KeyTemplateSource
import itemclicks.ItemClickHandler

/**
 * Gap filled for `BaseOrderFragment` (`OrderItemsAdapter(itemClickHandler)`): the list of an order screen's items,
 * the contents its view model's `screenItems` sends (`app/collect/LayoutManagerCollector` submits them); each item is
 * one row with its text, and a row whose item is a design-system event hands it to [clickHandler] when tapped.
 */
class OrderItemsAdapter(
    val clickHandler: ItemClickHandler,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<Any?>()

    fun submit(newItems: List<Any?>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val row = holder.itemView as TextView
        row.text = item.toString()
        row.setOnClickListener(if (item is KeyTemplateSource) { _ -> clickHandler(item) } else null)
    }
}

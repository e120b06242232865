package app.loyalty.datepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.action.DatePickerAction
import app.action.moveDates
import app.orderdetails.adapter.DatePickerViewItem
import app.recycler.ViewItem

/**
 * For `LoyaltyDatePickerViewModel` (`LoyaltyDatePickerAdapter(TaggedCallback(this, 7))`): the list of the
 * date picker's ready view ([LoyaltyDatePickerContent]'s items): the picker of the dates the option's payment can be
 * moved to (the days after the first unpaid payment's date, as many as the option allows). The chosen date goes to
 * [callback] as the screen's action.
 */
class LoyaltyDatePickerAdapter(private val callback: (Any?) -> Any?) : RecyclerView.Adapter<LoyaltyDatePickerAdapter.Holder>() {

    private var content = LoyaltyDatePickerContent(emptyList())

    fun submit(data: LoyaltyDatePickerData) {
        val dates = moveDates(data.optionDate)
        content = LoyaltyDatePickerContent(listOf(DatePickerViewItem(dates, null, null, DatePickerAction(callback, data))))
        notifyDataSetChanged()
    }

    private fun item(position: Int) = content.items[position] as ViewItem

    override fun getItemCount() = content.items.size

    override fun getItemViewType(position: Int) = item(position).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val item = content.items.map { it as ViewItem }.first { it.viewType == viewType }
        return Holder(item.createView(LayoutInflater.from(parent.context), parent))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) = item(position).bind(holder.binding, emptyList())

    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}

package app.calendar

import app.binding.DatePickerBinding
import app.orderdetails.adapter.DatePickerViewItem
import java.time.ZonedDateTime

/**
 * For `ItemListHolder.handler` and `DatePickerViewItem` (`H0_2(binding, this)`; the tree's
 * `ru.mellelor.android.sdk.impl.H0_2` is another class, a notification snackbar): the date the wheel stopped on
 * (the first date until it moves), which the row's apply button hands to the item's action.
 */
class DateSelectionHandler(binding: DatePickerBinding, private val item: DatePickerViewItem) : (Any?) -> Unit {
    private var date = item.dates.firstOrNull() as ZonedDateTime?

    init {
        binding.applyButton.setOnClickListener { date?.let { item.action.invoke(it) } }
    }

    override fun invoke(selected: Any?) {
        date = selected as ZonedDateTime
    }
}

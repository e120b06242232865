package datepicker

import app.calendar.CalendarAdapterBase
import app.calendar.ItemListHolder

// For `DatePickerRecyclerView`: the wheel's adapter is the tree's calendar adapter (its row height and
// selected row) and the dates' adapter its one subclass (the dates and the handler of the date the wheel stops on).
typealias RecyclerWheelViewAdapter = CalendarAdapterBase
typealias DatePickerRecyclerViewAdapter = ItemListHolder
